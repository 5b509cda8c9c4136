/*
 * The request is nullable, so an implementation must cope with a cancellation that carries none.
 */
package com.eldero.android.app.router.support

import com.eldero.android.app.router.impl.RouterRequest

/**
 * Called when a navigation is cancelled before it completes.
 */
interface OnRouterCancel {
    fun onCancel(request: RouterRequest?)
}
