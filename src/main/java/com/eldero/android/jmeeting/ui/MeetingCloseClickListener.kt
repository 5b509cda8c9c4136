/*
 * Handles taps on the end-meeting button: after the debounce, it shows a toast while operations
 * are blocked, and otherwise opens the close dialog, whose leave and close choices go to
 * CloseMeetingListener.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.utils.toast
import com.eldero.android.jmeeting.widget.dialog.MeetingCloseDialog

/**
 * 结束会议按钮点击监听
 *
 */
internal class MeetingCloseClickListener(
        private val clickView: View,
        private val minInterval: Long,
        private val activity: MeetingRoomKitActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - clickView.getLastClickTime() > this.minInterval || clickView is android.widget.Checkable) {
            clickView.setLastClickTime(currentTime)
            when {
                activity.prohibitOperation -> toast("网络异常，请检查网络设置")

                else -> MeetingCloseDialog.Builder(this.activity)
                        .setAnchor(this.activity.hostId == this.activity.myId)
                        .setSingle(this.activity.membersList.size == 1)
                        .setItemClickListener(CloseMeetingListener(activity))
                        .create()
                        .show()
            }
        }
    }

}
