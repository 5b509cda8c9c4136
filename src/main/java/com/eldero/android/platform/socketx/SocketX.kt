/*
 * Builds runtime implementations of service interfaces over one Connection. create turns each
 * interface method into a ServiceMethod up front and answers calls through a dynamic proxy. The
 * Builder gathers the socket factory, the backoff strategy and the adapter factories. Each build
 * makes a new Connection, so two SocketX instances never share one.
 */
package com.eldero.android.platform.socketx

import com.eldero.android.platform.socketx.internal.Connection
import com.eldero.android.platform.socketx.internal.servicemethod.ServiceMethod
import com.eldero.android.platform.socketx.retry.BackoffStrategy
import com.eldero.android.platform.socketx.retry.LinearBackoffStrategy
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * WebSocket 服务：以接口声明收发方法（@Send、@Receive），[create] 生成其实现。
 *
 * 一个 SocketX 管理一条连接：有 @Receive 流被收集时连接，断开后按重连策略重连，
 * 全部停止收集后断开。
 */
class SocketX private constructor(
    private val connection: Connection,
    private val serviceMethodFactory: ServiceMethod.Factory
) {

    /** 生成服务接口 [service] 的实现 */
    fun <T> create(service: Class<T>): T {
        // Proxy.newProxyInstance accepts only interfaces, so a class is rejected here with
        // IllegalArgumentException.
        require(service.isInterface) { "Service declarations must be interfaces." }
        val methods = HashMap<Method, ServiceMethod>()
        // Every method is resolved now, so a missing annotation or an unsupported type throws from
        // create rather than on the first call.
        service.methods.forEach { methods[it] = serviceMethodFactory.create(it) }
        val proxy = Proxy.newProxyInstance(service.classLoader, arrayOf(service)) { proxy, method, args ->
            when {
                // equals, hashCode and toString from Any are answered by proxy identity; every
                // other call goes to the ServiceMethod resolved for that method.
                method.declaringClass == Any::class.java -> when (method.name) {
                    "equals" -> proxy === args?.get(0)
                    "hashCode" -> System.identityHashCode(proxy)
                    "toString" -> "SocketX service ${service.name}"
                    else -> throw UnsupportedOperationException(method.name)
                }
                else -> methods.getValue(method).execute(args)
            }
        }
        return service.cast(proxy)!!
    }

    /** 生成服务接口 [T] 的实现 */
    inline fun <reified T : Any> create(): T = create(T::class.java)

    class Builder {
        private var webSocketFactory: WebSocket.Factory? = null
        // By default every retry waits a fixed 5000 ms.
        private var backoffStrategy: BackoffStrategy = LinearBackoffStrategy(DEFAULT_RETRY_MILLIS)
        private val messageAdapterFactories = mutableListOf<MessageAdapter.Factory>()
        private val streamAdapterFactories = mutableListOf<StreamAdapter.Factory>()

        /** 每次连接时创建 WebSocket 的工厂 */
        fun webSocketFactory(factory: WebSocket.Factory) = apply { webSocketFactory = factory }

        /** 重连间隔 */
        fun backoffStrategy(strategy: BackoffStrategy) = apply { backoffStrategy = strategy }

        /** 帧与数据的转换，先加入的先使用；String 与 ByteArray 有内置转换 */
        fun addMessageAdapterFactory(factory: MessageAdapter.Factory) = apply { messageAdapterFactories.add(factory) }

        /** @Receive 返回类型的转换，先加入的先使用 */
        fun addStreamAdapterFactory(factory: StreamAdapter.Factory) = apply { streamAdapterFactories.add(factory) }

        fun build(): SocketX {
            // Throws IllegalStateException when no factory was set.
            val factory = checkNotNull(webSocketFactory) { "webSocketFactory is required" }
            val connection = Connection(factory, backoffStrategy)
            // The adapter lists are copied, so factories added to this builder afterwards do not
            // affect the built instance.
            return SocketX(
                connection,
                ServiceMethod.Factory(connection, messageAdapterFactories.toList(), streamAdapterFactories.toList())
            )
        }

        private companion object {
            const val DEFAULT_RETRY_MILLIS = 5000L
        }
    }
}
