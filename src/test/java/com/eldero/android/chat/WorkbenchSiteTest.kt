/*
 * Logs in with the lisi account, opens 工作台, taps the organisation name and expects both sites'
 * names in the window.
 */
package com.eldero.android.chat

import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** 李四 works at two sites: on 工作台 too, a tap on the organisation's name opens the list of both. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchSiteTest {

    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun organisationNameOpensTheSiteList() {
        StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=lisi:Ls@123456,tab=工作台")
        // Two seconds let the workbench load before its name is looked up.
        driver.pump(Duration.ofSeconds(2))
        // A missing name fails with its own message instead of tapping null.
        driver.tap(driver.find(driver.id("tv_organization_name")) ?: throw AssertionError("no organisation name on 工作台"))
        PeopleSteps.assertInWindow(driver, "the site list", "示例组织", "示例分部")
    }
}
