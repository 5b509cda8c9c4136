/*
 * Holds the close code and the reason text carried by a WebSocket close.
 */
package com.eldero.android.platform.socketx

/**
 * WebSocket 关闭的状态码和原因
 */
data class ShutdownReason(val code: Int, val reason: String) {
    companion object {
        /** 正常关闭 */
        @JvmField
        val GRACEFUL = ShutdownReason(1000, "Normal closure")
    }
}
