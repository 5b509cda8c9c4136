// Stand-in for NCalendar (com.necer.ncalendar, published on JitPack only): draws one day cell of the
// calendar.
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.RectF;

import org.joda.time.LocalDate;

import java.util.List;

public interface CalendarPainter {
    /** Draws [localDate] in [rectF]; it is today, selected or a day of another month. */
    void onDrawDay(Canvas canvas, RectF rectF, LocalDate localDate, boolean isToday, boolean isSelected, boolean isCurrentMonth, List<LocalDate> checkedDateList);
}
