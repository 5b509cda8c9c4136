package com.eldero.android.app.jim.attendance

import android.app.Application

import androidx.fragment.app.FragmentActivity

import com.eldero.android.app.jim.attendance.api.AttendanceApi
import com.eldero.android.app.jim.attendance.base.SingletonHolder

class AttendanceAgent private constructor(private val application: Application) {

    private lateinit var attendanceApi: AttendanceApi

    /**
     * 一键打卡
     */
    fun fastPunch(context: FragmentActivity) {
        // Each punch builds a new AttendanceManager bound to this activity, replacing any earlier
        // one after stopping its task.
        if (::attendanceApi.isInitialized) attendanceApi.stopTask()
        attendanceApi = AttendanceManager(context)
        attendanceApi.fastPunch()
    }

    /**
     * 刷新一键打卡设置
     */
    fun refreshFastPunchSetting() {
        // attendanceApi is set by fastPunch, which the main page starts; before that there is
        // nothing to refresh.
        if (::attendanceApi.isInitialized) attendanceApi.refreshFastPunchSetting()
    }

    /**
     * 重置配置
     */
    fun resetConfig() {
        // Clears the stored user setting and sets the last config update time to zero.
        AttendancePrefs.userSetting = null
        AttendancePrefs.lastUpdateConfigTime = 0
    }

    /**
     * 停止任务
     */
    fun stopTask() {
        // Nothing runs until fastPunch has.
        if (::attendanceApi.isInitialized) attendanceApi.stopTask()
    }

    companion object : SingletonHolder<AttendanceAgent, Application>(::AttendanceAgent) {
        @JvmStatic
        @JvmOverloads
        fun instance(application: Application = AttendanceConfig.application): AttendanceAgent {
            return getInstance(application)
        }
    }
}
