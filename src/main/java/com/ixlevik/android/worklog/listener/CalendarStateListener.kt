package com.ixlevik.android.worklog.listener

import android.view.View
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.necer.enumeration.CalendarState
import com.necer.listener.OnCalendarStateChangedListener

/**
 * Turns the fold arrow of the work log calendar whenever it folds or unfolds.
 */
class CalendarStateListener(private val activity: WorkLogActivity) : OnCalendarStateChangedListener {
    override fun onCalendarStateChange(calendarState: CalendarState) {
        activity.findViewById<View>(R.id.iv_unfold_calendar)?.let { it.rotation += 180 }
    }
}
