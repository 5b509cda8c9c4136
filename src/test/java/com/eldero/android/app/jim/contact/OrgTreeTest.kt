/*
 * Walks the contacts tab into the organisation tree with AppDriver and Steps, after
 * PeopleSteps.startLoggedIn logs in before each test. It opens a unit and waits for its members to
 * be listed. It then opens a user's profile through UserSpi, as other screens do, and checks the
 * department and position shown there.
 */
package com.eldero.android.app.jim.contact

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The contacts tab against the stand-in server: 张三's organisation and its "组织架构" entry open the
 * organisation tree; its unit 办公室 lists 王五, whose page shows his department and position.
 */
@RunWith(RobolectricTestRunner::class)
class OrgTreeTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        // Each test starts from the main page with a fresh server and a logged-in user.
        PeopleSteps.startLoggedIn(driver)
    }

    @After
    fun tearDown() {
        // The driver is closed before the server stops, so open screens stop calling it first.
        driver.close()
        StubServer.stop()
    }

    @Test
    fun browseTheOrgTreeAndOpenAUser() {
        Steps.run(driver, "tab=通讯录")
        // Both texts are awaited, because the organisation name and its tree entry can be drawn at
        // different times.
        driver.waitFor("张三's organisation") { driver.findText("示例组织") != null && driver.findText("组织架构") != null }

        driver.clickText("组织架构")
        driver.waitFor("the units of 示例组织") {
            Steps.isOn(driver, PeopleSteps.CONTACT_HIERARCHY) && driver.findText("办公室") != null
        }
        // This runs after the wait, so the second unit has to be on screen together with the
        // first.
        assertNotNull(driver.findText("信息中心"))

        driver.clickText("办公室")
        driver.waitFor("the users of 办公室") { driver.findText("王五") != null && driver.findText("张三") != null }

        // the chat screen and the group pages open a user's page this way
        service(UserSpi::class)!!.startUserProfileActivity(driver.top!!, "u-wangwu", "")
        driver.waitFor("王五's page") { Steps.isOn(driver, PeopleSteps.USER_PROFILE) && driver.findText("科员") != null }
        // Matches on "contains", since the name can be shown as part of a longer text.
        assertNotNull(PeopleSteps.findTextContaining(driver, "王五"))
        assertNotNull(driver.findText("办公室"))
    }
}
