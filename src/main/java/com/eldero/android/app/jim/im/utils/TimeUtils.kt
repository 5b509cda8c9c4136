/*
 * Date-time helpers built on SimpleDateFormat and Calendar: pattern constants, formatting of Date
 * and epoch-millisecond Long values, parsing strings to Date, and a same-week test. Each format or
 * parse call creates a new SimpleDateFormat, which uses the default locale and time zone.
 */
package com.eldero.android.app.jim.im.utils

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 年-月-日
 */
const val Y_M_D = "yyyy-MM-dd"

/**
 * 年月日
 */
const val C_Y_M_D = "yyyy年MM月dd日"

/**
 * 时：分
 */
const val H_M = "HH:mm"

/**
 * 年-月-日 时：分：秒
 */
const val Y_M_D_H_M_S = "yyyy-MM-dd HH:mm:ss"

/**
 * 年-月-日 时：分
 */
const val Y_M_D_H_M = "yyyy-MM-dd HH:mm"

/**
 * 判断两个时间戳是否在同一周内。
 */
fun areTimestampsInSameWeek(timestamp1: Long, timestamp2: Long): Boolean {
    // Week numbering follows the default Calendar's locale rules for the first day of the week and
    // minimal days in the first week.
    val time1 = Date(timestamp1).toCalendar()
    val time2 = Date(timestamp2).toCalendar()
    val year1 = time1.get(Calendar.YEAR)
    val year2 = time2.get(Calendar.YEAR)
    val week1 = time1.get(Calendar.WEEK_OF_YEAR)
    val week2 = time2.get(Calendar.WEEK_OF_YEAR)
    return year1 == year2 && week1 == week2
}

@SuppressLint("SimpleDateFormat")
fun Date.format(formatRole: String): String {
    return SimpleDateFormat(formatRole).format(this)
}

fun Date.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    val data = Calendar.getInstance()
    data.time = this
    // Copies year through second into a fresh Calendar, while the millisecond field keeps the
    // value taken from the current clock.
    calendar[data[Calendar.YEAR], data[Calendar.MONTH], data[Calendar.DATE], data[Calendar.HOUR_OF_DAY], data[Calendar.MINUTE]] = data[Calendar.SECOND]
    return calendar
}

@SuppressLint("SimpleDateFormat")
@Throws(ParseException::class)
fun String.toDate(formatRole: String): Date {
    // A string that doesn't match the pattern throws ParseException. A null parse result becomes
    // the current time.
    return SimpleDateFormat(formatRole).parse(this) ?: Date()
}

fun Long.format(formatRole: String): String {
    // The receiver is taken as epoch milliseconds.
    return Date(this).format(formatRole)
}
