/*
 * Handles a fast-punch location result in the mode where only the configured address range
 * matters. For a non-null location inside the range it builds JSON with the coordinates,
 * manager.currentAddress and type "1". It also copies the address into punchWifiAddressText,
 * encrypts the JSON with sm2Encode and submits it through punchResult inside scopeNet. An
 * out-of-range location is ignored without logging, and a null location only logs an error.
 */
package com.eldero.android.app.jim.attendance

import android.location.Location
import com.eldero.android.app.jim.attendance.data.response.AttendanceUserSettingResponse
import com.eldero.android.app.jim.utils.buildMinVersionS
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeNet
import org.json.JSONObject

// ------------------------------------------------------------------
// ③ 极速打卡：只比位置，参数不带 Wi-Fi 信息（无 wifiMac/wifiName）
// ------------------------------------------------------------------
internal class FastPunchForLocationHandler(
    private val response: AttendanceUserSettingResponse,
    private val manager: AttendanceManager,
) : (Location?, String) -> Unit {
    override fun invoke(location: Location?, message: String) {
        if (location != null) {
            LogDog.i("极速打卡定位成功, message-$message", "AttendanceManager")
            // checkWifi is never consulted here, so the Wi-Fi state has no effect on whether the
            // punch is sent.
            if (manager.checkAddress(response, location.latitude, location.longitude)) {
                val punchParams = JSONObject().apply {
                    put("latitude", location.latitude)
                    put("longitude", location.longitude)
                    put("addressName", manager.currentAddress)
                    put("type", "1")
                    // isCheat is sent only when buildMinVersionS() is true, because
                    // Location.isMock is unavailable before Android S.
                    if (buildMinVersionS()) put("isCheat", if (location.isMock) 1 else 0)
                }.toString()
                // The display text holds the address only, without an SSID.
                manager.punchWifiAddressText = manager.currentAddress

                val encryptedParams = sm2Encode(
                    punchParams,
                    "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"
                )
                // The request runs asynchronously in scopeNet, and invoke returns immediately.
                scopeNet {
                    manager.punchResult(encryptedParams, location)
                }
            }
        } else {
            LogDog.e("定位失败, message-$message", "AttendanceManager")
        }
    }
}
