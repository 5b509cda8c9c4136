/*
 * Drives one WebSocket through connect, disconnect and timed retries. The number of registered
 * receivers moves the lifecycle between Started and Stopped, and that decides whether to connect
 * or close. Socket callbacks are reposted to one shared executor, where all state changes and
 * emits run in order. Each socket is compared by identity with the current one, so late events
 * from a replaced or aborted socket are ignored.
 */
package com.eldero.android.platform.socketx.internal

import com.eldero.android.platform.socketx.Event
import com.eldero.android.platform.socketx.Lifecycle
import com.eldero.android.platform.socketx.Message
import com.eldero.android.platform.socketx.State
import com.eldero.android.platform.socketx.Stream
import com.eldero.android.platform.socketx.WebSocket
import com.eldero.android.platform.socketx.retry.BackoffStrategy
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * 连接状态机：生命周期开始时连接，连接关闭或失败后按 [backoffStrategy] 重连，生命周期停止时断开。
 *
 * 生命周期由接收方决定：有接收方（@Receive 流被收集）时开始，最后一个接收方离开时停止。
 * 所有状态变化在同一个线程上进行，事件按发生顺序发给每个接收方。
 */
internal class Connection(
    private val webSocketFactory: WebSocket.Factory,
    private val backoffStrategy: BackoffStrategy
) {

    /**
     * Copy-on-write, so emit iterates over a snapshot while observers are added or removed from
     * other threads.
     */
    private val observers = CopyOnWriteArrayList<(Event) -> Unit>()
    private var receivers = 0
    private var lifecycle: Lifecycle.State = Lifecycle.State.Stopped.WithReason()
    private var socket: WebSocket? = null
    private var subscription: Disposable? = null
    private var retryTask: ScheduledFuture<*>? = null

    /**
     * Written only on the executor thread but read by send from callers' threads, hence volatile.
     */
    @Volatile
    var state: State = State.Disconnected
        private set

    /** 加入接收方；第一个接收方使连接开始 */
    fun addObserver(observer: (Event) -> Unit) {
        // Added before the count changes, so this observer also receives the Started lifecycle
        // event that its own increment emits.
        observers.add(observer)
        executor.execute {
            receivers++
            if (receivers == 1) onLifecycle(Lifecycle.State.Started)
        }
    }

    /** 移除接收方；最后一个接收方离开时正常断开 */
    fun removeObserver(observer: (Event) -> Unit) {
        // Removing an observer that is not present returns here, so disposing the same receiver
        // twice decrements the count only once.
        if (!observers.remove(observer)) return
        executor.execute {
            receivers--
            if (receivers == 0) onLifecycle(Lifecycle.State.Stopped.WithReason())
        }
    }

    /** 发送一帧；未连接时返回 false */
    fun send(message: Message): Boolean = (state as? State.Connected)?.webSocket?.send(message) ?: false

    private fun emit(event: Event) = observers.forEach { it(event) }

    private fun setState(state: State) {
        this.state = state
        emit(Event.OnStateChange(state))
    }

    private fun onLifecycle(state: Lifecycle.State) {
        lifecycle = state
        emit(Event.OnLifecycle.StateChange(state))
        when (state) {
            // A close still in progress (Disconnecting) does not connect here; when its stream
            // ends, onTerminate sees Started and schedules a retry.
            Lifecycle.State.Started -> if (this.state == State.Disconnected) connect(0)
            is Lifecycle.State.Stopped -> disconnect(state)
            Lifecycle.State.Destroyed -> {
                disconnect(Lifecycle.State.Stopped.AndAborted)
                setState(State.Destroyed)
                emit(Event.OnLifecycle.Terminate)
            }
        }
    }

    private fun disconnect(stop: Lifecycle.State.Stopped) {
        when (val current = state) {
            is State.Connected -> {
                val reason = (stop as? Lifecycle.State.Stopped.WithReason)?.shutdownReason
                // The socket's stream ends once the close completes, which sets Disconnected.
                if (reason != null && current.webSocket.close(reason)) {
                    setState(State.Disconnecting)
                } else {
                    abort()
                }
            }
            is State.Connecting -> abort()
            is State.WaitingToRetry -> {
                // cancel(false) lets a retry that is already running finish; that task checks
                // state and lifecycle again before it connects.
                retryTask?.cancel(false)
                retryTask = null
                setState(State.Disconnected)
            }
            else -> Unit
        }
    }

    /**
     * Disposing and clearing socket means events this socket has already queued on the executor
     * are dropped by the identity checks.
     */
    private fun abort() {
        subscription?.dispose()
        subscription = null
        socket?.cancel()
        socket = null
        emit(Event.OnWebSocket.Terminate)
        setState(State.Disconnected)
    }

    private fun connect(retryCount: Int) {
        val ws = webSocketFactory.create()
        socket = ws
        setState(State.Connecting(retryCount))
        subscription = ws.open().start(object : Stream.Observer<WebSocket.Event> {
            // Callbacks arrive on the socket's threads and are reposted to the executor; connect
            // itself runs there, so they run only after subscription is assigned.
            override fun onNext(data: WebSocket.Event) = executor.execute { onWebSocketEvent(ws, data) }

            override fun onError(throwable: Throwable) = executor.execute {
                onWebSocketEvent(ws, WebSocket.Event.OnConnectionFailed(throwable))
                onTerminate(ws)
            }

            override fun onComplete() = executor.execute { onTerminate(ws) }
        })
    }

    private fun onWebSocketEvent(ws: WebSocket, event: WebSocket.Event) {
        if (ws !== socket) return
        emit(Event.OnWebSocket.Event(event))
        // Only the first open seen while Connecting promotes the state; Connected holds this
        // socket for send.
        if (event is WebSocket.Event.OnConnectionOpened && state is State.Connecting) {
            setState(State.Connected(ws))
        }
    }

    /** The socket's stream ended: retry while the lifecycle is started, else stay disconnected. */
    private fun onTerminate(ws: WebSocket) {
        if (ws !== socket) return
        socket = null
        subscription = null
        emit(Event.OnWebSocket.Terminate)
        // When the lifecycle is Stopped or Destroyed, the end of the stream completes a disconnect
        // instead of causing a retry.
        if (lifecycle != Lifecycle.State.Started) {
            setState(State.Disconnected)
            return
        }
        // A connection that was up starts counting retries again from 0.
        val retryCount = (state as? State.Connecting)?.retryCount ?: 0
        // With a fixed 5000 ms strategy, a failed Connecting(2) gives WaitingToRetry(2, 5000) and
        // then Connecting(3), while a socket that was Connected gives WaitingToRetry(0, 5000) and
        // then Connecting(1).
        val delay = backoffStrategy.backoffDurationMillisAt(retryCount)
        setState(State.WaitingToRetry(retryCount, delay))
        retryTask = executor.schedule({
            retryTask = null
            // During the wait the lifecycle may have stopped or disconnect may have moved the
            // state on, so both are checked again.
            if (state is State.WaitingToRetry && lifecycle == Lifecycle.State.Started) {
                emit(Event.OnRetry)
                connect(retryCount + 1)
            }
        }, delay, TimeUnit.MILLISECONDS)
    }

    companion object {
        /**
         * One daemon thread is shared by every Connection, so all instances serialize their work
         * and the thread never keeps the process alive.
         */
        private val executor = Executors.newSingleThreadScheduledExecutor { runnable ->
            Thread(runnable, "SocketX").apply { isDaemon = true }
        }
    }
}
