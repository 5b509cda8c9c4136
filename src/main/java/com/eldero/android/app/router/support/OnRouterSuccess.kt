/*
 * Receives a RouterResult whose targetRequest shows any change the interceptors made.
 */
package com.eldero.android.app.router.support

import com.eldero.android.app.router.impl.RouterResult

/**
 * Called once the target has been started.
 */
interface OnRouterSuccess {
    fun onSuccess(result: RouterResult)
}
