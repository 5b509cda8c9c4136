/*
 * Enum giving each top state an integer code, 1 for TOP and 0 for CANCEL_TOP; fromValue maps a
 * code back to its constant.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 消息置顶状态
 */
@Serializable
enum class ChatMessageTopType(
  val value: Int,
) {
  TOP(1),
  CANCEL_TOP(0),
  ;

  companion object {
    /**
     * Unknown codes, such as 5 or -1, fall back to TOP instead of failing.
     */
    fun fromValue(value: Int): ChatMessageTopType = entries.firstOrNull { it.value == value } ?: TOP
  }
}
