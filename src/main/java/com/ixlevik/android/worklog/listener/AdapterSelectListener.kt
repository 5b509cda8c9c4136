package com.ixlevik.android.worklog.listener

import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.ixlevik.android.worklog.pages.WorkLogActivity.Launcher.vibrate

/**
 * The work log screen's vibration: 50 ms when a block is picked up, 10 ms per step it moves.
 */
class AdapterSelectListener(private val activity: WorkLogActivity) : VibrationListener {
    override fun vibrate() {
        activity.vibrate(50)
    }

    override fun shortVibrate() {
        activity.vibrate(10)
    }
}
