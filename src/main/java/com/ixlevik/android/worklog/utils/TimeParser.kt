/*
 * Wraps one Joda formatter with the fixed "HH:mm" pattern. The private constructor means
 * defaultParser is the only instance, and instance returns that same object.
 */
package com.ixlevik.android.worklog.utils

import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Parses clock times such as "09:00".
 */
class TimeParser private constructor(private val formatter: DateTimeFormatter) {

    /**
     * Text that does not match the pattern makes Joda throw IllegalArgumentException; no default
     * is returned.
     */
    fun parse(text: String): LocalTime = formatter.parseLocalTime(text)

    companion object {
        @JvmStatic
        val defaultParser: TimeParser = TimeParser(DateTimeFormat.forPattern("HH:mm"))

        @JvmStatic
        val instance: TimeParser get() = defaultParser
    }
}
