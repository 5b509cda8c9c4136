/*
 * Starts StubServer with a copy of its data in which config.vpnParam.enable is set to 0, logs in,
 * completes the VPN login and waits until VpnStatus reports CONNECTED. It then feeds tunnel states
 * into VpnStatus to raise the retry dialog. The data file is named by a system property,
 * StubServer is started and stopped around each test, and VpnStatus holds the last state that
 * every wait reads. tunnelFailsThenRetry expects the tunnel up and a screen on top, and it leaves
 * no loading or dialog behind, so it can run again on the next screen.
 */
package com.eldero.android.app.jim.vpn

import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.jim.vpn.ui.VPNLoginActivity
import com.eldero.stub.server.StubServer
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.VpnStatus
import java.io.File
import java.time.Duration
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The VPN retry dialog, with the VPN on in the stand-in's data: when the tunnel fails to reach
 * its server more than three times, the screen stops it and asks, in a panel sized to its message
 * and 重新连接; a retry tapped while the tunnel is up again closes VPN连接中, on a screen of the
 * app's base (the chat) and of the chat module's (the schedule). (The stand-in's tunnel reports
 * its stop at once, so the screen asks twice and the first answer's retry brings the tunnel up.)
 */
@RunWith(RobolectricTestRunner::class)
class VpnRetryTest {

    private val driver = AppDriver()

    @Before
    fun vpnOn() {
        // Reads the shared data from the working directory; the !! below throw if it has no config
        // or no vpnParam object.
        val data = Json.parseToJsonElement(File("stubs/server/data.json").readText()).jsonObject
        val config = data["config"]!!.jsonObject
        // Map plus replaces an existing enable key, so the copy differs from the shared data only
        // in that value.
        val vpn = JsonObject(config["vpnParam"]!!.jsonObject + ("enable" to JsonPrimitive(0)))
        val file = File.createTempFile("data-vpn", ".json").apply { deleteOnExit() }
        file.writeText(JsonObject(data + ("config" to JsonObject(config + ("vpnParam" to vpn)))).toString())
        // The property is set before StubServer.start() and cleared in tearDown, so later tests in
        // the same process don't read this copy.
        System.setProperty("jim.stub.data", file.path)
        StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
        // the main page asks for the VPN account and the tunnel comes up
        driver.waitFor("the VPN login") { Steps.isOn(driver, VPNLoginActivity::class.java.name) }
        Steps.run(driver, "type=et_identity:zhangsan,type=et_password:Zs@123456,tap=#btn_login")
        driver.waitFor("the main page with the tunnel up") { Steps.isOn(driver, Steps.MAIN) && VpnStatus.getLastState() == "CONNECTED" }
    }

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
        System.clearProperty("jim.stub.data")
    }

    /** Lets the screens settle: those that finished stop listening, the loading's closing timers run out. */
    private fun settle() = driver.pump(Duration.ofSeconds(4))

    /** The tunnel retries four times; once it is up again with the dialog still asking, 重新连接. */
    private fun tunnelFailsThenRetry() {
        // Settling first lets screens left earlier stop listening, so only the screen on top
        // reacts to the failures.
        settle()
        // the phone's tunnel loses its server: it tells of each retry, as ics-openvpn does
        repeat(4) { VpnStatus.updateStateString("CONNECTRETRY", "", 0, ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET) }
        driver.waitFor("the tunnel up, the dialog asking") {
            VpnStatus.getLastState() == "CONNECTED" && driver.findText("VPN连接中") == null && driver.findText("重新连接") != null
        }
        settle()
        val button = driver.findText("重新连接")!!
        val message = button.rootView.findViewById<android.widget.TextView>(driver.id("tv_content"))
        // bottom and top are in each view's parent coordinates; the message must have text and end
        // above the button.
        assertTrue(message.text.isNotBlank() && message.bottom < button.top)
        // Less than half the window's height means the panel is sized to its message rather than
        // stretched to fill the window.
        assertTrue("the dialog wraps its content", button.rootView.height < driver.top!!.window.decorView.height / 2)
        Steps.run(driver, "tap=重新连接")
        settle()
        assertNull("VPN连接中 closed", driver.findText("VPN连接中"))
        assertNull(driver.findText("重新连接"))
    }

    @Test
    fun retryWithTheTunnelUpClosesTheLoading() {
        Steps.run(driver, "tap=李四")
        driver.waitFor("the chat") { Steps.isOn(driver, CHAT) }
        tunnelFailsThenRetry()

        Steps.run(driver, "back,tap=日程")
        driver.waitFor("the schedule") { Steps.isOn(driver, SCHEDULE) }
        tunnelFailsThenRetry()
    }

    companion object {
        private const val CHAT = "com.eldero.android.app.jim.im.ui.ChatMsgActivity"
        private const val SCHEDULE = "com.eldero.android.schedule.ui.ScheduleMainActivity"
    }
}
