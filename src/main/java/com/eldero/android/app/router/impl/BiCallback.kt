/*
 * Defines a callback that receives a routed result together with a typed value, plus a no-op
 * adapter and a mapping decorator. Map converts each success value through apply before passing it
 * to another BiCallback, and forwards cancel and error unchanged.
 */
package com.eldero.android.app.router.impl

import com.eldero.android.app.router.support.Function
import com.eldero.android.app.router.support.OnRouterCancel
import com.eldero.android.app.router.support.OnRouterError

interface BiCallback<T> : OnRouterError, OnRouterCancel {
    /**
     * 成功回调
     */
    fun onSuccess(result: RouterResult, targetValue: T)

    /**
     * Every method is empty, so subclasses override only the events they need.
     */
    open class BiCallbackAdapter<T> : BiCallback<T> {
        override fun onCancel(request: RouterRequest?) {
        }

        override fun onError(errorResult: RouterErrorResult) {
        }

        override fun onSuccess(result: RouterResult, targetValue: T) {
        }

    }

    abstract class Map<T, R>(private val targetBiCallback: BiCallback<R>) : BiCallback<T>,
        Function<T, R> {
        override fun onCancel(request: RouterRequest?) {
            targetBiCallback.onCancel(request)
        }

        override fun onError(errorResult: RouterErrorResult) {
            targetBiCallback.onError(errorResult)
        }

        override fun onSuccess(result: RouterResult, targetValue: T) {
            // An Exception thrown by apply or by the target's own onSuccess is wrapped in a
            // RouterErrorResult and sent to the target's onError.
            try {
                targetBiCallback.onSuccess(result, apply(targetValue))
            } catch (e: Exception) {
                targetBiCallback.onError(RouterErrorResult(e = e))
            }
        }
    }

}
