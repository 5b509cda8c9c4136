package com.ixlevik.android.worklog.listener

import android.view.View
import com.ixlevik.android.worklog.widget.WorkLogCalendar
import com.necer.enumeration.CalendarState

/**
 * Clicks on the calendar's fold arrow by [kind]: 1 folds the month to a week or unfolds it.
 */
class CheckClickListener(private val kind: Int, private val calendar: WorkLogCalendar) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> if (calendar.getCalendarState() == CalendarState.WEEK) calendar.toMonth() else calendar.toWeek()
        }
    }
}
