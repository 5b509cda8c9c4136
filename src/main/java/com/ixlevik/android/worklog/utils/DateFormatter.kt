/*
 * Converts among the views' time forms: text and java.util.Date through SimpleDateFormat, Joda
 * Periods counted from midnight, and LocalTime clock times. Every Period goes through toClockTime,
 * which clamps it into one day. That means 24h and more read as 23:59. Only format(time, pattern)
 * gives "24:00" back, and only for the "HH:mm" pattern.
 */
package com.ixlevik.android.worklog.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * Dates and times of the work log and schedule views. A time of day is a Period from midnight
 * (hours and minutes), as the views' items hold it; a clock time is a LocalTime.
 */
object DateFormatter {

    /** Parses [text] with [pattern]; an unparsable text gives the epoch. */
    @JvmStatic
    fun parse(text: String?, pattern: String): Date = try {
        // A null text is parsed as "", which throws ParseException and so also gives Date(0). A
        // new formatter in the default locale is built on every call.
        SimpleDateFormat(pattern, Locale.getDefault()).parse(text ?: "") ?: Date(0)
    } catch (e: ParseException) {
        // A parse error and a null result both fall back to Date(0), so callers cannot tell a bad
        // text from the epoch itself.
        Date(0)
    }

    /**
     * Same result as parse, including the epoch fallback.
     */
    @JvmStatic
    fun parseDate(text: String?, pattern: String): Date = parse(text, pattern)

    /** The clock time a time of day stands for, e.g. 9h30m gives 09:30 (24h and more give 23:59). */
    @JvmStatic
    fun toClockTime(period: Period): LocalTime {
        // toStandardMinutes adds hours and minutes into one count. Joda throws if the period holds
        // years or months.
        val minutes = period.toStandardMinutes().minutes
        // Examples: 9h30m is 570 minutes, giving 09:30; 25h is 1500 ≥ 1440, giving 23:59; -10
        // minutes is raised to 0, giving midnight.
        return if (minutes >= 24 * 60) LocalTime(23, 59) else LocalTime.MIDNIGHT.plusMinutes(minutes.coerceAtLeast(0))
    }

    /**
     * Takes any of the views' time types. LocalDateTime and DateTime lose their date part, and
     * anything else, null included, gives midnight.
     */
    @JvmStatic
    fun toClockTime(time: Any?): LocalTime = when (time) {
        is Period -> toClockTime(time)
        is LocalTime -> time
        is LocalDateTime -> time.toLocalTime()
        is DateTime -> time.toLocalTime()
        else -> LocalTime.MIDNIGHT
    }

    /** The time of day of [time] as a Period from midnight. */
    @JvmStatic
    fun toPeriod(time: LocalTime): Period = Period(time.hourOfDay, time.minuteOfHour, 0, 0)

    /** [period] on [date]. */
    @JvmStatic
    fun toTimeOfDay(period: Period, date: LocalDate): LocalDateTime =
        date.toLocalDateTime(LocalTime.MIDNIGHT).plusMinutes(period.toStandardMinutes().minutes)

    /** The clock time of a time of day (see toClockTime). */
    @JvmStatic
    fun format(period: Period): LocalTime = toClockTime(period)

    /** [time] formatted with [pattern] (a Period is formatted as its clock time). */
    @JvmStatic
    fun format(time: Any?, pattern: String): String = when (time) {
        is Period -> if (toClockTime(time) == LocalTime(23, 59) && time.toStandardMinutes().minutes >= 24 * 60 && pattern == "HH:mm") "24:00"
        else toClockTime(time).toString(pattern)
        is LocalTime -> time.toString(pattern)
        is LocalDateTime -> time.toString(pattern)
        is LocalDate -> time.toString(pattern)
        is DateTime -> time.toString(pattern)
        is Date -> SimpleDateFormat(pattern, Locale.getDefault()).format(time)
        else -> ""
    }
}
