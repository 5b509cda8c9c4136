/*
 * Handles a fast-punch location result in the mode where either Wi-Fi or the address range is
 * enough, with Wi-Fi checked first. On a Wi-Fi match it resolves an address from the location and
 * hands it to fastPunchForWiFi. Otherwise, if the address matches, it builds location-only JSON
 * and encrypts it with sm2Encode. It then calls punchResult inside scopeNet, as the other
 * fast-punch handlers do. If neither matches, or the location is null, it only logs an error.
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
// ② 极速打卡：Wi-Fi 或位置任一满足即可，Wi-Fi 优先
// ------------------------------------------------------------------
internal class FastPunchForEitherHandler(
    private val response: AttendanceUserSettingResponse,
    private val manager: AttendanceManager,
) : (Location?, String) -> Unit {
    override fun invoke(location: Location?, message: String) {
        if (location != null) {
            // When Wi-Fi matches, checkAddress is never called for this location.
            if (manager.checkWifi(response)) {
                scopeNet {
                    // This branch resolves currentAddress from the location inside the coroutine
                    // before punching, whereas the address branch below reads whatever
                    // currentAddress already holds.
                    manager.currentAddress = manager.getAddressFromLocation(location)
                    manager.fastPunchForWiFi(manager.currentAddress)
                }
            } else if (manager.checkAddress(response, location.latitude, location.longitude)) {
                // These parameters carry no wifiMac or wifiName keys, since Wi-Fi did not match on
                // this path.
                val punchParams = JSONObject().apply {
                    put("latitude", location.latitude)
                    put("longitude", location.longitude)
                    put("addressName", manager.currentAddress)
                    put("type", "1")
                    if (buildMinVersionS()) put("isCheat", if (location.isMock) 1 else 0)
                }.toString()
                // The display text is the address alone, with no SSID appended.
                manager.punchWifiAddressText = manager.currentAddress

                val encryptedParams = sm2Encode(
                    punchParams,
                    "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"
                )
                scopeNet {
                    manager.punchResult(encryptedParams, location)
                }
            } else {
                // Unlike the other two handlers, a double miss here is logged rather than silently
                // dropped.
                LogDog.e("Wi-Fi 与位置都不在打卡范围内", "AttendanceManager")
            }
        } else {
            LogDog.e("定位失败, message-$message", "AttendanceManager")
        }
    }
}
