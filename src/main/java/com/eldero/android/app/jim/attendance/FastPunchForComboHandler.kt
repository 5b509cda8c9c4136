/*
 * Handles a fast-punch location result in the mode where both the configured address range and
 * Wi-Fi must match. For a non-null location it asks AttendanceManager to check the address and
 * then the Wi-Fi. It builds JSON punch parameters from the coordinates and the manager's current
 * address, MAC and SSID fields, and stores display text on the manager. It then encrypts the JSON
 * with sm2Encode and submits it through punchResult inside scopeNet. A null location is only
 * logged, and a failed check does nothing at all.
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
// ① 极速打卡：Wi-Fi 与位置同时满足才打卡，参数带上 Wi-Fi 信息
// ------------------------------------------------------------------
internal class FastPunchForComboHandler(
    private val response: AttendanceUserSettingResponse,
    private val manager: AttendanceManager,
) : (Location?, String) -> Unit {
    override fun invoke(location: Location?, message: String) {
        if (location != null) {
            LogDog.i("极速打卡定位成功, message-$message", "AttendanceManager")
            // && short-circuits, so checkWifi runs only after the address check has passed.
            if (manager.checkAddress(response, location.latitude, location.longitude)
                && manager.checkWifi(response)
            ) {
                val punchParams = JSONObject().apply {
                    put("latitude", location.latitude)
                    put("longitude", location.longitude)
                    put("addressName", manager.currentAddress)
                    put("type", "1")
                    // The isCheat key is added only when buildMinVersionS() is true; on older
                    // builds it is absent rather than 0, because Location.isMock exists from
                    // Android S.
                    if (buildMinVersionS()) put("isCheat", if (location.isMock) 1 else 0)
                    put("wifiMac", manager.currentMacAddress)
                    put("wifiName", manager.currentSsid)
                }.toString()
                // Address and SSID are joined with a comma, e.g. "Gate 1" and "Office" give "Gate
                // 1,Office".
                manager.punchWifiAddressText = "${manager.currentAddress},${manager.currentSsid}"
                val encryptedParams = sm2Encode(
                    punchParams,
                    "04c8d843c55337857a856e1f69f6675536444386843555bfe16453d3b50852eb33f3a8a1f61ae614366cff8f3fedb9a5be8cb1d5510989ec5213a8ce186275bc85"
                )
                // Submission runs in scopeNet, so invoke returns before the request completes.
                scopeNet {
                    manager.punchResult(encryptedParams, location)
                }
            }
        } else {
            LogDog.e("定位失败, message-$message", "AttendanceManager")
        }
    }
}
