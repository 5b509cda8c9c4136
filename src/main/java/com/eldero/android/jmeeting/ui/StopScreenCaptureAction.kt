/*
 * A () -> Unit action that only asks the view model to stop screen capture.
 */
package com.eldero.android.jmeeting.ui

/**
 * 停止屏幕采集
 *
 */
internal class StopScreenCaptureAction(
        private val activity: MeetingRoomKitActivity
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.stopScreenCapture()
    }

}
