/*
 * Tests the app's DING feature against DingArea of StubServer. The first test signs a user in with
 * SignedIn, loads the config through ConfigSpi and has the server store a DING whose text is
 * encrypted with the server's message key. It then asks DingSpi for the last one, builds the
 * DingActivity from the Intent that call produced, and ignores it from the bottom sheet. The
 * second drives the app from launch: it sends a group message, invokes the DING action of its
 * long-press handler, and picks two members in DingSelectorInGroup. It then checks who the server
 * recorded as readers.
 */
package com.eldero.android.app.jim.ding

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.eldero.android.app.jim.base.databinding.BaseItemBottomSheetBinding
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.jim.base.widgets.dialog.JIMBottomSheetDialog
import com.eldero.android.app.jim.config.SignedIn
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.ding.ui.DingActivity
import com.eldero.android.app.jim.ding.ui.DingSelectorInGroup
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatMsgFunction
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.app.jim.im.ui.ChatRecordLongClickHandler
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.recyclerviewx.utils.bindingAdapter
import com.eldero.stub.server.Crypto
import com.eldero.stub.server.DingArea
import com.eldero.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * DING against the stand-in server: 张三 DINGs 李四 about a message; signed in as 李四, the last
 * unprocessed DING opens the full-screen alert with 张三's message, and ignoring it from the quick
 * handling sheet is reported to the server, which then has no DING pending for 李四. From the app's
 * start, a message 张三 sends in the group, DINGed from its long-press menu to the two members picked
 * in the group's member list, reaches the server for 李四 and 王五.
 */
@RunWith(RobolectricTestRunner::class)
class DingAlertTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun dingOpensTheAlertAndIgnoringIsReported() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The returned token is the one passed to DingSpi below.
        val token = SignedIn.signIn(server, "u-lisi")
        // the message keys, as after login
        runBlocking { service(ConfigSpi::class)!!.updateConfig() }

        val text = "请尽快确认会议材料"
        val zhangsan = server.state.users.getValue("u-zhangsan")
        // The text is encrypted with the server's message public key, so the alert can only show
        // it after the app decrypts it.
        DingArea.send(zhangsan, listOf("u-lisi"), Crypto.sm2Encrypt(text, server.state.messagePublicKey))

        // the main page asks for the last unprocessed DING: the alert opens
        runBlocking { service(DingSpi::class)!!.getLastUnprocessedDing(app, token) }
        // The activity that was started is only recorded; the test builds it from the Intent so it
        // can read the activity's views.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(DingActivity::class.java.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(DingActivity::class.java, intent).setup().get()
        // The content line is the sender's name, a full-width colon and the message.
        SignedIn.waitUntil("the DING's message") {
            activity.binding.includeContent.tvContent.text.toString() == "张三：$text"
        }

        // quick handling: ignore
        activity.binding.includeAction.btnNegative.performClick()
        SignedIn.waitUntil("the quick handling sheet") { ShadowDialog.getLatestDialog() is JIMBottomSheetDialog }
        val sheet = ShadowDialog.getLatestDialog() as JIMBottomSheetDialog
        val items = sheet.binding.rvItems
        // A height of AT_MOST lets the sheet's list take only the height of its items, up to 1920
        // px; layout then uses that measured height.
        items.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST)
        )
        items.layout(0, 0, 1080, items.measuredHeight)
        // first() throws if no bound item has the ignore text.
        val ignore = (0 until items.childCount)
            .map { BaseItemBottomSheetBinding.bind(items.getChildAt(it)) }
            .first { it.btnBottomSheetItem.text.toString() == "忽略" }
        ignore.btnBottomSheetItem.performClick()

        // Waits for the server to record the ignore before checking that the activity has closed.
        SignedIn.waitUntil("the ignore to reach the server") { DingArea.ignores.contains("u-lisi" to "u-lisi") }
        SignedIn.waitUntil("the alert to close") { activity.isFinishing }
        // Once the ignore is recorded, the server holds no pending DING for the user.
        assertTrue("no DING is pending for 李四", DingArea.pendingFor("u-lisi").isEmpty())
    }

    @Test
    fun twoMembersPickedInAGroupGetTheDing() {
        val driver = AppDriver()
        // The finally block closes the driver even when a wait fails.
        try {
            PeopleSteps.startLoggedIn(driver)
            Steps.run(driver, "tab=通讯录,tap=我的群组,tap=项目协调群")
            // Waits until the chat has the user's info and the input box, because sending needs
            // both.
            driver.waitFor("the group's chat") { (driver.top as? ChatMsgActivity)?.viewStates?.userInfo != null && driver.find(driver.id("et_content")) != null }
            val text = "请确认会议材料"
            driver.type(driver.id("et_content"), text)
            driver.click(driver.id("btn_send"))
            driver.waitFor("the message sent") { driver.findText(text) != null }
            // the long-press menu's 叮 (its popup is laid out at no size for now: its handler is called)
            val chat = driver.top as ChatMsgActivity
            // Takes the message's ChatRecord from the adapter's models; single() fails unless
            // exactly one record has this text.
            val record = chat.binding.rvChatMsg.bindingAdapter.models.orEmpty().filterIsInstance<ChatRecord>().single { it.content == text }
            ChatRecordLongClickHandler(chat, driver.findText(text)!!, record).invoke(ChatMsgFunction.DING)
            driver.waitFor("the group's members") { driver.top is DingSelectorInGroup && driver.findText("李四(李四)") != null }
            // with no one picked, 确定 is disabled: a tap does nothing
            driver.clickText("确定")
            driver.clickText("李四(李四)")
            driver.clickText("王五(王五)")
            // The confirm label carries the number picked, in full-width parentheses.
            driver.clickText("确定（2）")
            driver.waitFor("the DING") { DingArea.dings.isNotEmpty() }
            // Readers are compared as a set, so their order does not matter, but both members must
            // be there.
            assertEquals(setOf("u-lisi", "u-wangwu"), DingArea.dings.single().readers.toSet())
        } finally {
            driver.close()
        }
    }
}
