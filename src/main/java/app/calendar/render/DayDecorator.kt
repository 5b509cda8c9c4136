package app.calendar.render

import android.graphics.Canvas
import android.graphics.RectF
import org.joda.time.LocalDate as CalendarDate

/**
 * Draw steps for one day cell within its bounds; drawToday is the only step without the viewers
 * list.
 */
interface DayDecorator {
    fun drawBackground(canvas: Canvas, bounds: RectF, date: CalendarDate, viewers: List<CalendarDate>)
    fun drawForeground(canvas: Canvas, bounds: RectF, date: CalendarDate, viewers: List<CalendarDate>)
    fun drawDecorations(canvas: Canvas, bounds: RectF, date: CalendarDate, viewers: List<CalendarDate>)
    fun drawToday(canvas: Canvas, bounds: RectF, date: CalendarDate)
}
