/*
 * Push detail on/off switch, sent as 0 for OPEN and 1 for CLOSE through its custom serializer.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable(with = MessagePushDetailSwitchTypeSerializer::class)
enum class MessagePushDetailSwitchType(val value: Int) {
  OPEN(0),
  CLOSE(1);

  companion object {
    fun fromValue(value: Int): MessagePushDetailSwitchType {
      // Any other code, such as 5, reads as CLOSE.
      return values().find { it.value == value } ?: CLOSE
    }
  }
}
