/*
 * Sealed set of connection events for observers to match exhaustively: lifecycle state changes and
 * termination, wrapped WebSocket events and the end of one connection, state changes, and retry
 * starts.
 */
package com.eldero.android.platform.socketx

/**
 * @Receive 可观察的连接事件
 */
sealed class Event {

    /** 生命周期事件 */
    sealed class OnLifecycle : Event() {
        class StateChange(val state: Lifecycle.State) : OnLifecycle()
        object Terminate : OnLifecycle()
    }

    /** 底层 WebSocket 事件 */
    sealed class OnWebSocket : Event() {
        class Event(val event: WebSocket.Event) : OnWebSocket()

        /** 一条底层连接结束 */
        object Terminate : OnWebSocket()
    }

    /** 连接状态改变 */
    class OnStateChange(val state: State) : Event()

    /** 开始重连 */
    object OnRetry : Event()
}
