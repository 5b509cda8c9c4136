/*
 * Creates the drawable for a date at step current of total.
 */
package app.calendar.render

import android.graphics.drawable.Drawable
import org.joda.time.LocalDate

interface DrawableFactory {
    fun createDrawable(date: LocalDate, current: Int, total: Int): Drawable
}
