/*
 * Attendance calls: Wi-Fi name and MAC, fast punch from an activity, task stop and config reset.
 */
package com.eldero.android.app.jim.base.spi

import androidx.fragment.app.FragmentActivity

// 考勤
interface AttendanceSpi {

    fun wifiName(): String
    fun wifiMac(): String
    fun fastPunch(host: FragmentActivity)
    fun refreshFastPunchSetting()
    fun stopTask()
    fun resetConfig()

}
