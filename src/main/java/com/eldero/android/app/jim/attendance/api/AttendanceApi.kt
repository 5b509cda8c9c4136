package com.eldero.android.app.jim.attendance.api

/**
 * 考勤能力：极速打卡、刷新极速打卡设置、停止任务
 */
interface AttendanceApi {

    /**
     * 极速打卡
     */
    fun fastPunch()

    /**
     * 刷新用户极速打卡配置
     */
    fun refreshFastPunchSetting()

    /**
     * 停止定位、Wi-Fi 扫描和进行中的请求
     */
    fun stopTask()
}
