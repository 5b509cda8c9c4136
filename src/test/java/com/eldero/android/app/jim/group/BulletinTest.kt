package com.eldero.android.app.jim.group

import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.PeopleArea
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Bulletins of 项目协调群: the group has none, so the owner's 群公告 entry opens the editor first;
 * the published bulletin is listed and opens in its detail page.
 */
@RunWith(RobolectricTestRunner::class)
class BulletinTest {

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

    @Test
    fun writeABulletinAndReadIt() {
        val content = "本周五下午三点在三楼会议室开会"
        service(GroupSpi::class)!!.startGroupChatSettingsActivity(driver.top!!, PeopleSteps.DEMO_GROUP)
        driver.waitFor("the group's settings") { Steps.isOn(driver, PeopleSteps.GROUP_SETTING) && driver.findText("群公告") != null }
        driver.clickText("群公告")

        driver.waitFor("the bulletin editor") { Steps.isOn(driver, PeopleSteps.EDIT_BULLETIN) }
        driver.type(R.id.et_bulletin_content, content)
        driver.click(R.id.tv_operation)
        driver.waitFor("the bulletin on the server") { PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).bulletins.isNotEmpty() }
        assertEquals(content, PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).bulletins.single().content)

        driver.waitFor("the bulletin list") { Steps.isOn(driver, PeopleSteps.GROUP_BULLETIN) && driver.findText(content) != null }
        driver.clickText(content)
        driver.waitFor("the bulletin's page") { Steps.isOn(driver, PeopleSteps.BULLETIN_DETAIL) && driver.findText(content) != null }
        assertNotNull(driver.findText("张三"))
    }
}
