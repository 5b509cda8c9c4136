/*
 * Unless MeetingConfig.mIsSmall is set, shows the suspended window with the inverted switch-camera
 * selection, then calls leave.
 */
package com.eldero.android.jmeeting.ui

import com.eldero.android.jmeeting.config.MeetingConfig

/**
 * 离开会议
 *
 */
internal class LeaveMeetingAction(
        private val activity: MeetingRoomKitActivity
) : () -> Unit {

    override fun invoke() {
        if (!MeetingConfig.mIsSmall) activity.viewModel.showSuspendedWindow(!activity.binding.ivSwitchCamera.isSelected)
        activity.leave()
    }

}
