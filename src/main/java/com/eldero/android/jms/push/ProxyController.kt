/*
 * An InvocationHandler that forwards each proxied method call to the wrapped Controller through
 * reflection.
 */
package com.eldero.android.jms.push

import com.eldero.android.jms.push.api.Controller

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * 代理类，返回一个代理对象，其代理 Controller 中的方法调用
 */
internal class ProxyController(private var mPushController: Controller) : InvocationHandler {
    /**
     * Null args, as for no-argument methods, become an empty array; a null method returns null.
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?): Any? =
        method?.invoke(mPushController, *(args ?: arrayOf()))
}
