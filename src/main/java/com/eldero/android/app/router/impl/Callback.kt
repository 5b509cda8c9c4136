/*
 * Combines the success, cancel and error listener interfaces into one callback type and adds
 * onEvent, which receives a result and an error result, either of which may be null.
 */
package com.eldero.android.app.router.impl

import com.eldero.android.app.router.support.OnRouterCancel
import com.eldero.android.app.router.support.OnRouterError
import com.eldero.android.app.router.support.OnRouterSuccess

interface Callback : OnRouterSuccess, OnRouterCancel, OnRouterError {

    override fun onSuccess(result: RouterResult)

    override fun onCancel(request: RouterRequest?)

    override fun onError(errorResult: RouterErrorResult)

    fun onEvent(result: RouterResult?, errorResult: RouterErrorResult?)
}
