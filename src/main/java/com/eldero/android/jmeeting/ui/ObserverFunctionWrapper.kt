/*
 * Adapts a Kotlin function to a LiveData Observer; equality and hash come from the wrapped
 * function, so two wrappers of the same function match wherever observers are compared with
 * equals.
 */
package com.eldero.android.jmeeting.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 观察者方法包装类
 *
 */
internal class ObserverFunctionWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?) = other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = this.getFunctionDelegate().hashCode()

    override fun getFunctionDelegate(): Function<*> = function

}
