/*
 * Drives the app's fast punch from login to the result screen in Robolectric, once by Wi-Fi and
 * once by location. Each test first stores punch settings for the user in AttendanceArea, with a
 * work time taken from the current clock. It then logs in through AppDriver and Steps. It waits
 * until StubServer has a punch for today and FastPunchResultActivity is on top, then checks the
 * stored punch, the screen text and AttendancePrefs. The logout test instead sets an office away
 * from HostLocation, so the punch keeps a GetLocationUtil listener registered until logout removes
 * it.
 */
package com.eldero.android.app.jim.attendance

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.view.View
import com.eldero.android.app.jim.HostLocation
import com.eldero.android.app.jim.attendance.ui.FastPunchResultActivity
import com.eldero.android.app.jim.base.utils.GetLocationUtil
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/**
 * Fast punch against the stand-in server, started by the app's main page when 张三 has logged in:
 * his punch settings ask for a punch by Wi-Fi or by location in a work window around now; at the
 * office (where the host phone is) the punch is recorded by the server as a work punch and the
 * result screen shows it. Logging out stops a punch still waiting to reach the office.
 */
@RunWith(RobolectricTestRunner::class)
class FastPunchTest {

    companion object {
        /**
         * The network the Wi-Fi test connects the shadow WifiManager to, and the only network in
         * that user's Wi-Fi punch list. The assertions look for this SSID in the result line and
         * check it is absent from the sent parameters.
         */
        private const val SSID = "JIM-Office"
        private const val BSSID = "02:1a:11:f0:00:01"
    }

    /**
     * A single driver per test instance; tearDown closes it, so each test gets a fresh app.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() {
        // The driver is closed before the server stops, so no screen is still calling a server
        // that has gone.
        driver.close()
        StubServer.stop()
    }

    /**
     * Formats in the default locale and time zone. The app reads these settings on the same clock,
     * so the window stays centred on now.
     */
    private fun hhmm(time: Long) = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(time))

    /** Work now (a window of an hour either side), off work six hours later, punched by [method]. */
    private fun settings(method: String, wifi: List<Pair<String, String>> = emptyList(),
                         points: List<Triple<String, Double, Double>> = emptyList()): JsonObject {
        // Example: at 09:15, workTime is "09:15" and offWorkTime is "15:15" (6 × 3,600,000 ms
        // later). A late-evening start wraps past midnight, for example "21:00" becomes "03:00".
        val now = System.currentTimeMillis()
        return AttendanceArea.setting(punchMethod = method, workTime = hhmm(now),
            offWorkTime = hhmm(now + 6 * 3_600_000L), wifi = wifi, points = points)
    }

    /** 张三, with [setting] and location granted, logs in: his main page opens. */
    private fun logIn(setting: JsonObject) {
        // The server is started before the settings map is written, and punches are cleared so
        // that punch() can expect exactly one entry.
        StubServer.start()
        AttendanceArea.settings["u-zhangsan"] = setting
        AttendanceArea.punches.clear()
        // Location is granted before launch, because the main page starts the punch as soon as it
        // opens after login.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
    }

    /** Waits for the punch the main page started and for its result screen. */
    private fun punch(): AttendanceArea.Punch {
        // This allows 40 s rather than the default, since the punch first has to find the Wi-Fi
        // network or the position before it sends.
        driver.waitFor("the punch to reach the server", Duration.ofSeconds(40)) {
            AttendanceArea.punchesToday("u-zhangsan").isNotEmpty()
        }
        driver.waitFor("the result screen") { Steps.isOn(driver, FastPunchResultActivity::class.java.name) }
        // single() fails the test if the main page sent more than one punch.
        return AttendanceArea.punchesToday("u-zhangsan").single()
    }

    @Test
    fun wifiPunchIsRecordedAndShown() {
        // The connection info is set before logIn, because the punch reads the current network as
        // soon as the main page starts it.
        val wifiManager = driver.app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(SSID)
        shadowOf(info).setBSSID(BSSID)
        shadowOf(wifiManager).setConnectionInfo(info)
        logIn(settings("0", wifi = listOf(SSID to BSSID)))

        val punch = punch()
        assertEquals("a work punch", 1, punch.type)
        assertEquals(AttendanceArea.CODE_SUCCESS, punch.code)
        // Encrypted parameters must be non-empty and must not contain the SSID in plain text.
        assertTrue("the parameters are sent encrypted", punch.params.isNotEmpty() && !punch.params.contains(SSID))
        val screen = driver.top as FastPunchResultActivity
        assertEquals("上班极速打卡成功", screen.binding.includeContent.tvAttendanceMsg.text.toString())
        val line = screen.binding.includeContent.tvAttendanceResult.text.toString()
        assertTrue(line, line.contains("上班打卡") && line.contains(SSID))
        assertTrue("the punch is remembered for today", AttendancePrefs.lastPunchInTime > 0)

        // the punch settings changed on a page: the page has the app refresh them (sound plugin)
        driver.back()
        // Opens the container page through the search box, because the refresh request is sent
        // from a page loaded in the container.
        driver.click(driver.id("et_search"))
        driver.waitFor("the container's page", Duration.ofSeconds(30)) {
            Steps.isOn(driver, JssdkPluginTest.CONTAINER) && ContainerPage.loadedPage(driver.top!!) != null
        }
        // The server's settings are swapped to a location method first, so the test can only pass
        // if the app fetched them again after the plugin call.
        AttendanceArea.settings["u-zhangsan"] = settings("1", points = listOf(Triple("济南办公区", HostLocation.LATITUDE, HostLocation.LONGITUDE)))
        ContainerPage(driver, driver.top!!).exec("SoundPlugin", "fastPunchSettingRefresh")
        driver.waitFor("the refreshed settings") { AttendancePrefs.userSetting?.punchMethod == "1" }
    }

    @Test
    fun locationPunchIsRecordedAndShown() {
        logIn(settings("1", points = listOf(Triple("济南办公区", HostLocation.LATITUDE, HostLocation.LONGITUDE))))

        val punch = punch()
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

    @Test
    fun logoutStopsThePunch() {
        // an office the phone is not at: the punch keeps listening for the phone's position
        logIn(settings("1", points = listOf(Triple("青岛办公区", 36.0671, 120.3826))))
        // The shadow of this manager lists the listeners that are registered, which shows whether
        // the punch is still waiting for a position.
        val locationManager = driver.top!!.getSystemService(LocationManager::class.java)
        // A GetLocationUtil instance among the listeners means the punch started by the main page
        // is still running.
        fun punchListening() = shadowOf(locationManager).locationUpdateListeners.any { it is GetLocationUtil }
        driver.waitFor("the punch listening for the position") { punchListening() }

        Steps.run(driver, "tab=我的,tap=退出登录,tap=#dialog_positive_btn")
        driver.waitFor("the login screen", Duration.ofSeconds(30)) { Steps.isOn(driver, Steps.LOGIN) }
        // This is checked only after the login screen is on top, so that logout has finished
        // tearing down the punch.
        assertTrue("the punch stopped listening", !punchListening())
        assertNull("the punch settings are forgotten", AttendancePrefs.userSetting)
        assertTrue("no punch was sent", AttendanceArea.punches.isEmpty())
    }
}
