/*
 * Declares drawing hooks for one calendar day cell; background, foreground and decoration passes
 * get the canvas, cell bounds, date and a date list, while drawToday omits the list.
 */
package app.calendar.render

import android.graphics.Canvas
import android.graphics.RectF
import org.joda.time.LocalDate

interface DayDecorator {
    fun drawBackground(canvas: Canvas, bounds: RectF, date: LocalDate, viewers: List<LocalDate>)
    fun drawForeground(canvas: Canvas, bounds: RectF, date: LocalDate, viewers: List<LocalDate>)
    fun drawDecorations(canvas: Canvas, bounds: RectF, date: LocalDate, viewers: List<LocalDate>)
    fun drawToday(canvas: Canvas, bounds: RectF, date: LocalDate)
}
