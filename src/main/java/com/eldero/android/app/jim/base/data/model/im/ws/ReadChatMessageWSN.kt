package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 阅读会话消息
 * @property id String 会话ID
 * @property chatType Int 会话类型
 */
@Serializable
data class ReadChatMessageWSN(
    val id: String = "",
    val chatType: Int = -1,
) : JIMWSMessageData()
