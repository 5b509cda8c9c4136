/*
 * Starts signed in through PeopleSteps, then feeds scan results straight into the top activity's
 * onActivityResult by reflection, skipping the scan screen. For each code, opens checks that the
 * expected activity comes to the top with the given texts, then goes back to the main page, so
 * every scan begins from the same screen. The group entries in PeopleArea are set before scanning,
 * one the user belongs to and one he does not. The web link is checked only from the intent the
 * app starts.
 */
package com.eldero.android.app.jim.qrcode

import android.app.Activity
import android.content.Intent
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.PeopleArea
import com.eldero.stub.server.StubServer
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * What the main page does with a scanned code, as the scan screen hands it back (SCAN_RESULT): a
 * group's code opens its chat for a member and the join screen for anyone else, a code of another
 * kind the confirmation of a PC login, a user card that user's page, a web link the web container.
 */
@RunWith(RobolectricTestRunner::class)
class ScanResultTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        PeopleSteps.startLoggedIn(driver)
    }

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
    }

    /** The main page's result handler gets [code] from the scan screen (request 100). */
    private fun scanned(code: String) {
        // Looked up on Activity and made accessible, so the call reaches whatever override the top
        // activity has.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(driver.top, 100, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
    }

    /**
     * shown lists texts that must be visible on the opened screen; with none, only the screen's
     * class is checked.
     */
    private fun opens(code: String, screen: String, vararg shown: String) {
        scanned(code)
        driver.waitFor("$screen for $code") { driver.top?.javaClass?.name == screen }
        PeopleSteps.assertInWindow(driver, screen, *shown)
        driver.back()
        // Needed because scanned always targets driver.top, which must be the main page again
        // before the next code.
        driver.waitFor("the main page") { Steps.isOn(driver, Steps.MAIN) }
    }

    @Test
    fun eachKindOfCodeOpensItsScreen() {
        // A group the signed-in user is not a member of, with its own code, so scanning it leads
        // to the join screen.
        PeopleArea.groups["g-it"] = PeopleArea.Group("g-it", "信息中心群", "u-lisi",
            CopyOnWriteArrayList(listOf("u-lisi", "u-wangwu")), qrCode = "jimgroup:g-it:7f3a")
        // The demo group, which the user belongs to, gets a known code so that scanning it opens
        // its chat.
        PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).qrCode = "jimgroup:g-demo:1c9e"
        opens("jimgroup:g-it:7f3a", "com.eldero.android.app.jim.group.ui.qrcode.JoinGroupActivity")
        opens("jimgroup:g-demo:1c9e", "com.eldero.android.app.jim.im.ui.ChatMsgActivity")
        // A code matching no other kind is handled as a PC login, whose confirmation screen must
        // show these four texts.
        opens("pc-login-5b2e", "com.eldero.android.chat.login.authpc.AuthLoginActivity", "关闭", "电脑端登录确认", "登录", "取消登录")
        // A user card: the user id, then || and a further field.
        opens("u-lisi||2", PeopleSteps.USER_PROFILE)

        // the web container is asked for the page (taken here: it does not start under this host yet)
        val page = "http://127.0.0.1/workbench/app.html"
        scanned(page)
        // Takes the intent from the shadow application's queue of started activities, so the URL
        // extra is checked without the web screen running.
        val web = shadowOf(driver.app).nextStartedActivity
        assertEquals("com.eldero.android.chat.internalmatter.InternalMatterActivity", web?.component?.className)
        assertEquals(page, web?.getStringExtra("url"))
    }
}
