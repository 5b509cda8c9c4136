package com.ixlevik.android.worklog.listener

import android.widget.TextView
import com.ixlevik.android.worklog.R
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.necer.calendar.BaseCalendar
import com.necer.enumeration.DateChangeBehavior
import com.necer.listener.OnCalendarChangedListener
import org.joda.time.LocalDate

/**
 * The work log calendar's changes: the title shows the year and month, and choosing another day
 * loads that day's logs.
 */
class CalendarChangedListener(private val activity: WorkLogActivity) : OnCalendarChangedListener {
    override fun onCalendarChange(
        baseCalendar: BaseCalendar?, year: Int, month: Int, localDate: LocalDate?, dateChangeBehavior: DateChangeBehavior?,
    ) {
        activity.findViewById<TextView>(R.id.txt_title)?.text = "${year}年${month}月"
        val date = localDate ?: LocalDate()
        if (date != activity.currentDate) {
            activity.currentDate = date
            activity.loadWorkLogs()
        }
    }
}
