/*
 * Drives the person selector inside the running app after PeopleSteps signs in. The forward tests
 * start the selector themselves with a Forward scene. They reach a person or group through the
 * recent chats, the organisation tree, a group's members or the search page, and each ends at the
 * forward dialog. The tests that send read the selector's OUTPUT extra, a JSON list of
 * SelectedItem, for the chosen id. The group-creation tests open the same selector from the
 * messages tab and count the picks on its confirm button. nameRow limits look-ups to visible
 * tv_name rows in the topmost window, because the same name can appear on several stacked pages.
 */
package com.eldero.android.app.jim.selector

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.selector.ui.PersonSelector
import com.eldero.android.app.jim.selector.ui.search.SelectFromSearch
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.StubServer
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Forwarding a message through the person selector: a tap on 李四 among the recent chats opens the
 * forward dialog; so does a tap on 王五 in the organisation tree, among 项目协调群's members, or on the
 * search page (a group on its 群组 tab too); there each tab waits with its words and the 全部 tab's
 * 联系人 title stands above its rows; 王五, once forwarded to, is offered under 最近转发 and a tap
 * there opens the forward dialog.
 * Starting a group: 王五 picked under 办公室 in the organisation tree, among a group's members, and 李四
 * on the search page reach the group being created.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardTest {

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

    /** Opens the person selector to forward [message], as a chat's 转发 does. */
    private fun openForwardSelector(message: String): Activity {
        // Started with startActivity from the top activity; the tests read the selector's result
        // from its shadow rather than through a caller.
        val caller = driver.top!!
        caller.startActivity(
            Intent(caller, PersonSelector::class.java)
                .putExtra(PersonSelector.INPUT, PersonSelectorScene.Forward(forwardMessage = message, forwardIds = ""))
        )
        // A name among the recent chats shows that the selector's first page has loaded, not only
        // started.
        driver.waitFor("the recent chats") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) && driver.findText("李四") != null }
        return driver.top!!
    }

    /** The row name [name] shown whole in the window, on the page opened last (the top window's last). */
    private fun nameRow(name: String): View? {
        val rows = ArrayList<View>()
        fun collect(view: View) {
            // A view counts only if it is a tv_name TextView with exactly this text and lies whole
            // in the window, so half-scrolled rows and other views with the same text are skipped.
            if (view.id == driver.id("tv_name") && (view as TextView).text.toString() == name && PeopleSteps.isInWindow(view)) rows += view
            if (view is ViewGroup) view.children.forEach(::collect)
        }
        // Searching only the last root keeps rows of the pages beneath out of the result.
        collect(driver.rootViews().last())
        // Of several matches, the last in depth-first order is returned; null when none matches.
        return rows.lastOrNull()
    }

    /** Sends through the forward dialog; the selector closes with [id] chosen. */
    private fun sendTo(selector: Activity, id: String) {
        // 发送(1) is the dialog's send button showing one receiver.
        driver.waitFor("the forward dialog") { driver.findText("发送(1)") != null }
        driver.clickText("发送(1)")
        driver.waitFor("the selector to close") { selector.isFinishing || selector.isDestroyed }
        // Here the OUTPUT JSON is matched as text for the id; forwardThroughThePersonSelector
        // decodes it fully.
        assertTrue(shadowOf(selector).resultIntent.getStringExtra(PersonSelector.OUTPUT)!!.contains(id))
    }

    @Test
    fun forwardThroughThePersonSelector() {
        val message = "材料已经发你邮箱了"
        val selector = openForwardSelector(message)

        driver.clickText("李四")
        // Also waiting for the message text shows that the dialog carries the forwarded content.
        driver.waitFor("the forward dialog") { driver.findText("发送(1)") != null && driver.findText(message) != null }
        driver.clickText("发送(1)")

        driver.waitFor("the selector to close") { selector.isFinishing || selector.isDestroyed }
        val result = shadowOf(selector)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Decoded with the app's own JSON decoder; only ids are compared, so exactly one item,
        // u-lisi, must come back.
        val chosen = AppConfig.jsonDecoder.decodeFromString(
            ListSerializer(SelectedItem.serializer()),
            result.resultIntent.getStringExtra(PersonSelector.OUTPUT)!!
        )
        assertEquals(listOf("u-lisi"), chosen.map { it.id })
    }

    @Test
    fun forwardToSomeoneInTheTreeOrFoundBySearch() {
        val selector = openForwardSelector("材料已经发你邮箱了")
        driver.clickText("按架构选")
        driver.waitFor("办公室") { driver.findText("办公室") != null }
        driver.clickText("办公室")
        // Waiting on nameRow rather than findText requires the row to be whole on screen in the
        // top window, where the tap lands.
        driver.waitFor("王五 under 办公室") { nameRow("王五") != null }
        driver.tap(nameRow("王五")!!)
        driver.waitFor("the forward dialog from the tree") { driver.findText("发送(1)") != null }
        // 取消 closes the dialog without sending, so the selector stays open for the search path.
        driver.clickText("取消")
        driver.click(driver.id("et_search"))
        driver.waitFor("the search page") { driver.top is SelectFromSearch }
        driver.type(driver.id("et_search"), "王五")
        // Switching to 群组 keeps the typed term, and the tab lists the groups it matches, 项目协调群
        // among them.
        driver.clickText("群组")
        driver.waitFor("项目协调群 on the 群组 tab") { nameRow("项目协调群") != null }
        driver.tap(nameRow("项目协调群")!!)
        driver.waitFor("the forward dialog from the 群组 tab") { driver.findText("发送(1)") != null }
        driver.clickText("取消")
        // Back on 全部, the person row is tapped and this time the dialog sends, which ends the
        // selector.
        driver.clickText("全部")
        driver.waitFor("王五 among all results") { nameRow("王五") != null }
        driver.tap(nameRow("王五")!!)
        sendTo(selector, "u-wangwu")
    }

    @Test
    fun searchTabsWaitWithTheirWords() {
        openForwardSelector("材料已经发你邮箱了")
        driver.click(driver.id("et_search"))
        // The safe cast gives null until the state view exists; the words are compared whole.
        fun words() = (driver.find(driver.id("tv_state")) as? TextView)?.text?.toString()
        driver.waitFor("the 全部 tab's words") { words() == "搜索联系人/群组" }
        driver.clickText("群组")
        driver.waitFor("the 群组 tab's words") { words() == "搜索群组" }
    }

    @Test
    fun searchTitlesStandAboveTheirRows() {
        openForwardSelector("材料已经发你邮箱了")
        driver.click(driver.id("et_search"))
        driver.waitFor("the search page") { driver.top is SelectFromSearch }
        driver.type(driver.id("et_search"), "王")
        // either group may come first, and only one fits under the users
        driver.waitFor("users and groups found") { nameRow("王五") != null && (nameRow("项目协调群") ?: nameRow("办公室工作群")) != null }
        // Found by id and exact text in the top window; the !! fails the test if the 联系人 title is
        // missing.
        val title = PeopleSteps.findView(driver.rootViews().last()) { it.id == driver.id("tv_title") && (it as TextView).text.toString() == "联系人" }!!
        // getLocationOnScreen fills [x, y], so index 1 is the view's y on screen; a smaller value
        // is higher up.
        fun top(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]
        assertTrue(top(title) < top(nameRow("王五")!!))
    }

    @Test
    fun aRecentForwardIsOfferedAgain() {
        // The hold step presses and holds the message with this text, then taps 转发 in its menu; it
        // is used twice.
        val hold = "hold=下午三点在三楼会议室讨论项目进度,tap=转发"
        // The first forward goes from 李四's chat to 王五. After the wait the same message is held
        // again, and this time the selector must list 王五 under the recent forwards.
        Steps.run(driver, "tap=李四,$hold,tap=王五,tap=发送(1),wait=1000,$hold")
        // Searches only inside rv_selector, so the same name elsewhere on the page does not count.
        fun recent() = (driver.find(driver.id("rv_selector")) as? ViewGroup)?.let { row ->
            PeopleSteps.findView(row) { it is TextView && it.text.toString() == "王五" }
        }
        driver.waitFor("王五 among the recent forwards") { recent() != null }
        driver.tap(recent()!!)
        driver.waitFor("the forward dialog") { driver.findText("发送(1)") != null }
    }

    @Test
    fun forwardToAGroupMember() {
        val selector = openForwardSelector("材料已经发你邮箱了")
        driver.clickText("按群组选")
        driver.waitFor("the groups") { nameRow("项目协调群") != null }
        driver.tap(nameRow("项目协调群")!!)
        driver.clickText("查看成员")
        // Member rows show a name followed by a second name in brackets, so the exact text differs
        // from the tree's rows.
        driver.waitFor("the group's members") { driver.findText("王五(王五)") != null }
        driver.clickText("王五(王五)")
        sendTo(selector, "u-wangwu")
    }

    @Test
    fun peoplePickedFromTheTreeAndFromSearchReachTheCaller() {
        // the messages tab's 发起群聊
        driver.click(driver.id("iv_create_group"))
        // 按架构选 on screen shows that the selector's tabs have loaded.
        driver.waitFor("the selector") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) && driver.findText("按架构选") != null }
        driver.clickText("按架构选")
        driver.waitFor("办公室") { driver.findText("办公室") != null }
        driver.clickText("办公室")
        driver.waitFor("王五 under 办公室") { driver.findText("王五") != null }
        driver.clickText("王五")
        driver.click(driver.id("et_search"))
        driver.waitFor("the search page") { driver.top is SelectFromSearch }
        driver.type(driver.id("et_search"), "李四")
        // The first tv_name found must read 李四, so the search has settled before the row is
        // tapped.
        driver.waitFor("李四 found") { (driver.find(driver.id("tv_name")) as? TextView)?.text?.toString() == "李四" }
        driver.tap(driver.find(driver.id("tv_name"))!!)
        // Back leaves the search page with the pick kept and returns to the selector.
        driver.back()
        // The count reads one more than the people tapped here (two), as it also does in
        // aGroupsMemberPickedForANewGroup.
        driver.waitFor("three picked") { driver.findText("确定(3/3000)") != null }
        driver.click(driver.id("btn_selector_selected_confirm"))
        // 3人 on the create-group screen shows that all three picks reached it.
        driver.waitFor("the new group's members") { driver.top?.javaClass?.name == PeopleSteps.CREATE_GROUP && driver.findText("3人") != null }
    }

    @Test
    fun aGroupsMemberPickedForANewGroup() {
        driver.click(driver.id("iv_create_group"))
        driver.waitFor("the selector") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) && driver.findText("按群组选") != null }
        driver.clickText("按群组选")
        driver.waitFor("the groups") { nameRow("项目协调群") != null }
        driver.tap(nameRow("项目协调群")!!)
        driver.waitFor("the group's members") { driver.findText("张三(张三)") != null }
        // The member list is scrolled first so that the 王五 row can be tapped.
        Steps.run(driver, "scroll=#rv_member,tap=王五(王五)")
        driver.waitFor("two picked") { driver.findText("确定(2/3000)") != null }
    }
}
