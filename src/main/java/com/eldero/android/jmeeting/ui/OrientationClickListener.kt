/*
 * Handles taps on the orientation button: after the debounce, it switches the activity to portrait
 * when isLandscape() reports landscape, and to landscape otherwise.
 */
package com.eldero.android.jmeeting.ui

import android.view.View
import com.eldero.android.jmeeting.utils.getLastClickTime
import com.eldero.android.jmeeting.utils.isLandscape
import com.eldero.android.jmeeting.utils.setLandscape
import com.eldero.android.jmeeting.utils.setLastClickTime
import com.eldero.android.jmeeting.utils.setPortrait

/**
 * 横竖屏切换按钮点击监听
 *
 */
internal class OrientationClickListener(
        private val clickView: View,
        private val minInterval: Long,
        private val activity: MeetingRoomKitActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - clickView.getLastClickTime() > this.minInterval || clickView is android.widget.Checkable) {
            // The tap time is stored only when a tap passes, so dropped taps do not push the
            // debounce window further out.
            clickView.setLastClickTime(currentTime)
            if (isLandscape()) {
                this.activity.setPortrait()
            } else {
                this.activity.setLandscape()
            }
        }
    }

}
