/*
 * Sets the activity's shared viewStates.flickerItemPosition to -1 when invoked.
 */
package com.eldero.android.app.jim.im.ui

class ClearFlickerMobileUrl(
    private val activity: ChatMsgActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewStates.flickerItemPosition = -1
    }
}
