package com.ixlevik.android.worklog.listener

import android.app.Activity
import android.view.View

/**
 * Clicks of the work log screen by [kind]: 1 is the back arrow (closes the screen).
 */
class ViewClickListener(private val kind: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> activity.finish()
        }
    }
}
