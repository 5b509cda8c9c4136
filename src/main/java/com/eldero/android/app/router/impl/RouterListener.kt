/*
 * Router calls every listener: success and cancel come from navigate, errors from notifyError, and
 * activity results from notifyActivityResult.
 */
package com.eldero.android.app.router.impl

/**
 * Told about every navigation (added with Router.addRouterListener).
 */
interface RouterListener {
    fun onSuccess(successResult: RouterResult)

    fun onCancel(originalRequest: RouterRequest)

    fun onError(errorResult: RouterErrorResult)

    fun onActivityResultSuccess(successResult: ActivityResultRouterResult)
}
