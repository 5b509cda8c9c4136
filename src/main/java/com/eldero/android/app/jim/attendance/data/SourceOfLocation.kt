/*
 * Parcelable, so a location source travels inside a parcelled punch result.
 */
package com.eldero.android.app.jim.attendance.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 打卡位置的来源：高德定位或系统定位；[value] 随极速打卡埋点上报
 */
@Parcelize
enum class SourceOfLocation(val value: String) : Parcelable {
    AMap("amap"),
    System("system"),
}
