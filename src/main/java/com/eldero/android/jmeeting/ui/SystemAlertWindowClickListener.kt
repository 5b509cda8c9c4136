package com.eldero.android.jmeeting.ui

import android.view.View
import com.eldero.android.jmeeting.utils.RequestPermissionUtils
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime

/**
 * 悬浮窗按钮点击监听
 *
 */
internal class SystemAlertWindowClickListener(
        private val clickView: View,
        private val minInterval: Long,
        private val activity: MeetingRoomKitActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // Throttled by minInterval ms unless the view is Checkable.
        if (currentTime - clickView.getLastClickTime() > this.minInterval || clickView is android.widget.Checkable) {
            clickView.setLastClickTime(currentTime)
            // LeaveMeetingAction is passed as the action to run through the permission request,
            // which shows the floating window and leaves the screen; the meeting goes on.
            RequestPermissionUtils.requestSystemAlertWindowPermission(this.activity, onGranted = LeaveMeetingAction(activity))
        }
    }

}
