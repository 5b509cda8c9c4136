/*
 * Maps integer meeting notification codes to entries.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
enum class JMeetingWSNType(val value: Int) {
  UNKNOWN(-1),
  INVITE(0),
  JOIN(1),
  REJECT(8),
  END(3),

  VOICE_STATUS(4);

  companion object {
    fun fromValue(value: Int): JMeetingWSNType {
      // Linear search; a code with no entry, such as 2, returns UNKNOWN.
      return values().find { it.value == value } ?: UNKNOWN
    }
  }
}
