/*
 * Maps integer close codes to named constants, falling back to UNKNOWN for unmatched codes.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
enum class JMeetingCloseType(val value: Int) {
    UNKNOWN(-1),
    NO_RESPONSE(0),
    END(1),
    REJECT(2),
    BUSY(3),
    CANCEL(4);

    companion object {
        fun fromValue(value: Int): JMeetingCloseType {
            // Scans every constant in turn; for example, 3 gives BUSY, while 7 gives UNKNOWN
            // instead of throwing.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
