/*
 * Exercises group-member management against the stub server: each test opens the group's settings
 * through the GroupSpi service, drives the UI with AppDriver, then checks PeopleArea's group
 * record, which the app's requests change. openMembers is the shared path into the member list,
 * and it can be called again after the top screen is finished. One test installs a failing route
 * to check that a failed switch request is sent only once and that the switch turns back.
 */
package com.eldero.android.app.jim.group

import android.view.View
import android.widget.TextView
import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.jim.widgets.button.SwitchButton
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.swipelayout.SwipeLayout
import com.eldero.stub.server.PeopleArea
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.fail
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The members of 项目协调群, reached from its settings: 张三, the owner, removes 王五 with the row's
 * swipe action, then invites him again through the person selector; a tap on a member's row (the
 * content of its swipe layout) opens the member's profile; the settings' 群聊名称 renames the
 * group with 保存.
 */
@RunWith(RobolectricTestRunner::class)
class GroupMemberTest {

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

    /**
     * Opens the settings and then the member list, waiting for each screen. The member header is
     * matched by containment because it carries the count, as in 群成员3人.
     */
    private fun openMembers() {
        service(GroupSpi::class)!!.startGroupChatSettingsActivity(driver.top!!, PeopleSteps.DEMO_GROUP)
        driver.waitFor("the group's settings") { Steps.isOn(driver, PeopleSteps.GROUP_SETTING) && driver.findText("群成员") != null }
        driver.clickText("群成员")
        driver.waitFor("the members") { Steps.isOn(driver, PeopleSteps.GROUP_MEMBER) && PeopleSteps.findTextContaining(driver, "群成员") != null }
    }

    @Test
    fun inviteAndRemoveAMember() {
        openMembers()
        driver.waitFor("the three members") { driver.findText("群成员3人") != null }

        // the swipe action of 王五's row, then the confirmation
        val name = PeopleSteps.findTextContaining(driver, "王五（王五）") ?: throw AssertionError("no row of 王五")
        // Walks up from the name's text view to the enclosing SwipeLayout, which holds the row's
        // 删除 action. If no SwipeLayout is found, row ends as null and the cast below fails.
        var row = name.parent
        while (row != null && row !is SwipeLayout) row = row.parent
        val remove = PeopleSteps.findView(row as SwipeLayout) { it is TextView && it.text.toString() == "删除" }
            ?: throw AssertionError("no remove action on 王五's row")
        // performClick on the action view triggers it directly, without first swiping the row
        // open.
        remove.performClick()
        driver.waitFor("the confirmation") { driver.findText("确认移出") != null }
        driver.click(R.id.btn_positive)
        driver.waitFor("王五 removed on the server") { "u-wangwu" !in PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).members }

        // back in through the person selector: 王五 from the recent chats
        driver.top!!.finish()
        driver.pump()
        openMembers()
        driver.waitFor("the two members") { driver.findText("群成员2人") != null }
        driver.click(R.id.tv_operation)
        driver.waitFor("the person selector") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) && driver.findText("王五") != null }
        driver.clickText("王五")
        // The selector's counter includes the two remaining members, so picking 王五 makes 3 out of
        // the 3000 limit.
        driver.waitFor("王五 chosen") { driver.findText("确定(3/3000)") != null }
        driver.click(R.id.btn_selector_selected_confirm)
        driver.waitFor("王五 invited on the server") { "u-wangwu" in PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).members }
        assertTrue("u-lisi" in PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).members)
        // 李四 must still appear exactly once: re-inviting 王五 must not add a second copy of an
        // existing member.
        assertFalse(PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).members.count { it == "u-lisi" } > 1)
    }

    @Test
    fun renameTheGroupWithSave() {
        service(GroupSpi::class)!!.startGroupChatSettingsActivity(driver.top!!, PeopleSteps.DEMO_GROUP)
        driver.waitFor("the group's settings") { Steps.isOn(driver, PeopleSteps.GROUP_SETTING) && driver.findText("群聊名称") != null }
        driver.clickText("群聊名称")
        PeopleSteps.assertInWindow(driver, "the rename page", "修改群名称", "保存", "#name_edit")
        driver.type(driver.id("name_edit"), "项目协调二群")
        driver.clickText("保存")
        driver.waitFor("the new name on the server") { PeopleArea.groups.getValue(PeopleSteps.DEMO_GROUP).name == "项目协调二群" }
    }

    @Test
    fun aFailedJoinPermissionSwitchTurnsBackWithOneRequest() {
        val requests = AtomicInteger()
        // The failing route is registered before the settings open, so the first toggle already
        // gets the 500 response. Every call to the route is counted.
        StubServer.start().routes.post("/api-gateway/jpaas-jim-web-server/manager/group/apply/set-join-permission") {
            requests.incrementAndGet()
            fail(500, "服务器出错了")
        }
        service(GroupSpi::class)!!.startGroupChatSettingsActivity(driver.top!!, PeopleSteps.DEMO_GROUP)
        driver.waitFor("the group's settings") { Steps.isOn(driver, PeopleSteps.GROUP_SETTING) && driver.findText("群聊名称") != null }
        // The switch lies further down the settings list, so the list is scrolled before the test
        // looks for the label.
        Steps.run(driver, "scroll=#rv_conversation_setting")
        driver.waitFor("the join permission switch") { driver.findText("入群许可") != null }
        // The SwitchButton is searched for only inside the label's parent, so the switch belonging
        // to 入群许可 is the one taken.
        val switch = PeopleSteps.findView(driver.findText("入群许可")!!.parent as View) { it is SwitchButton } as SwitchButton
        switch.performClick()
        driver.waitFor("the switch back off") { requests.get() > 0 && !switch.isChecked }
        // After the switch turns back, three more seconds pass. A count that is still 1 shows that
        // turning back sent no second request.
        driver.pump(Duration.ofSeconds(3))
        assertEquals(1, requests.get())
        assertFalse(switch.isChecked)
    }

    @Test
    fun tappingAMemberOpensTheProfile() {
        openMembers()
        driver.waitFor("李四's row") { driver.findText("李四（李四）") != null }
        driver.clickText("李四（李四）")
        // The profile is recognized by the user-profile screen together with 李四's email, so the
        // tap is shown to reach that member's own profile.
        driver.waitFor("李四's profile") { Steps.isOn(driver, PeopleSteps.USER_PROFILE) && driver.findText("lisi@example.com") != null }
    }
}
