/*
 * Drives the whole app under Robolectric: the StubServer starts, the app launches and logs in as
 * lisi, and the test opens the site list from the messages tab's organisation bar and taps the
 * second site. The switch is then checked in three places, each polled with waitFor: the user
 * service's current organisation, the user info queried again, and the tab's title view. Last, the
 * contacts tab must show the new site's department.
 */
package com.eldero.android.app.jim.message

import android.widget.TextView
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.StubServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * 李四 works at two sites: from the app's start, the organisation bar of the messages tab opens the
 * list of both, and a tap on the other site makes it the current one (the signed-in user's site):
 * the tab's title names it and 通讯录 opens its organisation (its department 综合科).
 */
@RunWith(RobolectricTestRunner::class)
class SiteSwitchTest {

    @Test
    fun lisiSwitchesSiteFromTheOrganisationBar() {
        val driver = AppDriver()
        try {
            StubServer.start()
            driver.launch()
            Steps.run(driver, "agree,login=lisi:Ls@123456")
            // Lets two seconds of the app's pending work run after login, before the organisation
            // bar is clicked.
            driver.pump(Duration.ofSeconds(2))
            driver.click(driver.id("ll_organization"))
            PeopleSteps.assertInWindow(driver, "the site list", "示例组织", "示例分部")
            driver.clickText("示例分部")
            // Looks up the UserSpi implementation; the !! fails the test at once if none is
            // registered.
            val user = service(UserSpi::class)!!
            driver.waitFor("the other site current") { user.currentOrganization?.siteId == "site-branch" }
            // Blocks the test thread on a fresh query, so the site id is checked on the returned
            // user info as well as on the current organisation.
            assertEquals("site-branch", runBlocking { user.queryCurrentUserInfo() }?.siteId)
            driver.waitFor("the title 示例分部") { (driver.find(driver.id("tv_organization_name")) as TextView).text == "示例分部" }
            Steps.run(driver, "tab=通讯录")
            PeopleSteps.assertInWindow(driver, "示例分部's tree in 通讯录", "综合科")
        } finally {
            // The driver is closed in finally, so it is released even when an assertion or a wait
            // fails.
            driver.close()
        }
    }
}
