/*
 * Builds a timer tick handler that may start a WiFi fast punch.
 */
package com.eldero.android.app.jim.attendance

import com.eldero.android.app.jim.attendance.data.response.AttendanceUserSettingResponse
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.platform.timerx.TimerX

/**
 * Both tick arguments are ignored; each tick re-runs checkWifi against the setting and only then
 * fetches the location result and punches with it.
 */
private fun AttendanceManager.judgingPunchTick(response: AttendanceUserSettingResponse) = { _: TimerX, _: Long ->
    if(checkWifi(response)) {
        getCurrentAddressByLocation {
            scopeNet { fastPunchForWiFi(it) }
        }
    }
}
