package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 添加或删除特别关注好友通知
 */
@Serializable
data class ChangeOfSpecialAttentionWSN(
  /**
   * 变化类型，即添加或删除特别关注好友
   */
  val type: Int = 0,
  /**
   * 好友 jid
   */
  val friendId: String = "",
  /**
   * 当前用户 jid
   */
  val myId: String = "",
) : JIMWSMessageData()
