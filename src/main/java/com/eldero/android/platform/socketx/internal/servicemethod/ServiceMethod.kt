/*
 * Turns each annotated service method into an executable ServiceMethod. Factory.create inspects
 * the annotations once. @Send methods get a MessageAdapter for their parameter and push converted
 * frames through the Connection. @Receive methods get a StreamAdapter for their return type, plus
 * a MappedStream over EventStream that picks out events, states or converted messages. Starting
 * that stream registers a receiver on the Connection, and that keeps the socket up.
 */
package com.eldero.android.platform.socketx.internal.servicemethod

import com.eldero.android.platform.socketx.Event
import com.eldero.android.platform.socketx.Lifecycle
import com.eldero.android.platform.socketx.Message
import com.eldero.android.platform.socketx.MessageAdapter
import com.eldero.android.platform.socketx.State
import com.eldero.android.platform.socketx.Stream
import com.eldero.android.platform.socketx.StreamAdapter
import com.eldero.android.platform.socketx.WebSocket
import com.eldero.android.platform.socketx.internal.Connection
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * 服务接口中一个方法的实现：@Send 发送，@Receive 返回事件或数据的流
 */
internal sealed class ServiceMethod {

    abstract fun execute(args: Array<out Any?>?): Any?

    /** 参数经 [adapter] 转为帧发送，返回是否已交给连接 */
    class Send(private val connection: Connection, private val adapter: MessageAdapter<Any?>) : ServiceMethod() {
        // A missing argument array gives the adapter null; the result is the Boolean from
        // connection.send, which is false while the connection is not Connected.
        override fun execute(args: Array<out Any?>?): Any = connection.send(adapter.toMessage(args?.firstOrNull()))
    }

    /** 返回 [stream] 经 [streamAdapter] 转换后的流 */
    class Receive(private val stream: Stream<Any>, private val streamAdapter: StreamAdapter<Any, Any>) : ServiceMethod() {
        /**
         * Every call adapts the same stream built at create time, and each start of that stream
         * adds a new receiver.
         */
        override fun execute(args: Array<out Any?>?): Any = streamAdapter.adapt(stream)
    }

    class Factory(
        private val connection: Connection,
        private val messageAdapterFactories: List<MessageAdapter.Factory>,
        private val streamAdapterFactories: List<StreamAdapter.Factory>
    ) {
        fun create(method: Method): ServiceMethod {
            val annotations = method.annotations
            return when {
                // Checked before @Receive, so a method that carries both annotations is treated as
                // @Send.
                annotations.any { it is com.eldero.android.platform.socketx.ws.Send } -> {
                    require(method.genericParameterTypes.size == 1) { "@Send method $method must have one parameter" }
                    Send(connection, messageAdapter(method.genericParameterTypes[0], method.parameterAnnotations[0]))
                }
                annotations.any { it is com.eldero.android.platform.socketx.ws.Receive } -> {
                    require(method.parameterTypes.isEmpty()) { "@Receive method $method must have no parameters" }
                    val returnType = method.genericReturnType
                    // Resolved before the data type is checked: a raw Stream return type passes
                    // here with IdentityStreamAdapter, but it then fails below because it has no
                    // type argument.
                    val streamAdapter = streamAdapter(returnType)
                    // The first type argument is the element type; a wildcard such as ? extends
                    // Foo is read as Foo.
                    val dataType = (returnType as? ParameterizedType)?.actualTypeArguments?.firstOrNull()?.upper()
                        ?: throw IllegalArgumentException("@Receive method $method must return a parameterized type")
                    Receive(receiveStream(dataType, method.annotations), streamAdapter)
                }
                else -> throw IllegalArgumentException("Method $method needs @Send or @Receive")
            }
        }

        private fun Type.upper(): Type = if (this is WildcardType) upperBounds[0] else this

        @Suppress("UNCHECKED_CAST")
        private fun messageAdapter(type: Type, annotations: Array<Annotation>): MessageAdapter<Any?> {
            // The built-in factory comes last, so a user factory for String or ByteArray takes
            // precedence over it.
            for (factory in messageAdapterFactories + BuiltInMessageAdapterFactory) {
                try {
                    // Only IllegalArgumentException means the type is unsupported; any other
                    // exception escapes and makes create fail.
                    return factory.create(type, annotations) as MessageAdapter<Any?>
                } catch (e: IllegalArgumentException) {
                    // This factory does not convert the type; the next one is asked.
                }
            }
            throw IllegalArgumentException("No MessageAdapter for $type")
        }

        private fun streamAdapter(type: Type): StreamAdapter<Any, Any> {
            for (factory in streamAdapterFactories) {
                try {
                    return factory.create(type)
                } catch (e: IllegalArgumentException) {
                    // This factory does not adapt the type; the next one is asked.
                }
            }
            // There is no built-in Flow support; without a matching factory, only a Stream return
            // type is accepted, and it is returned as is.
            if (rawType(type) == Stream::class.java) return IdentityStreamAdapter
            throw IllegalArgumentException("No StreamAdapter for $type")
        }

        /** The events, filtered and mapped for the declared data type. */
        @Suppress("UNCHECKED_CAST")
        private fun receiveStream(type: Type, annotations: Array<Annotation>): Stream<Any> {
            val events = EventStream(connection)
            // Matching is on the exact raw class, so a subtype such as State.Connected falls to
            // the message branch and needs a MessageAdapter.
            val mapper: (Event) -> Any? = when (rawType(type)) {
                Event::class.java -> { event -> event }
                // Only socket events pass; other connection events map to null, and MappedStream
                // skips them.
                WebSocket.Event::class.java -> { event -> (event as? Event.OnWebSocket.Event)?.event }
                State::class.java -> { event -> (event as? Event.OnStateChange)?.state }
                Lifecycle.State::class.java -> { event -> (event as? Event.OnLifecycle.StateChange)?.state }
                else -> {
                    // The adapter is resolved once here, so an unsupported element type makes
                    // create fail.
                    val adapter = messageAdapter(type, annotations)
                    // runCatching catches every Throwable from fromMessage, not only
                    // IllegalArgumentException, and events that are not messages map to null.
                    val mapper: (Event) -> Any? = { event ->
                        val received = ((event as? Event.OnWebSocket.Event)?.event as? WebSocket.Event.OnMessageReceived)
                        // A frame the adapter cannot convert is dropped.
                        received?.let { runCatching { adapter.fromMessage(it.message) }.getOrNull() }
                    }
                    mapper
                }
            }
            return MappedStream(events, mapper)
        }
    }
}

