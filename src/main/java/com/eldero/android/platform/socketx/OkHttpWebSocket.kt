/*
 * Wraps one OkHttp WebSocket as a Stream of events. Subscribing to the stream starts the
 * connection, OkHttp's listener callbacks become events pushed to the subscriber, and a close or
 * failure ends the stream. The socket field is set while a connection is held and is read by send
 * and close, which return false when it is empty. Disposing the subscription cancels the
 * connection only if it is still the current one.
 */
package com.eldero.android.platform.socketx

import com.eldero.android.platform.socketx.utils.FlowableStream
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * OkHttp 实现的 [WebSocket]：[open] 时向 [request] 建立连接，连接关闭或失败后事件流结束
 */
class OkHttpWebSocket(
    private val client: OkHttpClient,
    private val request: Request
) : WebSocket {

    /**
     * Written from the subscribing thread and from OkHttp's callback threads, and read by callers
     * of send and close, hence volatile.
     */
    @Volatile
    private var socket: okhttp3.WebSocket? = null

    /**
     * Each subscription runs the create block again and so opens a new OkHttp connection; BUFFER
     * queues events for a slow subscriber instead of dropping them.
     */
    override fun open(): Stream<WebSocket.Event> = FlowableStream(
        Flowable.create<WebSocket.Event>({ emitter ->
            val ws = client.newWebSocket(request, object : WebSocketListener() {
                override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
                    socket = webSocket
                    emitter.onNext(WebSocket.Event.OnConnectionOpened(webSocket))
                }

                override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
                    emitter.onNext(WebSocket.Event.OnMessageReceived(Message.Text(text)))
                }

                override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
                    emitter.onNext(WebSocket.Event.OnMessageReceived(Message.Bytes(bytes.toByteArray())))
                }

                override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                    emitter.onNext(WebSocket.Event.OnConnectionClosing(ShutdownReason(code, reason)))
                    // Answers the peer's close frame, so the connection can finish closing.
                    webSocket.close(code, reason)
                }

                override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
                    socket = null
                    emitter.onNext(WebSocket.Event.OnConnectionClosed(ShutdownReason(code, reason)))
                    emitter.onComplete()
                }

                override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
                    socket = null
                    emitter.onNext(WebSocket.Event.OnConnectionFailed(t))
                    emitter.onComplete()
                }
            })
            socket = ws
            // Dispose goes through cancel() only while socket still points at this connection;
            // once onClosed or onFailure has cleared it, nothing is cancelled.
            emitter.setCancellable { if (socket === ws) cancel() }
        }, BackpressureStrategy.BUFFER)
    )

    override fun send(message: Message): Boolean {
        // Returns false while no connection is held (none opened yet, or it has closed or failed);
        // otherwise OkHttp's own result is returned.
        val ws = socket ?: return false
        return when (message) {
            is Message.Text -> ws.send(message.value)
            is Message.Bytes -> ws.send(ByteString.of(*message.value))
        }
    }

    override fun close(shutdownReason: ShutdownReason): Boolean =
        socket?.close(shutdownReason.code, shutdownReason.reason) ?: false

    override fun cancel() {
        socket?.cancel()
        socket = null
    }

    /** 每次 [create] 向同一地址创建新的连接 */
    class Factory(private val client: OkHttpClient, private val request: Request) : WebSocket.Factory {
        override fun create(): WebSocket = OkHttpWebSocket(client, request)
    }
}
