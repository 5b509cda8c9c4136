package com.eldero.android.app.jim.message

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.domain.MainViewModel
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.app.jim.im.utils.MsgContentUtil
import com.eldero.android.app.jim.message.databinding.MessageItemListMessageBinding
import com.eldero.android.app.jim.message.ui.MessageFragment
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.jim.user.data.db.UserDatabase
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.android.platform.swipelayout.ActionBindHelper
import com.eldero.android.platform.swipelayout.SwipeAction
import com.eldero.stub.server.ConversationArea
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.WebArea
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The messages tab against the stand-in server: signed in as 张三, the list shows the conversation
 * with 李四 that the server holds (with its unread count); pinning and deleting it from the row's
 * swipe menu change the server's list and the screen. From the app's start: opening the
 * conversation with its two unread messages and coming back leaves no unread dot, here or on the
 * server; a forward's note and a withdrawn text are previewed as the user reads them.
 */
@RunWith(RobolectricTestRunner::class)
class MessageListTest {

    /** The stand-in server of this test's process (each test runs in a fresh one: FreshProcessSandboxManager). */
    private val server: StubServer get() = StubServer.start()

    /** Runs the main looper (and its clock) until [condition] holds, or fails after 15 s. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun MessageFragment.models(): List<ChatMessage> =
        binding.rvMessage.bindingAdapter.models.orEmpty().filterIsInstance<ChatMessage>()

    /** The row on screen that shows the conversation [name], or null. */
    private fun MessageFragment.row(name: String): MessageItemListMessageBinding? {
        val list = binding.rvMessage
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount)
            .map { MessageItemListMessageBinding.bind(list.getChildAt(it)) }
            .firstOrNull { it.includeMsgListContent.tvMsgListName.text.toString() == name }
    }

    @Test
    fun listShowsTheServersConversation_pinAndDelete() {
        // signed in as 张三: the user module holds the session the server issued
        val zhangsan = server.state.users.getValue("u-zhangsan")
        val token = server.state.issueAccessToken(zhangsan, "site-demo")
        runBlocking {
            UserDatabase.getInstance().userInfoDao().saveCurrentUser(
                CurrentUser(
                    userId = zhangsan.id,
                    loginName = zhangsan.account,
                    name = zhangsan.name,
                    accessToken = token,
                    siteId = "site-demo",
                    siteName = "示例组织",
                    organizationId = "org-demo",
                )
            )
        }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MessageFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commitNow()

        // the IM socket is up: the tab loads the first page of conversations
        ViewModelProvider(activity)[MainViewModel::class.java].onWSStateChange(WSStateChange.Connected())
        waitUntil("the conversation with 李四") { fragment.models().any { it.iid == "u-lisi" } }
        waitUntil("the row of 李四") { fragment.row("李四") != null }
        val row = fragment.row("李四")!!
        assertTrue(row.includeMsgListContent.tvMsgListContent.text.contains("下午三点在三楼会议室讨论项目进度"))
        assertEquals(View.VISIBLE, row.includeMsgListContent.bvMsgListUnread.visibility)
        assertEquals(View.GONE, row.includeMsgListContent.ivMsgListStick.visibility)

        // pin it from the row's swipe menu
        val conversation = fragment.models().first { it.iid == "u-lisi" }
        val menu = with(fragment) { conversation.addSwipeMenuListener(ActionBindHelper()) }
        menu.onActionClicked(row.root, SwipeAction.withBackgroundColor(R.id.top, -1, "置顶", 0))
        waitUntil("the pin") { fragment.models().firstOrNull { it.iid == "u-lisi" }?.isTop == 1 }
        assertEquals(1, ConversationArea.conversationsOf(zhangsan.id)["u-lisi"]?.top)
        waitUntil("the pin icon") { fragment.row("李四")?.includeMsgListContent?.ivMsgListStick?.visibility == View.VISIBLE }

        // delete it
        menu.onActionClicked(row.root, SwipeAction.withBackgroundColor(R.id.delete, -1, "删除", 0))
        waitUntil("the deletion") { fragment.models().none { it.iid == "u-lisi" } }
        assertFalse(ConversationArea.conversationsOf(zhangsan.id).containsKey("u-lisi"))
        assertTrue(fragment.row("李四") == null)
        // the other conversation stays
        assertNotNull(fragment.models().firstOrNull { it.iid == "u-wangwu" })
    }

    @Test
    fun openingAConversationClearsItsBadge() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            // the unread dot of a row: the row is the list's child that holds the name
            fun badge(name: String): View? {
                var row: View = driver.findText(name) ?: return null
                while ((row.parent as? View)?.id != R.id.rv_message) row = row.parent as? View ?: return null
                return MessageItemListMessageBinding.bind(row).includeMsgListContent.bvMsgListUnread
            }
            driver.waitFor("李四's unread dot") { badge("李四")?.visibility == View.VISIBLE }
            driver.clickText("李四")
            driver.waitFor("the chat with 李四's message") {
                driver.top is ChatMsgActivity && driver.findText("下午三点在三楼会议室讨论项目进度") != null
            }
            driver.back()
            driver.waitFor("the dot gone") { Steps.isOn(driver, Steps.MAIN) && badge("李四")?.visibility == View.GONE }
            driver.pump(Duration.ofSeconds(1))
            assertEquals(View.GONE, badge("李四")?.visibility)
            assertEquals(0, ConversationArea.conversationsOf("u-zhangsan")["u-lisi"]?.unReadNum)
        } finally {
            driver.close()
        }
    }

    /** The preview of the row showing the conversation [name], or null. */
    private fun preview(driver: AppDriver, name: String): String? {
        var row: View = driver.findText(name) ?: return null
        while ((row.parent as? View)?.id != R.id.rv_message) row = row.parent as? View ?: return null
        return MessageItemListMessageBinding.bind(row).includeMsgListContent.tvMsgListContent.text.toString()
    }

    @Test
    fun forwardsNoteIsPreviewedPlain() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            Steps.run(driver, "tap=李四,hold=下午三点在三楼会议室讨论项目进度,tap=转发,tap=王五,type=et_leave_message:请看一下,tap=发送(1),back")
            driver.waitFor("王五's row previewing the note") { preview(driver, "王五") == "请看一下" }
        } finally {
            driver.close()
        }
    }

    @Test
    fun folderWithoutADotIsPreviewedByItsName() {
        val folder = ChatMessage(chatType = ChatType.GROUP.code, msgType = MsgType.FOLDER.code,
            content = "https://files.example/f?fileName=季度资料&fileSize=1024")
        assertEquals("[季度资料]", MsgContentUtil.parseMessageContent(ApplicationProvider.getApplicationContext(), folder).toString())
    }

    @Test
    fun withdrawnTextIsPreviewedWithdrawnOnTheOtherSide() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            Steps.run(driver, "tap=李四,type=et_content:这条发错了,tap=#btn_send,hold=这条发错了,tap=撤回,back," +
                "tab=我的,tap=退出登录,tap=#dialog_positive_btn,wait=2000,login=lisi:Ls@123456")
            driver.waitFor("张三's row previewing the withdrawal") { preview(driver, "张三") == "张三撤回了一条消息" }
        } finally {
            driver.close()
        }
    }

    @Test
    fun aBannerReminderDuringAMeetingShowsItsBanner() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            // 张三 joins the weekly meeting, minimises it and goes back to the messages tab
            Steps.run(driver, "tap=#iv_meeting,tap=信息中心周例会,tap=授予,allow,tap=#iv_minimize_windows,tap=开启,allow,back")
            driver.waitFor("the reminder socket") { WebArea.isConnected("u-zhangsan") }
            WebArea.pushReminder("u-zhangsan", Json.parseToJsonElement(
                """
                {"iid":"r-300","touchCode":"A06_01","title":"会议进行中","body":"信息中心周例会",
                 "extra":{"liveInfo":{"iid":"live-seed-weekly","liveName":"信息中心周例会","liveType":1}}}
                """.trimIndent()
            ).jsonObject)
            driver.waitFor("the meeting's banner") { driver.findText(" [信息中心周例会]正在进行，点击加入") != null }
        } finally {
            driver.close()
        }
    }
}
