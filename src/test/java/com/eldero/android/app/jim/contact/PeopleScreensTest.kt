/*
 * Checks the layout of the people screens. Each test reaches a screen through Steps, the SPI
 * services or a direct Intent, then calls PeopleSteps.assertInWindow. That call waits until every
 * listed text or "#id" view is shown whole inside the window. The tests run through contacts, the
 * organisation trees and a user's profile; then my groups, a group's settings, its members, QR
 * code and bulletins; and finally the person selector and group creation. tearDown closes the
 * driver before stopping StubServer.
 */
package com.eldero.android.app.jim.contact

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.eldero.android.app.jim.R
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.selector.ui.PersonSelector
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.stub.server.StubServer
import java.time.Duration
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The people part's screens as a user sees them: on each, the views that carry its job (title,
 * content, controls) are shown whole inside the window, not pushed below it or covered.
 */
@RunWith(RobolectricTestRunner::class)
class PeopleScreensTest {

    private val driver = AppDriver()

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
    }

    /** 李四 belongs to two organisations: the contacts tab, both trees, 张三's page and its remark editor. */
    @Test
    fun contactsOrganisationsAndAUsersPage() {
        StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=lisi:Ls@123456")
        // Gives the launcher's own navigation to the main page time to finish, so it cannot close
        // screens opened after it.
        driver.pump(Duration.ofSeconds(2))
        Steps.run(driver, "tab=通讯录")
        // A "#" target is matched by view id and any other target by the exact text shown.
        PeopleSteps.assertInWindow(driver, "the contacts tab", "通讯录", "#iv_create_group", "#et_search", "我的群组", "示例组织", "组织架构")

        driver.clickText("组织架构")
        PeopleSteps.assertInWindow(driver, "the organisation tree", "组织架构", "#iv_back", "#et_search", "示例组织", "办公室", "（2人）", "#include_lower_level")
        driver.clickText("办公室")
        PeopleSteps.assertInWindow(driver, "a unit of the tree", "办公室", "张三", "王五", "科员")
        // Finishing the top activity goes back one screen without going through the back handling.
        driver.top!!.finish()

        // The entry's label is matched by "contains", so the full label does not need to be known.
        driver.waitFor("the other organisations' entry") { PeopleSteps.findTextContaining(driver, "我的其他组织") != null }
        driver.tap(PeopleSteps.findTextContaining(driver, "我的其他组织")!!)
        PeopleSteps.assertInWindow(driver, "the other organisations", "组织架构", "#et_search", "示例分部", "综合科")
        driver.top!!.finish()

        // The profile is opened straight through UserSpi; the waits that follow make sure the data
        // has loaded before the layout check.
        service(UserSpi::class)!!.startUserProfileActivity(driver.top!!, "u-zhangsan", "")
        driver.waitFor("张三's page") { Steps.isOn(driver, PeopleSteps.USER_PROFILE) && driver.findText("1001") != null }
        PeopleSteps.assertInWindow(driver, "a user's page", "#iv_back", "张三", "基本信息", "1001", "发消息", "打电话")
        // the remark card comes after the unit cards: a short window shows it once the list is scrolled
        Steps.run(driver, "scroll=#rv_hierarchy_info")
        PeopleSteps.assertInWindow(driver, "the remark card", "备注信息", "请设置")
        driver.clickText("请设置")
        driver.waitFor("the remark editor") { Steps.isOn(driver, PeopleSteps.EDIT_REMARK) }
        PeopleSteps.assertInWindow(driver, "the remark editor", "修改备注", "保存", "#et_remark_content")
    }

    /** 项目协调群 of 张三: my groups, its settings, members (a row opens the member's page), QR code and bulletins. */
    @Test
    fun myGroupsAndAGroupsPages() {
        PeopleSteps.startLoggedIn(driver)
        service(GroupSpi::class)!!.startMyGroupActivity(driver.top!!)
        // The group is listed with its member count.
        PeopleSteps.assertInWindow(driver, "my groups", "我的群组", "发起群聊", "#tab_layout", "项目协调群", "3人")

        service(GroupSpi::class)!!.startGroupChatSettingsActivity(driver.top!!, PeopleSteps.DEMO_GROUP)
        PeopleSteps.assertInWindow(driver, "the group's settings", "群聊信息", "群聊名称", "项目协调群", "查找聊天内容", "群成员", "群二维码")

        driver.clickText("群成员")
        PeopleSteps.assertInWindow(driver, "the members", "群成员3人", "添加", "#et_search", "张三（张三）", "群主", "李四（李四）")
        driver.clickText("李四（李四）")
        // Opening the profile from the member's row checks the row's click as well as the profile.
        driver.waitFor("李四's page from his row") { Steps.isOn(driver, PeopleSteps.USER_PROFILE) && driver.findText("1002") != null }
        // Two screens are closed in turn: the profile, then the members list. The pump between
        // them lets the members list become the top activity before it is finished.
        driver.top!!.finish()
        driver.pump()
        driver.top!!.finish()
        driver.waitFor("the group's settings again") { Steps.isOn(driver, PeopleSteps.GROUP_SETTING) }

        driver.clickText("群二维码")
        PeopleSteps.assertInWindow(driver, "the group's QR code", "群二维码", "项目协调群", "#iv_group_qr_code", "保存图片", "分享")
        driver.top!!.finish()
        driver.waitFor("the group's settings again") { Steps.isOn(driver, PeopleSteps.GROUP_SETTING) }

        val content = "周五下午三点开会"
        // Tapping the bulletin entry opens the bulletin editor.
        driver.clickText("群公告")
        PeopleSteps.assertInWindow(driver, "the bulletin editor", "新建群公告", "发布", "#et_bulletin_content")
        // The text typed here is checked again in the bulletin list and on its page.
        driver.type(R.id.et_bulletin_content, content)
        driver.click(R.id.tv_operation)
        driver.waitFor("the bulletin list") { Steps.isOn(driver, PeopleSteps.GROUP_BULLETIN) }
        PeopleSteps.assertInWindow(driver, "the bulletins", "群公告", "张三", content, "#tv_read_status", "#fab_add_bulletin")
        driver.clickText(content)
        driver.waitFor("the bulletin's page") { Steps.isOn(driver, PeopleSteps.BULLETIN_DETAIL) }
        PeopleSteps.assertInWindow(driver, "the bulletin's page", "群公告", "张三", content, "#tab_layout", "#view_pager")
        // The tab label contains a count, so it is found by "contains" and tapped as a view.
        driver.waitFor("the unread tab") { PeopleSteps.findTextContaining(driver, "未读") != null }
        driver.tap(PeopleSteps.findTextContaining(driver, "未读")!!)
        PeopleSteps.assertInWindow(driver, "the bulletin's unread page", "李四", "王五")
    }

    /** A new group from my groups: the person selector, its search, the path over its tree, the group's page; then the forward dialog. */
    @Test
    fun personSelectorAndGroupCreation() {
        PeopleSteps.startLoggedIn(driver)
        service(GroupSpi::class)!!.startMyGroupActivity(driver.top!!)
        driver.waitFor("my groups") { Steps.isOn(driver, PeopleSteps.MY_GROUP) && driver.findText("发起群聊") != null }
        driver.clickText("发起群聊")
        driver.waitFor("the person selector") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) }
        PeopleSteps.assertInWindow(driver, "the person selector", "#iv_back", "#et_search", "李四", "#btn_selector_selected_confirm")
        driver.clickText("李四")
        // The count text in the confirm bar is checked after picking one person.
        PeopleSteps.assertInWindow(driver, "the chosen bar", "确定(2/3000)", "#tv_selector_selected_count")

        driver.click(R.id.et_search)
        // Tapping the search box opens a separate search screen, recognised by its class name.
        driver.waitFor("the selector's search") { Steps.isOn(driver, SELECT_FROM_SEARCH) }
        driver.type(R.id.et_search, "王五")
        PeopleSteps.assertInWindow(driver, "the selector's search", "#et_search", "取消", "#btn_selector_selected_confirm")
        // Going back from search should land on the selector again.
        driver.back()
        driver.waitFor("the person selector again") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) }
        driver.clickText("按架构选")
        driver.clickText("办公室")
        // The breadcrumb's TextViews are read in order, and they must equal the three levels
        // exactly.
        driver.waitFor("the path 通讯录 示例组织 办公室 over the unit") {
            (driver.find(driver.id("rv_title")) as? ViewGroup)?.children?.map { (it as TextView).text.toString() }?.toList() == listOf("通讯录", "示例组织", "办公室")
        }

        // Confirming the picks opens the page for creating a group.
        driver.click(R.id.btn_selector_selected_confirm)
        driver.waitFor("the new group's page") { Steps.isOn(driver, PeopleSteps.CREATE_GROUP) }
        PeopleSteps.assertInWindow(driver, "the new group's page", "创建群聊", "#iv_avatar", "群聊名称", "#et_content", "群成员", "完成")

        val message = "材料已经发你邮箱了"
        val caller = driver.top!!
        // The forward selector is started directly with a Forward scene and the message, from
        // whichever screen is on top.
        caller.startActivity(
            Intent(caller, PersonSelector::class.java)
                .putExtra(PersonSelector.INPUT, PersonSelectorScene.Forward(forwardMessage = message, forwardIds = ""))
        )
        driver.waitFor("the forward selector") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) }
        PeopleSteps.assertInWindow(driver, "the forward selector", "#iv_back", "多选", "#et_search", "李四")
        driver.clickText("李四")
        // Tapping a person in forward mode brings up the send dialog, with the message and a send
        // count of one.
        PeopleSteps.assertInWindow(driver, "the forward dialog", "发送给：", message, "#et_leave_message", "取消", "发送(1)")
    }

    private companion object {
        /**
         * Compared with the top activity's class name through Steps.isOn.
         */
        const val SELECT_FROM_SEARCH = "com.eldero.android.app.jim.selector.ui.search.SelectFromSearch"
    }
}
