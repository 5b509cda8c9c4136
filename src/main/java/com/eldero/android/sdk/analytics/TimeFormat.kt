/*
 * Formats millisecond timestamps to second precision: 0L on a UTC+8 device gives "1970-01-01
 * 08:00:00".
 */
package com.eldero.android.sdk.analytics

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Event times as the report server takes them: "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
internal object TimeFormat {
    /**
     * The fixed locale gives the same digits and text whatever the device language.
     */
    private const val PATTERN = "yyyy-MM-dd HH:mm:ss"

    // SimpleDateFormat is not thread-safe, and reports are built on several threads.
    fun format(timeMillis: Long): String = SimpleDateFormat(PATTERN, Locale.CHINA).format(Date(timeMillis))
}
