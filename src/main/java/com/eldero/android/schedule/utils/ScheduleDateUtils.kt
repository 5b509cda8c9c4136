/*
 * Converts between times of day and dated times held in Joda Period objects, and formats either
 * kind, or a Calendar, with a pattern.
 */
package com.eldero.android.schedule.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.Period

/*
 * Dates of the schedule day view. A time of day is a Period from midnight; applyDate puts it on a
 * day (the Period then also holds the year, month and day), removeDate takes the day off again.
 */

/** This time of day on [date]. */
fun Period.applyDate(date: LocalDate): Period =
    Period(date.year, date.monthOfYear, 0, date.dayOfMonth, hours, minutes, seconds, millis)

/** This time of day without its day. */
fun Period.removeDate(): Period = Period(hours, minutes, seconds, millis)

/** This time (with its day, when applyDate gave one) formatted with [pattern]. */
fun Period.formatDate(pattern: String): String {
    // A year above zero marks a Period from applyDate; otherwise the time is put on today, so 9 h
    // 30 m with no date formats as today at 09:30.
    val dateTime = if (years > 0) LocalDateTime(years, months, days, 0, 0) else LocalDate.now().toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT)
    // Only hours and minutes are added, so the Period's seconds and millis never show.
    return dateTime.plusHours(hours).plusMinutes(minutes).toString(pattern)
}

/**
 * Builds a new SimpleDateFormat in the default locale on each call.
 */
fun Calendar.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(time)
