/*
 * Maps integer codes to live states.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
enum class LiveState(val value: Int) {
  LIVE(2),
  PAUSE(3),
  END(4);

  companion object {
    fun fromValue(value: Int): LiveState {
      // Unmatched codes, such as 0, fall back to LIVE, not to an unknown state.
      return values().find { it.value == value } ?: LIVE
    }
  }
}
