/*
 * Clears the activity's flicker item position by setting it to -1 when a file item's flicker
 * finishes.
 */
package com.eldero.android.app.jim.im.ui

/**
 * 闪烁回调
 */
class ChatRecordFileFlickerReset(
    private val activity: ChatMsgActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewStates.flickerItemPosition = -1
    }
}
