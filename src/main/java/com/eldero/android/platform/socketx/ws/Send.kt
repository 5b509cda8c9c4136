package com.eldero.android.platform.socketx.ws

/**
 * 发送方法：唯一的参数经 MessageAdapter 转为帧后发送，返回是否已交给连接
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Send
