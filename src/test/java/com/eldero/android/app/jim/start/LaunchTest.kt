/*
 * Drives the first launch through the agreement dialog against the stub server. One test declines
 * twice and expects the app to close while still counting as first launch; the other accepts and
 * expects login.
 */
package com.eldero.android.app.jim.start

import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher: the user agreement and privacy policy, declining and accepting, then on to login. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh driver and is the
     * `running` one.
     */
    private val driver = AppDriver()

    @Before
    fun setUp() {
        // The stub server starts before launch, so the app's first requests find it.
        StubServer.start()
    }

    @After
    fun tearDown() = driver.close()

    @Test
    fun firstLaunchAsksConsentAndDeclineTwiceLeaves() {
        driver.launch()
        assertTrue(Steps.isOn(driver, Steps.LAUNCHER))
        assertNotNull("the agreement dialog", driver.findText("用户协议和隐私政策"))
        // The first decline brings up a second-chance dialog rather than closing.
        driver.click(R.id.btn_negative)
        // the second chance: decline again leaves the app
        driver.waitFor("the second-chance dialog") { driver.findText("温馨提示") != null }
        driver.click(R.id.btn_negative)
        // top becomes null once the launcher has finished and left the stack.
        driver.waitFor("the launcher to finish") { driver.top == null }
        // Declining records no consent, so the app still counts as on its first launch.
        assertTrue(AppConfig.isFirstLaunchAfterInstall)
    }

    @Test
    fun acceptingConsentRecordsItAndOpensLogin() {
        driver.launch()
        driver.click(R.id.btn_negative)
        // back from the second chance to the agreement, then accept it and the permission tip
        driver.waitFor("the second-chance dialog") { driver.findText("温馨提示") != null }
        // The positive button on the second-chance dialog goes back to the agreement, which
        // Steps.agree then accepts.
        driver.click(R.id.btn_positive)
        Steps.agree(driver)
        driver.waitFor("the login screen") { Steps.isOn(driver, Steps.LOGIN) }
        // Accepting clears the first-launch mark.
        assertFalse(AppConfig.isFirstLaunchAfterInstall)
        // history holds class names, and the login screen must be the last activity started.
        assertEquals(Steps.LOGIN, driver.history.last())
    }
}
