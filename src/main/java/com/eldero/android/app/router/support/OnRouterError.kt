/*
 * The error always carries its cause, but originalRequest may be null when no request was built.
 */
package com.eldero.android.app.router.support

import com.eldero.android.app.router.impl.RouterErrorResult

/**
 * Called when a navigation fails: no route, an interceptor threw, or the target could not start.
 */
interface OnRouterError {
    fun onError(errorResult: RouterErrorResult)
}
