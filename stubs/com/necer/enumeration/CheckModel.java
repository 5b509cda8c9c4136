// Stand-in for NCalendar (com.necer.ncalendar, published on JitPack only, which this build does not
// use): the calendar's selection modes the work log and schedule calendars take.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_UNCHECKED,
    SINGLE_DEFAULT_CHECKED,
    MULTIPLE
}
