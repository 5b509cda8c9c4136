/*
 * Turns an optional failure callback into a throwable handler that ignores the throwable.
 */
package com.eldero.android.jmeeting.manager

internal class CreateMeetingFailed(
    private val createFailed: (() -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        createFailed?.invoke()
    }
}
