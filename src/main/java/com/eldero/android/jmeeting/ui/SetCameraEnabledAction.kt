/*
 * Passes the opposite of its flag to setCameraEnabled, so true turns the camera off.
 */
package com.eldero.android.jmeeting.ui

/**
 * 设置摄像头状态
 *
 */
internal class SetCameraEnabledAction(
        private val activity: MeetingRoomKitActivity,
        private val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.setCameraEnabled(!this@SetCameraEnabledAction.enabled)
    }

}
