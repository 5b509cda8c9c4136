/*
 * Models an outgoing or received WebSocket frame as either text or bytes.
 */
package com.eldero.android.platform.socketx

/**
 * WebSocket 帧
 */
sealed class Message {
    /** 文本帧 */
    data class Text(val value: String) : Message()

    /** 二进制帧 */
    class Bytes(val value: ByteArray) : Message() {
        /**
         * Arrays compare by identity, so equality and hash use the content, and toString shows
         * only the size.
         */
        override fun equals(other: Any?) = other is Bytes && value.contentEquals(other.value)
        override fun hashCode() = value.contentHashCode()
        override fun toString() = "Bytes(size=${value.size})"
    }
}
