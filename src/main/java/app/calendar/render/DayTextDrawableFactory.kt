/*
 * Builds a day-of-month text drawable tinted with color through SRC_IN, with its alpha scaled by
 * current out of total.
 */
package app.calendar.render

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

import org.joda.time.LocalDate

class DayTextDrawableFactory(val size: Float, val color: Int, val maxAlpha: Int) : DrawableFactory {
    private val drawable by lazy {
        TextDrawable(size).apply {
            this.setColorFilter(
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
    }

    override fun createDrawable(date: LocalDate, current: Int, total: Int): Drawable {
        return drawable.apply {
            // One shared drawable is mutated and returned on every call; with integer math,
            // maxAlpha 255, current 2 and total 4 give alpha 127, and a total of 0 throws.
            this.setAlpha(maxAlpha * current / total)
            this.text = date.dayOfMonth.toString()
        }
    }
}
