/*
 * A Throwable callback that drops every error it is given.
 */
package com.eldero.android.jmeeting.viewmodel

internal object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        // ignore error
    }
}
