package com.eldero.android.platform.socketx.ws

/**
 * 接收方法：返回事件（Event、WebSocket.Event、State、Lifecycle.State）或收到的帧经 MessageAdapter
 * 转换后的数据的流
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Receive
