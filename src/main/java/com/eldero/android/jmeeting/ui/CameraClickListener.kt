/*
 * Handles camera-button taps: after a debounce, it shows a toast and stops while operations are
 * blocked or the screen is shared, and otherwise requests camera permission and runs
 * SetCameraEnabledAction once it is granted.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import com.eldero.android.jmeeting.utils.RequestPermissionUtils
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.utils.toast

/**
 * 摄像头按钮点击监听
 *
 */
internal class CameraClickListener(
        private val clickView: View,
        private val minInterval: Long,
        private val activity: MeetingRoomKitActivity,
        private val enabled: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        // A tap passes when more than minInterval ms have gone by since the last accepted tap, and
        // always passes for a Checkable view; with 500 and a last tap at 1000, a tap at 1400 is
        // dropped and one at 1600 passes.
        if (currentTime - clickView.getLastClickTime() > this.minInterval || clickView is android.widget.Checkable) {
            clickView.setLastClickTime(currentTime)
            when {
                // The network check comes first, so its toast wins when the screen is also being
                // shared.
                activity.prohibitOperation -> toast("网络异常，请检查网络设置")
                activity.shareScreenOpen -> toast("屏幕共享中,无法操作")
                else -> RequestPermissionUtils.requestCameraPermission(this.activity, onGranted = SetCameraEnabledAction(this.activity, this@CameraClickListener.enabled))
            }
        }
    }

}
