/*
 * Attendance time helpers: epoch milliseconds formatted in the default time zone and locale, and
 * minutes converted to milliseconds.
 */
package com.eldero.android.app.jim.attendance.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 毫秒时间按 [pattern] 格式化（默认时区），如 "HH:mm"
 */
internal fun Long.toDate(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/**
 * Java callers see this as formatTime; 0L with "HH:mm" in a UTC+8 zone gives "08:00".
 */
@JvmName("formatTime")
internal fun toDate(time: Long, pattern: String): String = time.toDate(pattern)

/**
 * 分钟数换算为毫秒
 */
internal fun minutesToMillis(minutes: Int): Long = TimeUnit.MINUTES.toMillis(minutes.toLong())
