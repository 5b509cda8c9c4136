/*
 * Converts between frames and typed values; ServiceMethod asks its factories in order, and an
 * IllegalArgumentException from create means the next factory is tried.
 */
package com.eldero.android.platform.socketx

import java.lang.reflect.Type

/**
 * WebSocket 帧与 [T] 的互相转换；无法转换时抛出异常，该帧被忽略
 */
interface MessageAdapter<T> {

    fun fromMessage(message: Message): T

    fun toMessage(data: T): Message

    interface Factory {
        /** 返回 [type] 的转换器；不支持该类型时抛出 IllegalArgumentException */
        fun create(type: Type, annotations: Array<Annotation>): MessageAdapter<*>
    }
}
