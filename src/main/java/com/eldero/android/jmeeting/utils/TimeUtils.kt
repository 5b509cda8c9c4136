/*
 * Formats and parses dates with SimpleDateFormat instances cached per thread and per pattern, so
 * each conversion reuses one formatter instead of building a new one per call. It also computes
 * local midnight and turns second counts into clock text.
 */
package com.eldero.android.jmeeting.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Each thread gets its own pattern-to-formatter map, because a SimpleDateFormat must not be shared
 * between threads.
 */
private val SDF_THREAD_LOCAL = object : ThreadLocal<MutableMap<String, SimpleDateFormat?>?>() {
    override fun initialValue(): MutableMap<String, SimpleDateFormat?> {
        return HashMap()
    }
}

@SuppressLint("SimpleDateFormat")
fun getSafeDataFormat(pattern: String): SimpleDateFormat {
    val sdfMap: MutableMap<String, SimpleDateFormat?> =
        SDF_THREAD_LOCAL.get() ?: HashMap()
    var sdf = sdfMap[pattern]
    if (sdf == null) {
        sdf = SimpleDateFormat(pattern)
        sdfMap[pattern] = sdf
    }
    return sdf
}

/**
 * Parses in the default time zone. A null parse result and a ParseException both yield -1.
 */
fun String.formatToMillis(pattern: String = "yyyy-MM-dd HH:mm:ss"): Long {
    return try {
        getSafeDataFormat(pattern).parse(this)?.time ?: -1
    } catch (e: ParseException) {
        e.printStackTrace()
        -1
    }
}


fun Long.formatToString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    return getSafeDataFormat(pattern).format(Date(this))
}

fun Long.getChineseWeek(): String {
    return SimpleDateFormat("EEEE", Locale.SIMPLIFIED_CHINESE).format(Date(this))
}

/**
 * Gives the start of the current day (00:00:00.000) in the default time zone, as epoch
 * milliseconds.
 */
fun todayMillis(): Long {
    val calendar = Calendar.getInstance()
    calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return calendar.timeInMillis
}

/**
 * Splits the seconds into zero-padded parts and drops the hour field when it is zero. For example,
 * 125 gives "02:05", and 3725 gives 62 minutes, so hour 1 and minute 2, which is "01:02:05".
 */
fun changeTimeFormat(second: Long): String {
    val timeStr: String
    val totalMinute = second / 60
    val hour = totalMinute / 60
    val minute = totalMinute % 60
    val sec = second % 60
    if (hour == 0L) {
        timeStr = "${if (minute < 10) "0${minute}" else minute}:${if (sec < 10) "0${sec}" else sec}"
    } else {
        timeStr =
            "${if (hour < 10) "0${hour}" else hour}:${if (minute < 10) "0${minute}" else minute}:${if (sec < 10) "0${sec}" else sec}"
    }
    return timeStr
}
