/*
 * Abstracts a single connection for Connection: open starts it and yields its events, send and
 * close act on the live link, and cancel drops it at once.
 */
package com.eldero.android.platform.socketx

/**
 * 一条 WebSocket 连接
 */
interface WebSocket {

    /** 打开连接，返回本连接的事件流；流在连接关闭或失败后结束 */
    fun open(): Stream<Event>

    /** 发送一帧，未连接时返回 false */
    fun send(message: Message): Boolean

    /** 正常关闭 */
    fun close(shutdownReason: ShutdownReason): Boolean

    /** 立即断开 */
    fun cancel()

    /** 连接事件 */
    sealed class Event {
        /** 已连接，[webSocket] 为底层连接对象 */
        class OnConnectionOpened(val webSocket: Any) : Event()

        /** 收到一帧 */
        class OnMessageReceived(val message: Message) : Event()

        /** 对方发起关闭 */
        class OnConnectionClosing(val shutdownReason: ShutdownReason) : Event()

        /** 已关闭 */
        class OnConnectionClosed(val shutdownReason: ShutdownReason) : Event()

        /** 连接失败或中断 */
        class OnConnectionFailed(val throwable: Throwable) : Event()
    }

    /** 每次连接（包括重连）创建一条新的 [WebSocket] */
    interface Factory {
        /**
         * Called on every connect, including retries; Connection opens each result once and then
         * discards it.
         */
        fun create(): WebSocket
    }
}
