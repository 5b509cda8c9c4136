/*
 * Handles taps on the microphone button: after the debounce, it shows a toast while operations are
 * blocked, and otherwise requests audio recording permission and runs SetMicEnabledAction once it
 * is granted.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import com.eldero.android.jmeeting.utils.RequestPermissionUtils
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.utils.toast

/**
 * 麦克风按钮点击监听
 *
 */
internal class RecordAudioClickListener(
        private val clickView: View,
        private val minInterval: Long,
        private val activity: MeetingRoomKitActivity,
        private val enabled: Boolean
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - clickView.getLastClickTime() > this.minInterval || clickView is android.widget.Checkable) {
            clickView.setLastClickTime(currentTime)
            when {
                // Unlike the camera button, there is no screen-sharing check here, so the
                // microphone can be switched while sharing.
                activity.prohibitOperation -> toast("网络异常，请检查网络设置")

                else -> RequestPermissionUtils.requestRecordAudioPermission(this.activity, onGranted = SetMicEnabledAction(this.activity, this@RecordAudioClickListener.enabled))
            }
        }
    }

}
