package com.eldero.android.app.jim.attendance

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.eldero.android.app.jim.attendance.ui.FastPunchResultActivity
import com.eldero.android.app.jim.base.spi.AttendanceSpi
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jssdk.ContainerPage
import com.eldero.android.jssdk.JssdkPluginTest
import com.eldero.stub.server.AttendanceArea
import com.eldero.stub.server.StubServer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Fast punch against the stand-in server, run on the H5 container the app opens: 张三's punch
 * settings ask for a punch by Wi-Fi or by location in a work window around now; at the office the
 * punch is recorded by the server as a work punch and the result screen shows it. (Nothing in the
 * app starts AttendanceSpi.fastPunch: the test starts it on the container.)
 */
@RunWith(RobolectricTestRunner::class)
class FastPunchTest {

    companion object {
        private const val SSID = "JIM-Office"
        private const val BSSID = "02:1a:11:f0:00:01"
        private const val LATITUDE = 36.6512
        private const val LONGITUDE = 117.1201
    }

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
    }

    private fun hhmm(time: Long) = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))

    /** Work now (a window of an hour either side), off work six hours later, punched by [method]. */
    private fun settings(method: String, wifi: List<Pair<String, String>> = emptyList(),
                         points: List<Triple<String, Double, Double>> = emptyList()): JsonObject {
        val now = System.currentTimeMillis()
        return AttendanceArea.setting(punchMethod = method, workTime = hhmm(now),
            offWorkTime = hhmm(now + 6 * 3_600_000L), wifi = wifi, points = points)
    }

    /** 张三 with [setting] and location granted, on the container the app opened. */
    private fun openContainer(setting: JsonObject): ContainerPage {
        StubServer.start()
        AttendanceArea.settings["u-zhangsan"] = setting
        AttendanceArea.punches.clear()
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        return JssdkPluginTest.openContainer(driver)
    }

    /** The position of the office, as the device's location providers report it. */
    private fun atTheOffice() {
        val locationManager = driver.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationManager.allProviders.forEach { provider ->
            shadowOf(locationManager).setProviderEnabled(provider, true)
            shadowOf(locationManager).simulateLocation(Location(provider).apply {
                latitude = LATITUDE
                longitude = LONGITUDE
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                accuracy = 10f
            })
        }
    }

    /** Starts the fast punch on [page]'s container, waits for the punch and its result screen. */
    private fun punch(page: ContainerPage): AttendanceArea.Punch {
        service(AttendanceSpi::class)!!.fastPunch(page.container as FragmentActivity)
        driver.waitFor("the punch to reach the server", Duration.ofSeconds(40)) {
            atTheOffice()
            AttendanceArea.punchesToday("u-zhangsan").isNotEmpty()
        }
        driver.waitFor("the result screen") { Steps.isOn(driver, FastPunchResultActivity::class.java.name) }
        return AttendanceArea.punchesToday("u-zhangsan").single()
    }

    @Test
    fun wifiPunchIsRecordedAndShown() {
        val page = openContainer(settings("0", wifi = listOf(SSID to BSSID)))
        val wifiManager = driver.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(SSID)
        shadowOf(info).setBSSID(BSSID)
        shadowOf(wifiManager).setConnectionInfo(info)

        val punch = punch(page)
        assertEquals("a work punch", 1, punch.type)
        assertEquals(AttendanceArea.CODE_SUCCESS, punch.code)
        assertTrue("the parameters are sent encrypted", punch.params.isNotEmpty() && !punch.params.contains(SSID))
        val screen = driver.top as FastPunchResultActivity
        assertEquals("上班极速打卡成功", screen.binding.includeContent.tvAttendanceMsg.text.toString())
        val line = screen.binding.includeContent.tvAttendanceResult.text.toString()
        assertTrue(line, line.contains("上班打卡") && line.contains(SSID))
        assertTrue("the punch is remembered for today", AttendancePrefs.lastPunchInTime > 0)

        // the punch settings changed on the page: the page has the app refresh them (sound plugin)
        AttendanceArea.settings["u-zhangsan"] = settings("1", points = listOf(Triple("济南办公区", LATITUDE, LONGITUDE)))
        page.exec("SoundPlugin", "fastPunchSettingRefresh")
        driver.waitFor("the refreshed settings") { AttendancePrefs.userSetting?.punchMethod == "1" }
    }

    @Test
    fun locationPunchIsRecordedAndShown() {
        val page = openContainer(settings("1", points = listOf(Triple("济南办公区", LATITUDE, LONGITUDE))))

        val punch = punch(page)
        assertEquals("a work punch", 1, punch.type)
        assertEquals(AttendanceArea.CODE_SUCCESS, punch.code)
        val screen = driver.top as FastPunchResultActivity
        assertEquals("上班极速打卡成功", screen.binding.includeContent.tvAttendanceMsg.text.toString())
        val line = screen.binding.includeContent.tvAttendanceResult.text.toString()
        assertTrue(line, line.contains("上班打卡") && line.contains("济南办公区"))

        // the banner: its title, then the punch, then 我知道了, which closes it
        val top = { view: View -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        assertTrue(top(screen.binding.includeTitle.root) < top(screen.binding.includeContent.root) &&
            top(screen.binding.includeContent.root) < top(screen.binding.includeAction.root))
        Steps.run(driver, "tap=我知道了")
        driver.waitFor("the banner to close") { !Steps.isOn(driver, FastPunchResultActivity::class.java.name) }
    }
}
