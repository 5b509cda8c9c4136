/*
 * Router.navigate builds one from the request and the caught exception for every listener's
 * onError.
 */
package com.eldero.android.app.router.impl

/**
 * A navigation that failed, with its cause. originalRequest is null when the request itself could
 * not be built.
 */
class RouterErrorResult(
    val originalRequest: RouterRequest? = null,
    e: Throwable,
) {
    val error: Throwable = e
}
