package com.eldero.android.app.jim.im

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.eldero.android.app.jim.im.ChatTestSupport.PeerSocket
import com.eldero.android.app.jim.im.ChatTestSupport.decrypt
import com.eldero.android.app.jim.im.ChatTestSupport.openSingleChat
import com.eldero.android.app.jim.im.ChatTestSupport.signIn
import com.eldero.android.app.jim.im.ChatTestSupport.socketLoggedIn
import com.eldero.android.app.jim.im.ChatTestSupport.startSocketService
import com.eldero.android.app.jim.im.ChatTestSupport.waitUntil
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatMsgFunction
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.app.jim.im.ui.ChatRecordLongClickHandler
import com.eldero.android.app.jim.im.service.JIMService
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.Crypto
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.robolectric.android.controller.ServiceController
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat screen against the stand-in server: 张三 chats with 李四, whose other device is a plain
 * websocket. What 张三 sends from the screen reaches 李四's socket (text, image), and a withdrawal
 * reaches it too. The screen shows its title, messages and input bar, and a message's menu.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {

    private lateinit var lisi: PeerSocket
    private lateinit var socketService: ServiceController<JIMService>
    private lateinit var chat: ChatMsgActivity

    @Before
    fun openChatWithLisi() {
        ChatArea.sentFrames.clear()
        signIn("u-zhangsan")
        lisi = PeerSocket("u-lisi")
        waitUntil("李四's socket") { lisi.loggedIn }
        socketService = startSocketService()
        waitUntil("张三's socket") { socketLoggedIn("u-zhangsan") }
        chat = openSingleChat("李四", "u-lisi").get()
        waitUntil("the chat screen's user") { chat.viewStates.userInfo != null }
        // the chat's history (李四's last message) is on screen before anything is sent
        waitUntil("the chat's history") { chat.viewStates.chatRecords.value.orEmpty().any { it.msgId == "seed-msg-1" } }
    }

    @After
    fun close() {
        lisi.close()
        socketService.destroy()
    }

    /** Types [text] into the input panel and presses send. */
    private fun send(text: String) {
        chat.findViewById<EditText>(R.id.et_content).setText(text)
        chat.findViewById<View>(R.id.btn_send).performClick()
    }

    @Test
    fun textSentFromTheChatScreenReachesTheOtherUsersSocket() {
        send("周五下午三点开会")

        waitUntil("李四 receiving the text") { lisi.data(11).isNotEmpty() }
        val message = lisi.data(11).single()
        assertEquals("u-zhangsan", message.text("from"))
        assertEquals("u-lisi", message.text("to"))
        assertEquals("0", message.text("msgType"))
        // it travels SM2-encrypted
        assertTrue(message.text("content") != "周五下午三点开会")
        assertEquals("周五下午三点开会", decrypt(message.text("content")))
        // 张三's own screen shows it as sent
        waitUntil("the sent text on 张三's screen") {
            chat.viewStates.chatRecords.value.orEmpty().any {
                it.msgId == message.text("id") && it.content == "周五下午三点开会" && it.sentStatus == MessageSentStatus.SENT
            }
        }
    }

    @Test
    fun copyingTextSelectedBackwardsInTheInputCopiesIt() {
        val input = chat.findViewById<EditText>(R.id.et_content)
        input.setText("周五下午三点开会")
        // selected from after 午 back to the start, then 复制
        input.setSelection(4, 0)
        input.onTextContextMenuItem(android.R.id.copy)
        val clipboard = chat.getSystemService(ClipboardManager::class.java)
        assertEquals("周五下午", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun imageTakenWithTheCameraReachesTheOtherUserAsAnUploadedPicture() {
        val photo = File(chat.cacheDir, "camera.png")
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo)
        // the camera has written its photo where the screen asked it to (mTmpFile, whose setter is private to its file)
        Class.forName("com.eldero.android.app.jim.base.utils.TakePhotoUtilsKt").getDeclaredField("mTmpFile")
            .apply { isAccessible = true }
            .set(null, photo)
        ChatMsgActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Intent::class.java)
            .apply { isAccessible = true }
            .invoke(chat, 2, Activity.RESULT_OK, null)

        waitUntil("李四 receiving the picture") { lisi.data(11).any { it.text("msgType") == "1" } }
        val message = lisi.data(11).first { it.text("msgType") == "1" }
        val url = decrypt(message.text("content"))
        assertTrue(url, url.contains("/files/") && url.contains("width="))
        assertEquals("u-zhangsan", message.text("from"))
    }

    @Test
    fun withdrawingASentTextTellsTheOtherUser() {
        send("这条发错了")
        waitUntil("李四 receiving the text") { lisi.data(11).isNotEmpty() }
        val msgId = lisi.data(11).single().text("id")
        waitUntil("the sent text on 张三's screen") {
            chat.viewStates.chatRecords.value.orEmpty().any { it.msgId == msgId && it.sentStatus == MessageSentStatus.SENT }
        }
        val record = chat.viewStates.chatRecords.value!!.first { it.msgId == msgId }

        // the long-press menu's 撤回
        ChatRecordLongClickHandler(chat, chat.binding.rvChatMsg, record).invoke(ChatMsgFunction.WITHDRAW)

        waitUntil("李四 told of the withdrawal") { lisi.data(33).isNotEmpty() }
        val notice = lisi.data(33).single()
        assertEquals("u-zhangsan", notice.text("userId"))
        assertTrue(notice.toString().contains(msgId))
        waitUntil("the withdrawal on 张三's screen") {
            chat.viewStates.chatRecords.value.orEmpty().any { it.msgId == msgId && it.isWithdrawMsg() }
        }
    }

    /** [view] is shown with a size and lies wholly inside the window; its place on screen. */
    private fun shownInWindow(view: View): Rect {
        val window = Rect(0, 0, chat.window.decorView.width, chat.window.decorView.height)
        val rect = Rect()
        assertTrue("${chat.resources.getResourceEntryName(view.id)} not shown",
            view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(rect))
        assertTrue("${chat.resources.getResourceEntryName(view.id)} at $rect, beyond the window $window", window.contains(rect))
        return rect
    }

    /** The row of a record on the chat screen, scrolled to and bound. */
    private fun boundRow(msgId: String): View {
        waitUntil("record $msgId on 张三's screen") { chat.currentChatRecords.any { it.msgId == msgId } }
        val position = chat.currentChatRecords.indexOfFirst { it.msgId == msgId }
        chat.binding.rvChatMsg.scrollToPosition(position)
        waitUntil("the row of $msgId") { chat.binding.rvChatMsg.findViewHolderForAdapterPosition(position) != null }
        return chat.binding.rvChatMsg.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun chatScreenShowsTitleMessagesInputBarAndAMessagesMenu() {
        waitUntil("the chat's records") { chat.currentChatRecords.any { it.msgId == "seed-rec-5" } }

        // the title bar on top, the message list under it, the input bar at the bottom
        val title = shownInWindow(chat.findViewById<TextView>(R.id.tv_title))
        assertEquals("李四", chat.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = shownInWindow(chat.binding.rvChatMsg)
        val input = shownInWindow(chat.findViewById<EditText>(R.id.et_content))
        assertTrue("title $title, list $list, input $input", title.bottom <= list.top && list.bottom <= input.top)
        assertTrue(list.height() > input.height() * 4)

        // 李四's file, scrolled to: its row binds and shows the file's name
        val row = boundRow("seed-rec-5")
        val fileName = row.findViewById<TextView>(R.id.tv_file_name)
        assertEquals("项目进度表.xlsx", fileName.text.toString())
        shownInWindow(fileName)

        // a long press on it opens its menu, its entries side by side
        row.findViewById<View>(R.id.im_chat_record_file).performLongClick()
        val menu = { shadowOf(ChatTestSupport.app).latestPopupWindow?.takeIf { it.isShowing }?.contentView }
        waitUntil("the message's menu") { (menu()?.findViewById<ViewGroup>(R.id.rv_function)?.childCount ?: 0) > 0 }
        val entries = menu()!!.findViewById<ViewGroup>(R.id.rv_function)
        val words = (0 until entries.childCount).map { entries.getChildAt(it) as TextView }
        assertEquals(listOf("转发", "回复", "多选"), words.map { it.text.toString() })
        assertTrue(words.all { it.width > 0 && it.height > 0 })
    }

    @Test
    fun scheduleCardWithoutATitleColourShowsInTheChat() {
        // 李四's device sends a schedule card whose title colour is left empty
        val card = Json.parseToJsonElement(
            """{"id":"jms-card-1","to":"u-zhangsan","msgType":29,
            "content":"${Crypto.sm2Encrypt("日程", ChatTestSupport.server.state.messagePublicKey)}",
            "extras":{"sendName":"李四","jmsCard":{"title":"项目评审会","titleColor":"","content":"明天上午十点，三楼会议室"}}}"""
        ).jsonObject
        ChatArea.deliver(ChatTestSupport.server.state.users.getValue("u-lisi"), card)

        // its row binds and shows the card's title and content
        val row = boundRow("jms-card-1")
        assertEquals("项目评审会", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("明天上午十点，三楼会议室", row.findViewById<TextView>(R.id.tv_content).text.toString())
        shownInWindow(row.findViewById<TextView>(R.id.tv_title))
    }

    @Test
    fun shareCardWithoutAHeadColourShowsInTheChat() {
        // 李四's device sends a share card whose head colour is left empty
        val card = Json.parseToJsonElement(
            """{"id":"share-card-1","to":"u-zhangsan","msgType":34,
            "content":"${Crypto.sm2Encrypt("分享", ChatTestSupport.server.state.messagePublicKey)}",
            "extras":{"sendName":"李四","shareCardData":{"headTitle":"直播","headTitleColor":"","subtitle":"项目周会直播","content":"周五下午三点"}}}"""
        ).jsonObject
        ChatArea.deliver(ChatTestSupport.server.state.users.getValue("u-lisi"), card)

        // its row binds and shows the card's head and title
        val row = boundRow("share-card-1")
        assertEquals("直播", row.findViewById<TextView>(R.id.tv_type).text.toString())
        assertEquals("项目周会直播", row.findViewById<TextView>(R.id.tv_title).text.toString())
        shownInWindow(row.findViewById<TextView>(R.id.tv_title))
    }

    @Test
    fun linkWithoutExtrasShowsItsAddressInTheChat() {
        // 张三's other device and 李四's each send a bare link, with no extras
        val users = ChatTestSupport.server.state.users
        for ((sender, receiver, id) in listOf(Triple("u-zhangsan", "u-lisi", "link-sent-1"), Triple("u-lisi", "u-zhangsan", "link-received-1"))) {
            val link = Json.parseToJsonElement(
                """{"id":"$id","to":"$receiver","msgType":30,
                "content":"${Crypto.sm2Encrypt("https://www.example.com/notice", ChatTestSupport.server.state.messagePublicKey)}"}"""
            ).jsonObject
            ChatArea.deliver(users.getValue(sender), link)
        }

        // each row binds and shows the address as a plain link
        for (id in listOf("link-sent-1", "link-received-1")) {
            val single = boundRow(id).findViewById<View>(R.id.im_chat_record_link_single)
            val address = single.findViewById<TextView>(R.id.tv_link)
            assertEquals(id, "https://www.example.com/notice", address.text.toString())
            shownInWindow(address)
        }
    }

    @Test
    fun dingSentInASingleChatShowsInTheChat() {
        // 张三's other device sends 李四 a ding, not yet read
        val ding = Json.parseToJsonElement(
            """{"id":"ding-sent-1","to":"u-lisi","msgType":0,
            "content":"${Crypto.sm2Encrypt("下午三点开会", ChatTestSupport.server.state.messagePublicKey)}",
            "extras":{"sendName":"张三","ding":1}}"""
        ).jsonObject
        ChatArea.deliver(ChatTestSupport.server.state.users.getValue("u-zhangsan"), ding)

        // its row binds and shows the text
        val content = boundRow("ding-sent-1").findViewById<TextView>(R.id.tv_content)
        assertEquals("下午三点开会", content.text.toString())
        shownInWindow(content)
    }
}
