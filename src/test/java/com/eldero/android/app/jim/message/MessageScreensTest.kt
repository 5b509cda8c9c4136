package com.eldero.android.app.jim.message

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.Crypto
import com.eldero.stub.server.StubServer
import java.time.Duration
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/**
 * What 张三 sees of the messages part, from the app's start: the messages tab (top bar, search,
 * workbench shortcuts with their labels, the conversations and a row's swipe menu) over the main
 * page's five tabs; the single-chat settings, whose rows open their pages; the chat-record search
 * with its four tabs, a merged forward's row and a found message. Each view that carries a job
 * lies inside the window (measured with real text metrics, as the start command draws the screen).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageScreensTest {

    private val driver = AppDriver()

    @Before
    fun setUp() {
        StubServer.start()
        driver.launch()
        Steps.run(driver, "agree,login=zhangsan:Zs@123456")
        // the launcher's own route to the main page ends after the login screen's: let it land
        driver.pump(Duration.ofSeconds(2))
    }

    @After
    fun tearDown() {
        driver.close()
        StubServer.stop()
    }

    /** The shown views with the id [name] on the top window, depth first. */
    private fun all(name: String): List<View> {
        val id = driver.id(name)
        val found = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view.id == id) found += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        driver.rootViews().lastOrNull()?.let(::walk)
        return found
    }

    private fun rect(view: View) = IntArray(2).let {
        view.getLocationInWindow(it)
        Rect(it[0], it[1], it[0] + view.width, it[1] + view.height)
    }

    /** [view] is shown, has a size, and lies wholly inside its window. */
    private fun assertInside(what: String, view: View?) {
        assertTrue("$what is on screen", view != null && view.isShown)
        val window = Rect(0, 0, view!!.rootView.width, view.rootView.height)
        val at = rect(view)
        assertTrue("$what has a size ($at)", at.width() > 0 && at.height() > 0)
        assertTrue("$what lies inside the window ($at in $window)", window.contains(at))
    }

    private fun text(text: String): View? = driver.findText(text)

    /**
     * Lets the screen just reached lay out, then draws it as the start command's picture does (a
     * swiped row's menu slides into place as it is drawn), before it is measured.
     */
    private fun settle() {
        driver.pump(Duration.ofSeconds(1))
        driver.rootViews().forEach { root ->
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        }
    }

    @Test
    fun messagesTabShowsItsBarShortcutsAndConversationsOverTheFiveTabs() {
        driver.waitFor("the conversations") { text("李四") != null && all("tv_shortcut").isNotEmpty() }
        settle()
        assertInside("the organisation name", driver.find(driver.id("tv_organization_name")))
        assertInside("the search bar", driver.find(driver.id("et_search")))
        listOf("iv_scan", "iv_meeting", "iv_create_group").forEach { assertInside(it, driver.find(driver.id(it))) }

        // the workbench shortcuts (five: two rows of the grid): each label beside its icon,
        // clear of the notices under the shortcuts' band
        val icons = all("iv_shortcut")
        val labels = all("tv_shortcut").map { it as TextView }
        assertTrue(labels.map { it.text.toString() }.containsAll(listOf("待办", "工作日志")))
        val notices = all("include_snack_bar_notice").map(::rect)
        labels.forEachIndexed { i, label ->
            assertInside("the shortcut ${label.text}", label)
            assertFalse("${label.text} clear of its icon", Rect.intersects(rect(label), rect(icons[i])))
            notices.forEach { assertFalse("${label.text} clear of the notices", Rect.intersects(rect(label), it)) }
        }

        listOf("李四", "王五").forEach { assertInside("the conversation with $it", text(it)) }
        listOf("消息", "通讯录", "工作台", "发现", "我的").forEach { assertInside("the tab $it", text(it)) }

        // a row's swipe menu: pin and delete inside the window
        driver.swipeLeft(text("李四")!!)
        settle()
        listOf("置顶", "删除").forEach { assertInside("the row's $it", text(it)) }
    }

    @Test
    fun singleChatSettingsRowsOpenTheirPagesAndTheSearchFindsAMessage() {
        Steps.run(driver, "tap=李四,type=et_content:季度报告已上传到共享盘,tap=#btn_send,tap=#iv_more_dot")
        driver.waitFor("the chat settings") { Steps.isOn(driver, SETTINGS) && text("查找聊天内容") != null }
        settle()
        listOf("查找聊天内容", "文件", "图片/视频", "链接", "置顶聊天", "消息免打扰", "清空聊天记录", "投诉")
            .forEach { assertInside("the setting $it", text(it)) }

        // the chat-content shortcuts open the search on their tab, and the chat's files
        listOf("图片/视频" to 2, "链接" to 3).forEach { (entry, tab) ->
            driver.clickText(entry)
            driver.waitFor("the search from $entry") { Steps.isOn(driver, SEARCH) }
            assertEquals("the tab $entry opens", tab, (driver.find(driver.id("view_pager")) as ViewPager2).currentItem)
            driver.back()
            driver.waitFor("the settings again") { Steps.isOn(driver, SETTINGS) }
        }
        driver.clickText("文件")
        driver.waitFor("the chat's files") { Steps.isOn(driver, FILES) && text("文件") != null }
        settle()
        assertInside("the files page's search", driver.find(driver.id("search_edit")))
        driver.back()
        driver.waitFor("the settings again") { Steps.isOn(driver, SETTINGS) }

        // 查找聊天内容: the search field, the four tabs, and the message found under them
        driver.clickText("查找聊天内容")
        driver.waitFor("the chat-record search") { Steps.isOn(driver, SEARCH) && text("全部") != null }
        settle()
        assertInside("the search field", driver.find(driver.id("jet_search")))
        listOf("全部", "文件", "图片/视频", "链接").forEach { assertInside("the tab $it", text(it)) }
        // the chat's merged forward among all records: a record row under its title, not its raw content
        driver.waitFor("the merged forward's row") { text("李四和王五的聊天记录") != null }
        driver.type(driver.id("jet_search"), "季度报告")
        driver.waitFor("the message found") { text("季度报告已上传到共享盘") != null }
        settle()
        val found = text("季度报告已上传到共享盘")!!
        assertInside("the found message", found)
        assertTrue("under the tabs", rect(found).top >= rect(text("全部")!!).bottom)
    }

    @Test
    fun aMergedForwardOfRecordsWithoutExtrasShowsThemAndOpensTheFolder() {
        // 李四's other client sends a text, a picture, a link, a folder and a reply with no extras,
        // then forwards them to 张三 as a chat record
        val base = StubServer.start().state.settings.getProperty("server.sourceUrl").trimEnd('/')
        val link = "$base/law/privacy-policy.html"
        forwardFromLisi(
            "李四：下周一交月报",
            ChatArea.MSG_TEXT to "下周一交月报",
            ChatArea.MSG_IMAGE to "$base/files/bare-image/photo.png?width=200&height=100",
            ChatArea.MSG_LINK to link,
            ChatArea.MSG_FOLDER to "$base/files/bare-folder/资料.zip?fileName=资料.zip&fileSize=4096",
            ChatArea.MSG_REPLY to "收到",
            withExtras = false,
        )
        Steps.run(driver, "tap=李四,tap=李四：下周一交月报")
        driver.waitFor("the forwarded text") {
            Steps.isOn(driver, FORWARD) && text("下周一交月报") != null
        }
        settle()
        assertInside("the forwarded link", text(link))
        driver.tap(driver.find(driver.id("iv_content"))!!)
        driver.waitFor("the forwarded picture opened") { Steps.isOn(driver, "com.eldero.android.photobrowse.PhotoBrowseActivity") }
        driver.back()
        driver.waitFor("the forwarded records again") { Steps.isOn(driver, FORWARD) }
        driver.clickText("资料")
        driver.waitFor("the forwarded folder opened") { Steps.isOn(driver, "com.eldero.android.chat.ui.file.folder.FolderSettingActivity") }
    }

    @Test
    fun aMergedForwardOfAPictureAFileAndAFolderShowsEachRow() {
        // 李四's other client sends a picture whose address has no width and height, a file whose
        // address has no fileName and the folder "backup.zip.old" (sent as its .zip), then
        // forwards them to 张三 as a chat record
        val files = StubServer.start().state.settings.getProperty("server.sourceUrl").trimEnd('/') + "/files/"
        forwardFromLisi(
            "李四：[图片]",
            ChatArea.MSG_IMAGE to "${files}fwd-photo/photo.png",
            ChatArea.MSG_FILE to "${files}fwd-file/report?fileSize=2048",
            ChatArea.MSG_FOLDER to "${files}fwd-folder/backup.zip?fileName=backup.zip.old.zip&fileSize=4096",
        )
        Steps.run(driver, "tap=李四")
        driver.waitFor("the folder in the chat, by its whole name") { text("backup.zip.old") != null }
        Steps.run(driver, "tap=李四：[图片]")
        driver.waitFor("the forwarded rows") { Steps.isOn(driver, FORWARD) && driver.find(driver.id("iv_content")) != null }
        settle()
        assertInside("the forwarded folder, by its whole name", text("backup.zip.old"))
        assertInside("the forwarded picture", driver.find(driver.id("iv_content")))
        assertInside("the forwarded file", driver.find(driver.id("rl_file")))
    }

    @Test
    fun aMergedForwardsVoiceRowPlaysItsOwnVoiceAfterTheListReusedIt() {
        // sixteen voice messages of 1 to 16 s (more than the screen holds) forwarded as one record
        val files = StubServer.start().state.settings.getProperty("server.sourceUrl").trimEnd('/') + "/files/"
        val voice = { seconds: Int -> "${files}fwd-voice-$seconds/voice.amr?duration=$seconds" }
        forwardFromLisi("李四：[语音]", *Array(16) { ChatArea.MSG_VOICE to voice(it + 1) })
        val asked = ArrayList<String>()
        ShadowMediaPlayer.setMediaInfoProvider { source ->
            asked += ReflectionHelpers.getField<String>(source, "dataSource")
            ShadowMediaPlayer.MediaInfo(1000, 0)
        }
        Steps.run(driver, "tap=李四,tap=李四：[语音]")
        driver.waitFor("the forwarded voices") { Steps.isOn(driver, FORWARD) && all("voice_iv").isNotEmpty() }

        // the first row plays, then the list scrolls on until that row's views show another voice
        val play = all("voice_iv").first()
        val seconds = { ((play.parent as View).findViewById<TextView>(driver.id("voice_tv")).text.split(":")[1]).toInt() }
        driver.tap(play)
        assertEquals("the first voice plays", listOf(voice(1)), asked)
        val list = driver.find(driver.id("rv_forward_list")) as RecyclerView
        var turns = 0
        while (!play.isShown || seconds() == 1) {
            assertTrue("the first row's views come back for another voice", ++turns < 60)
            list.scrollBy(0, list.height / 4)
            driver.pump(Duration.ofMillis(100))
        }
        asked.clear()
        driver.tap(play)
        assertEquals("that row plays its own voice", listOf(voice(seconds())), asked)
    }

    /**
     * 李四's other client sends [records] (a message type and its plain content each) to 张三, then
     * forwards them to him as one chat record whose row reads [shown]; [withExtras] false sends the
     * records with no extras.
     */
    private fun forwardFromLisi(shown: String, vararg records: Pair<Int, String>, withExtras: Boolean = true) {
        val server = StubServer.start()
        val lisi = server.state.users.getValue("u-lisi")
        val ids = records.mapIndexed { i, (msgType, content) ->
            "fwd-record-$i".also { id ->
                ChatArea.deliver(lisi, buildJsonObject {
                    put("id", id)
                    put("to", "u-zhangsan")
                    put("chatType", 2)
                    put("msgType", msgType)
                    put("content", Crypto.sm2Encrypt(content, server.state.messagePublicKey))
                    if (withExtras) putJsonObject("extras") { put("sendName", "李四") }
                })
            }
        }
        ChatArea.deliver(lisi, buildJsonObject {
            put("id", "fwd-record-all")
            put("to", "u-zhangsan")
            put("chatType", 2)
            put("msgType", ChatArea.MSG_FORWARD)
            put("content", Crypto.sm2Encrypt("[合并转发]共${ids.size}条消息", server.state.messagePublicKey))
            putJsonObject("extras") {
                put("sendName", "李四")
                put("chatType", 2)
                put("fromName", "李四")
                put("toName", "张三")
                put("showContent", shown)
                putJsonArray("forwardIds") { ids.forEach { add(it) } }
            }
        })
    }

    private companion object {
        const val FORWARD = "com.eldero.android.chat.forwarddetail.ForwardDetailActivity"
        const val SETTINGS = "com.eldero.android.chat.contact.detail.ContactDetailActivity"
        const val SEARCH = "com.eldero.android.app.jim.im.ui.search.ChatSearchActivity"
        const val FILES = "com.eldero.android.chat.ui.file.setting.FileSettingActivity"
    }
}
