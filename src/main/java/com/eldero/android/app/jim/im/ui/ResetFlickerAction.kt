/*
 * Holds only the activity, so it fits any slot that takes a () -> Unit callback.
 */
package com.eldero.android.app.jim.im.ui

/**
 * Clears the highlighted item; -1 is passed as the position to mean that no item flickers.
 */
class ResetFlickerAction(private val activity: ChatMsgActivity) : () -> Unit {
    override operator fun invoke() {
        activity.`viewStates`.setFlickerItemPosition(-1)
    }
}
