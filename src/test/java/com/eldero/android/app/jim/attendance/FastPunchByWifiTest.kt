package com.eldero.android.app.jim.attendance

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.eldero.android.app.jim.attendance.data.FastPunchResult
import com.eldero.android.app.jim.attendance.ui.FastPunchResultActivity
import com.eldero.android.app.jim.base.spi.AttendanceSpi
import com.eldero.android.app.jim.config.SignedIn
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.AttendanceArea
import com.eldero.stub.server.StubServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Fast punch by Wi-Fi against the stand-in server: 张三's punch settings ask for Wi-Fi punching in
 * a work window around now; connected to the office Wi-Fi, the fast punch is recorded by the
 * server as a work punch and the result screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class FastPunchByWifiTest {

    companion object {
        private const val SSID = "JIM-Office"
        private const val BSSID = "02:1a:11:f0:00:01"
    }

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    private fun hhmm(time: Long) = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))

    @Test
    fun wifiPunchIsRecordedAndShown() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        SignedIn.signIn(server, "u-zhangsan")
        val now = System.currentTimeMillis()
        // work now (a window of an hour either side), off work six hours later
        AttendanceArea.settings["u-zhangsan"] = AttendanceArea.setting(
            punchMethod = "0",
            workTime = hhmm(now),
            offWorkTime = hhmm(now + 6 * 3_600_000L),
            wifi = listOf(SSID to BSSID),
        )
        AttendanceArea.punches.clear()
        AttendancePrefs.lastPunchInTime = 0
        AttendancePrefs.lastPunchOutTime = 0

        // connected to the office Wi-Fi, location granted
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val wifiManager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setSSID(SSID)
        shadowOf(wifiInfo).setBSSID(BSSID)
        shadowOf(wifiManager).setConnectionInfo(wifiInfo)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val attendance = service(AttendanceSpi::class)
        assertNotNull("AttendanceSpi is registered", attendance)
        assertEquals(SSID, attendance!!.wifiName())
        attendance.resetConfig()
        attendance.fastPunch(host)

        // the Wi-Fi matches: the address is looked up from a position fix
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        SignedIn.waitUntil("the punch to reach the server", seconds = 30) {
            locationManager.allProviders.forEach { provider ->
                shadowOf(locationManager).setProviderEnabled(provider, true)
                shadowOf(locationManager).simulateLocation(Location(provider).apply {
                    latitude = 36.6512
                    longitude = 117.1201
                    time = System.currentTimeMillis()
                    elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    accuracy = 10f
                })
            }
            AttendanceArea.punchesToday("u-zhangsan").isNotEmpty()
        }
        val punch = AttendanceArea.punchesToday("u-zhangsan").single()
        assertEquals("a work punch", 1, punch.type)
        assertEquals(AttendanceArea.CODE_SUCCESS, punch.code)
        assertTrue("the parameters are sent encrypted", punch.params.isNotEmpty() && !punch.params.contains(SSID))

        // the result screen opens with the punch
        var started: android.content.Intent? = null
        SignedIn.waitUntil("the result screen to be started") {
            started = shadowOf(host).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            started?.component?.className == FastPunchResultActivity::class.java.name
        }
        val result = started!!.getParcelableExtra<FastPunchResult>(FastPunchResultActivity.FAST_PUNCH_RESULT)
        assertEquals(FastPunchType.WORK, result!!.fastPunchType)
        assertEquals(SSID, result.punchAddress)

        val screen = Robolectric.buildActivity(FastPunchResultActivity::class.java, started).setup().get()
        assertEquals("上班极速打卡成功", screen.binding.includeContent.tvAttendanceMsg.text.toString())
        val line = screen.binding.includeContent.tvAttendanceResult.text.toString()
        assertTrue(line, line.contains("上班打卡") && line.contains(SSID))
        assertTrue("the punch is remembered for today", AttendancePrefs.lastPunchInTime > 0)
    }
}
