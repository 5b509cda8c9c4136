/*
 * Handles taps on the change-mode button: after the same debounce as the other button listeners,
 * it shows a toast and stops while the activity blocks operations, and otherwise adds a new
 * ChangeModeFragment into fl_add_fragment.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import androidx.fragment.app.commit
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.utils.toast

/**
 * 切换模式按钮点击监听
 *
 */
internal class ChangeModeClickListener(
        private val clickView: View,
        private val minInterval: Long,
        private val activity: MeetingRoomKitActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - clickView.getLastClickTime() > this.minInterval || clickView is android.widget.Checkable) {
            clickView.setLastClickTime(currentTime)
            if (activity.prohibitOperation) {
                toast("网络异常，请检查网络设置")
                return
            }
            activity.supportFragmentManager.commit {
                setCustomAnimations(R.anim.fragment_in, 0, 0, 0)
                // The fragment is stored in activity.fragment before it is added, so the !! below
                // reads the value just set and the activity can reach the fragment afterwards.
                activity.fragment =
                    ChangeModeFragment.newInstance(activity.liveId, activity.myId, activity.liveMode)
                add(R.id.fl_add_fragment, activity.fragment!!)
            }
        }
    }

}
