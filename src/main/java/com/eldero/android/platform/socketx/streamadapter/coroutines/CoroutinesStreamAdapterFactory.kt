/*
 * Lets @Receive methods return a cold Flow. Each collection starts the underlying Stream, and
 * cancelling the collector disposes it, which removes that receiver from the connection.
 */
package com.eldero.android.platform.socketx.streamadapter.coroutines

import com.eldero.android.platform.socketx.Stream
import com.eldero.android.platform.socketx.StreamAdapter
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 让 @Receive 方法返回 [Flow]：收集时开始接收，停止收集时停止
 */
class CoroutinesStreamAdapterFactory : StreamAdapter.Factory {

    override fun create(type: Type): StreamAdapter<Any, Any> {
        // Accepts Flow either as a parameterized type or as a raw class; any other type is
        // declined with IllegalArgumentException.
        val raw = (type as? ParameterizedType)?.rawType ?: type
        if (raw != Flow::class.java) {
            throw IllegalArgumentException("$type is not supported by this StreamAdapterFactory")
        }
        return FlowStreamAdapter
    }

    private object FlowStreamAdapter : StreamAdapter<Any, Any> {
        override fun adapt(stream: Stream<Any>): Any = callbackFlow {
            val disposable = stream.start(object : Stream.Observer<Any> {
                override fun onNext(data: Any) {
                    // Called on the connection's thread; with the unlimited buffer below, trySend
                    // does not drop values when the collector is slow.
                    trySend(data)
                }

                override fun onError(throwable: Throwable) {
                    close(throwable)
                }

                override fun onComplete() {
                    close()
                }
            })
            // Suspends until the collector cancels or close is called, and then detaches from the
            // stream.
            awaitClose { disposable.dispose() }
        }.buffer(Channel.UNLIMITED)
    }
}
