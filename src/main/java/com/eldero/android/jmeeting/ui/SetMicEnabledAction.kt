/*
 * Passes the opposite of its flag to setMicEnabled, so false turns the microphone on.
 */
package com.eldero.android.jmeeting.ui

/**
 * 设置麦克风状态
 *
 */
internal class SetMicEnabledAction(
        private val activity: MeetingRoomKitActivity,
        private val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.setMicEnabled(!this@SetMicEnabledAction.enabled)
    }

}