/**
 * Reduces a reflective type to a class: List<String> gives List, List<String>[] gives the List[]
 * class through a zero-length array, ? extends Foo gives Foo, and a type variable gives Object.
 */
internal fun rawType(type: Type): Class<*> = when (type) {
    is Class<*> -> type
    is ParameterizedType -> type.rawType as Class<*>
    is GenericArrayType -> java.lang.reflect.Array.newInstance(rawType(type.genericComponentType), 0).javaClass
    is WildcardType -> rawType(type.upperBounds[0])
    else -> Any::class.java
}

/** Every connection event, for as long as it is started; a started stream keeps the connection up. */
internal class EventStream(private val connection: Connection) : Stream<Event> {
    /**
     * Each start adds a fresh listener lambda, so two starts count as two receivers; listeners run
     * on the Connection's executor thread, and this stream never completes on its own.
     */
    override fun start(observer: Stream.Observer<Event>): Disposable {
        val listener: (Event) -> Unit = { observer.onNext(it) }
        connection.addObserver(listener)
        return Disposables.fromAction { connection.removeObserver(listener) }
    }
}

/** [source] mapped by [mapper]; values it maps to null are left out. */
internal class MappedStream<T, R : Any>(private val source: Stream<T>, private val mapper: (T) -> R?) : Stream<R> {
    override fun start(observer: Stream.Observer<R>): Disposable = source.start(object : Stream.Observer<T> {
        override fun onNext(data: T) {
            mapper(data)?.let { observer.onNext(it) }
        }

        override fun onError(throwable: Throwable) = observer.onError(throwable)
        override fun onComplete() = observer.onComplete()
    })
}

internal object IdentityStreamAdapter : StreamAdapter<Any, Any> {
    override fun adapt(stream: Stream<Any>): Any = stream
}

/** Text frames as String and binary frames as ByteArray. */
internal object BuiltInMessageAdapterFactory : MessageAdapter.Factory {

    /**
     * Binary frames are decoded as UTF-8, so a String receiver also gets binary frames; sending
     * always makes a text frame.
     */
    private object TextAdapter : MessageAdapter<String> {
        override fun fromMessage(message: Message): String = when (message) {
            is Message.Text -> message.value
            is Message.Bytes -> String(message.value, Charsets.UTF_8)
        }

        override fun toMessage(data: String): Message = Message.Text(data)
    }

    /**
     * Text frames are encoded as UTF-8 bytes, and sending always makes a binary frame; the byte
     * array is passed through without being copied.
     */
    private object BytesAdapter : MessageAdapter<ByteArray> {
        override fun fromMessage(message: Message): ByteArray = when (message) {
            is Message.Text -> message.value.toByteArray(Charsets.UTF_8)
            is Message.Bytes -> message.value
        }

        override fun toMessage(data: ByteArray): Message = Message.Bytes(data)
    }

    /**
     * The type is matched by raw class and annotations are ignored; because this factory is tried
     * last, its exception ends the search in messageAdapter.
     */
    override fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*> = when (rawType(type)) {
        String::class.java -> TextAdapter
        ByteArray::class.java -> BytesAdapter
        else -> throw IllegalArgumentException("Type is not supported by this MessageAdapterFactory: $type")
    }
}
