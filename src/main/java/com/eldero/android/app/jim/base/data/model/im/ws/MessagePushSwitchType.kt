/*
 * Push on/off switch sent as integer codes, OPEN 0 and CLOSE 1, via its serializer.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable(with = MessagePushSwitchTypeSerializer::class)
enum class MessagePushSwitchType(val value: Int) {
  OPEN(0),
  CLOSE(1);

  companion object {
    fun fromValue(value: Int): MessagePushSwitchType {
      // Unmatched codes default to CLOSE.
      return values().find { it.value == value } ?: CLOSE
    }
  }
}
