// Stand-in for NCalendar (com.necer.ncalendar, published on JitPack only): told when the calendar
// folds to a week or unfolds to the month.
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
