/*
 * Turns the event stream of a @Receive method into that method's declared return type, such as
 * Flow or Stream.
 */
package com.eldero.android.platform.socketx

import java.lang.reflect.Type

/**
 * 把 [Stream] 转为 @Receive 方法声明的返回类型
 */
interface StreamAdapter<T, out R> {

    fun adapt(stream: Stream<T>): R

    interface Factory {
        /** 返回 [type] 的转换器；不支持该类型时抛出 IllegalArgumentException */
        fun create(type: Type): StreamAdapter<Any, Any>
    }
}
