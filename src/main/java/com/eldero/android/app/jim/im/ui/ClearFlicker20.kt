/*
 * Callback that sets the activity's viewStates.flickerItemPosition to -1 each time it runs.
 */
package com.eldero.android.app.jim.im.ui

private class ClearFlicker20(private val activity: ChatMsgActivity) : () -> Unit {
    override fun invoke() {
        activity.viewStates.flickerItemPosition = -1
    }
}
