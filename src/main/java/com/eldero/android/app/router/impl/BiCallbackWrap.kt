/*
 * Wraps a BiCallback so that the first of onSuccess, onCancel or onError reaches the target and
 * later calls are dropped, tracked by the isEnd flag.
 */
package com.eldero.android.app.router.impl

/**
 * BiCallback 的装饰器。
 * 保证成功回调、错误回调、取消回调只允许执行其中之一。
 */
class BiCallbackWrap<T>(private val targetBiCallback: BiCallback<T>) : BiCallback<T> {
    private var isEnd: Boolean = false

    /**
     * Synchronized on the wrapper, so two threads ending the same request at once cannot both pass
     * the isEnd check.
     */
    @Synchronized
    override fun onSuccess(result: RouterResult, targetValue: T) {
        if (!isEnd) {
            targetBiCallback.onSuccess(result, targetValue)
        }
        isEnd = true
    }

    @Synchronized
    override fun onCancel(request: RouterRequest?) {
        if (!isEnd) {
            // A null request is passed on to the target as is.
            targetBiCallback.onCancel(request)
        }
        isEnd = true
    }

    @Synchronized
    override fun onError(errorResult: RouterErrorResult) {
        if (!isEnd) {
            targetBiCallback.onError(errorResult)
        }
        isEnd = true
    }

}
