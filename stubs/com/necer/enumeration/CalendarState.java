// Stand-in for NCalendar (com.necer.ncalendar, published on JitPack only): whether the calendar shows
// one week or the whole month.
package com.necer.enumeration;

public enum CalendarState {
    WEEK,
    MONTH,
    MONTH_STRETCH
}
