/*
 * Error callback for the conflict check; its empty body leaves the view model unchanged.
 */
package com.eldero.android.jmeeting.viewmodel

internal object ClientIsConflictError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
