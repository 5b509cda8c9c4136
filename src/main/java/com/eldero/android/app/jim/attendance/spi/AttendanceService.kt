/*
 * Makes the attendance module reachable by interface: @ServiceAnno registers it under
 * AttendanceSpi, so other modules get it through the router's service(...) lookup (as
 * BaseApplication does for ConfigSpi) without referring to this class.
 */
package com.eldero.android.app.jim.attendance.spi

import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.jim.attendance.AttendanceAgent
import com.eldero.android.app.jim.attendance.utils.WiFiUtil
import com.eldero.android.app.jim.base.spi.AttendanceSpi
import com.eldero.android.app.router.api.anno.ServiceAnno

/**
 * 考勤服务：极速打卡交给 [AttendanceAgent]，Wi-Fi 信息取自 [WiFiUtil]
 */
@ServiceAnno(AttendanceSpi::class)
class AttendanceService : AttendanceSpi {

    /**
     * Calls AttendanceAgent.instance() on every access rather than caching the result.
     */
    private val agent: AttendanceAgent get() = AttendanceAgent.instance()

    override fun wifiName(): String = WiFiUtil.getWifiName()

    override fun wifiMac(): String = WiFiUtil.getWifiMac()

    override fun fastPunch(host: FragmentActivity) {
        agent.fastPunch(host)
    }

    override fun refreshFastPunchSetting() {
        agent.refreshFastPunchSetting()
    }

    override fun stopTask() {
        agent.stopTask()
    }

    override fun resetConfig() {
        agent.resetConfig()
    }
}
