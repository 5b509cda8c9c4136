// Stand-in for NCalendar (com.necer.ncalendar, published on JitPack only): the calendar a change
// listener hears from.
package com.necer.calendar;

public interface BaseCalendar {
}
