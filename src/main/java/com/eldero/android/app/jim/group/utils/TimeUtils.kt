/*
 * Formats a millisecond epoch timestamp for bulletin display in the device's default time zone. A
 * timestamp in the current year gets one format and any other year gets another. java.time is used
 * from API 26 up, and Calendar with SimpleDateFormat below that.
 */
package com.eldero.android.app.jim.group.utils

import android.os.Build
import androidx.annotation.RequiresApi
import app.platform.compat.NotificationApiUtil
import app.platform.compat.PlatformApiUtil
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

fun Long.getFormatTimeForBulletin(): String? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        formatTimestamp(this)
    } else {
        formatTimestampCompat(this)
    }

}

/**
 * Called only behind the SDK_INT check in getFormatTimeForBulletin.
 */
@RequiresApi(Build.VERSION_CODES.O)
private fun formatTimestamp(timestamp: Long): String {
    val localDateTime = LocalDateTime.ofInstant(
        Instant.ofEpochMilli(timestamp), ZoneId.systemDefault()
    )
    val currentYear = LocalDateTime.now().year
    // Both years are read in the system default zone, so a timestamp close to New Year is judged
    // by local time.
    val isCurrentYear = localDateTime.year == currentYear
    val dtf = if (isCurrentYear) PlatformApiUtil.monthDayFormatter() else NotificationApiUtil.chineseDateMinuteFormatter()

    return localDateTime.format(dtf)
}

private fun formatTimestampCompat(timestamp: Long): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = timestamp
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    val isCurrentYear = calendar.get(Calendar.YEAR) == currentYear
    // For example, a timestamp in the current year uses the pattern without the year, and one from
    // an earlier year gets the year prefix.
    val pattern = if (isCurrentYear) "MM月dd日 HH:mm" else "yyyy年MM月dd日 HH:mm"
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())

    return sdf.format(calendar.time)
}
