/*
 * Logs in as zhangsan in setUp. Then, for each built-in shortcut, the test taps its title, waits
 * for the named activity, goes back and waits for the main page, so every shortcut starts from the
 * same screen. One driver per test instance is closed in tearDown.
 */
package com.eldero.android.app.jim.message

import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The messages tab's shortcuts that the server gives as the app's built-in ones (会议, 日程, 工作日志)
 * open their own screens, each one back to the main page.
 */
@RunWith(RobolectricTestRunner::class)
class WorkbenchShortcutTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
    }

    @After
    fun tearDown() = driver.close()

    @Test
    fun builtInShortcutsOpenTheirScreens() {
        // Pairs each shortcut title with the full class name of the screen it must open; a
        // mismatch shows only as a waitFor timeout naming both.
        listOf(
            "会议" to "com.eldero.android.jmeeting.ui.MeetingMainActivity",
            "日程" to "com.eldero.android.schedule.ui.ScheduleMainActivity",
            "工作日志" to "com.ixlevik.android.worklog.pages.WorkLogActivity",
        ).forEach { (title, screen) ->
            Steps.run(driver, "tap=$title")
            driver.waitFor("$screen from $title") { Steps.isOn(driver, screen) }
            driver.back()
            // Waiting for the main page before the next title keeps the next tap from landing on
            // the screen that is still closing.
            driver.waitFor("the main page after $title") { Steps.isOn(driver, Steps.MAIN) }
        }
    }
}
