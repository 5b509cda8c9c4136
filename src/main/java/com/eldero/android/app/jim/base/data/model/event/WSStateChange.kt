/*
 * Models a connection's state as four sealed subtypes, each carrying a display label that defaults
 * to its own constant; from() maps such a label back to its subtype, so the label text is the link
 * between the two directions.
 */
package com.eldero.android.app.jim.base.data.model.event

/**
 * 连接状态变化
 */
sealed class WSStateChange(open val stateDescription: String = "") {
    data class Connected(override val stateDescription: String = CONNECTED) : WSStateChange(stateDescription)
    data class Disconnected(override val stateDescription: String = DISCONNECTED) : WSStateChange(stateDescription)
    data class WaitingForReconnect(override val stateDescription: String = WAITING_FOR_RECONNECT) : WSStateChange(stateDescription)
    data class Connecting(override val stateDescription: String = CONNECTING) : WSStateChange(stateDescription)

    companion object {
        private const val CONNECTED = "已连接"
        private const val DISCONNECTED = "已断开"
        private const val WAITING_FOR_RECONNECT = "等待重连"
        private const val CONNECTING = "连接中..."

        /**
         * Matches on the exact label text; any other string falls to Connecting, and every result
         * carries the default label rather than the input.
         */
        fun from(value: String): WSStateChange {
            return when(value) {
                CONNECTED -> Connected()
                DISCONNECTED -> Disconnected()
                WAITING_FOR_RECONNECT -> WaitingForReconnect()
                CONNECTING -> Connecting()
                else -> Connecting()
            }
        }
    }
}
