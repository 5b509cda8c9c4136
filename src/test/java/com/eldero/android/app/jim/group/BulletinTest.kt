/*
 * Drives the group bulletin flow on Robolectric: the owner opens the group's settings through the
 * GroupSpi service, writes a bulletin, and the test checks both the stub server's PeopleArea
 * record and the screens that follow. Each wait polls the driver until the named screen or text
 * appears, so the steps must run in this order. The last part switches accounts with a Steps
 * script and measures the banner against the chat's last card in window coordinates.
 */
package com.eldero.android.app.jim.group

import android.view.View
import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.im.ui.widget.BulletinTopBanner
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.PeopleArea
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Bulletins of 项目协调群: the group has none, so the owner's 群公告 entry opens the editor first;
 * the published bulletin is listed and opens in its detail page, and sits over the group's chat
 * for the other members.
 */
@RunWith(RobolectricTestRunner::class)
class BulletinTest {

    /**
     * Each test gets its own driver: setUp logs in through it, and tearDown closes it before
     * stopping the StubServer, so no server state carries into the next test.
     */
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
        // Publishing finishes asynchronously, so the test waits for the server's group record
        // before reading it; single() then also fails if more than one bulletin was stored.
        driver.waitFor("the bulletin on the server") { PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).bulletins.isNotEmpty() }
        assertEquals(content, PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).bulletins.single().content)

        driver.waitFor("the bulletin list") { Steps.isOn(driver, PeopleSteps.GROUP_BULLETIN) && driver.findText(content) != null }
        driver.clickText(content)
        driver.waitFor("the bulletin's page") { Steps.isOn(driver, PeopleSteps.BULLETIN_DETAIL) && driver.findText(content) != null }
        assertNotNull(driver.findText("张三"))

        // 李四 opens the group: its chat (the last card, 王五's) stays in sight under the banner
        Steps.run(driver, "back,back,back,tab=我的,tap=退出登录,tap=#dialog_positive_btn,wait=2000,login=lisi:Ls@123456," +
            "tab=通讯录,tap=我的群组,tap=项目协调群")
        driver.waitFor("the banner and the chat") { driver.findText(content) != null && driver.findText("王五") != null }
        driver.pump()
        var banner: View = driver.findText(content)!!
        // The text view that was found sits inside the banner, so the loop climbs its parents
        // until it reaches the BulletinTopBanner itself, whose full height is needed below.
        while (banner !is BulletinTopBanner) banner = banner.parent as View
        val bannerAt = IntArray(2).also { banner.getLocationInWindow(it) }
        val cardAt = IntArray(2).also { driver.findText("王五")!!.getLocationInWindow(it) }
        // Both values are window y coordinates. For example, a banner at 200 with a height of 120
        // ends at 320, so 王五's card must start at 320 or further down for the assertion to hold.
        assertTrue("the banner (to ${bannerAt[1] + banner.height}) leaves the card (at ${cardAt[1]}) in sight", bannerAt[1] + banner.height <= cardAt[1])
    }
}
