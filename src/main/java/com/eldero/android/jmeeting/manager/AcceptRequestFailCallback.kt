/*
 * Adapts a request fail handler that takes a Throwable to an optional no-argument callback,
 * discarding the error.
 */
package com.eldero.android.jmeeting.manager

internal class AcceptRequestFailCallback(
    private val acceptFail: (() -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable): Unit {
        acceptFail?.invoke()
    }
}
