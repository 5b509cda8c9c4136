/*
 * Maps integer send-status codes to states. fromValue falls back to SENT for unknown codes, so 5
 * gives SENT.
 */
package com.eldero.android.app.jim.im.data.model.chatrecord

enum class MessageSentStatus(val value: Int) {
    SENT(0),
    FAILED(1),
    SENDING(2);

    companion object {

        fun fromValue(value: Int) = values().find { it.value == value } ?: SENT
    }
}
