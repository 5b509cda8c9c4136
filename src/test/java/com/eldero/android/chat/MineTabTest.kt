/*
 * Logs in, opens the Mine tab, checks the user's name, then logs out through the confirmation and
 * waits for the login screen.
 */
package com.eldero.android.chat

import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/** The Mine tab shows the logged-in user, and logging out there leads back to the login screen. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        ChatModuleSteps.startLoggedIn(driver)
    }

    @After
    fun tearDown() = driver.close()

    @Test
    fun showsTheUserAndLogsOut() {
        Steps.run(driver, "tab=我的")
        driver.waitFor("the user's name on the Mine tab") { driver.findText("张三") != null }
        driver.click(R.id.jrbtn_logout)
        driver.waitFor("the logout question") { driver.findText("是否退出登录") != null }
        driver.clickText("退出登录")
        // Waits up to 30 seconds for the login screen, because logging out passes through several
        // screens.
        driver.waitFor("the login screen", Duration.ofSeconds(30)) { Steps.isOn(driver, Steps.LOGIN) }
    }
}
