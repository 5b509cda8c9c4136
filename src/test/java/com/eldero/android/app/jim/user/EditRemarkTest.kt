/*
 * Each test starts logged in through PeopleSteps and ends by closing the driver and stopping
 * StubServer. The first opens a user's page through the UserSpi service and scrolls the hierarchy
 * list to bring the remark card into view. It then edits the remark and checks both the page and
 * the relation PeopleArea stores. The second walks from the contacts tab through a group to a
 * member's page and expects 发消息 there to open that member's own chat.
 */
package com.eldero.android.app.jim.user

import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.PeopleArea
import com.eldero.stub.server.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * 李四's page: 张三 sets a remark for him on the remark card; the server keeps it and the page shows
 * it in place of his name. 王五's page, opened from his card in a group chat: 发消息 opens the chat
 * with 王五, not the group chat under the page.
 */
@RunWith(RobolectricTestRunner::class)
class EditRemarkTest {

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
    fun editARemark() {
        // The page is started from the top activity, with the last argument empty.
        service(UserSpi::class)!!.startUserProfileActivity(driver.top!!, "u-lisi", "")
        // Waits for the page's data to show, not only for the activity to be on top.
        driver.waitFor("李四's page") { Steps.isOn(driver, PeopleSteps.USER_PROFILE) && driver.findText("主任") != null }
        // the remark card comes after the unit cards, below a short window
        Steps.run(driver, "scroll=#rv_hierarchy_info")
        driver.waitFor("the remark card") { driver.findText("请设置") != null }

        driver.clickText("请设置")
        driver.waitFor("the remark editor") { Steps.isOn(driver, PeopleSteps.EDIT_REMARK) }
        driver.type(R.id.et_remark_content, "李主任")
        // tv_operation saves the remark; success means the page comes back showing the new remark.
        driver.click(R.id.tv_operation)

        driver.waitFor("the remark on 李四's page") { Steps.isOn(driver, PeopleSteps.USER_PROFILE) && driver.findText("李主任") != null }
        // The first element of the stored relation holds the remark.
        assertEquals("李主任", PeopleArea.relationOf("u-zhangsan", "u-lisi").first)
    }

    @Test
    fun sendMessageOnAPageOpenedFromAChatOpensTheirChat() {
        // tap=#tv_name taps the first shown tv_name in the top window.
        Steps.run(driver, "tab=通讯录,tap=我的群组,tap=项目协调群,tap=#tv_name,tap=发消息")
        driver.waitFor("王五's chat") { driver.findText("王五(示例组织-办公室 | 科员)") != null }
    }
}
