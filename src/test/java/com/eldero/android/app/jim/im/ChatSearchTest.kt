/*
 * Exercises the chat-record search screen three ways under Robolectric: rebuilding it after
 * recreation, merging pages in its image/video state holder, and finding a text sent through the
 * IM socket. The end-to-end test uses ChatTestSupport in a fixed order: sign in, connect the
 * peer's socket, start the socket service, wait for its login, send from the chat screen, then
 * open the search. The socket and the service are released in a finally block, so a timed-out wait
 * does not leave them running.
 */
package com.eldero.android.app.jim.im

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.im.ChatTestSupport.PeerSocket
import com.eldero.android.app.jim.im.ChatTestSupport.app
import com.eldero.android.app.jim.im.ChatTestSupport.openSingleChat
import com.eldero.android.app.jim.im.ChatTestSupport.signIn
import com.eldero.android.app.jim.im.ChatTestSupport.socketLoggedIn
import com.eldero.android.app.jim.im.ChatTestSupport.startSocketService
import com.eldero.android.app.jim.im.ChatTestSupport.waitUntil
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoResult
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoTitle
import com.eldero.android.app.jim.im.data.model.search.SearchMessageResult
import com.eldero.android.app.jim.im.ui.search.ChatSearchActivity
import com.eldero.android.app.jim.im.ui.search.fragment.ChatSearchAllFragment
import com.eldero.android.app.jim.im.ui.search.fragment.ChatSearchImageAndVideoStateHolder
import com.eldero.stub.server.ChatArea
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat-record search: a text 张三 sent to 李四 from the chat screen is found by the search
 * screen's first tab (全部) when its words are typed into the search field.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSearchTest {

    @Test
    fun searchScreenIsRebuiltAfterRecreation() {
        signIn("u-zhangsan")
        // The casts pick the Parcelable and Serializable putExtra overloads explicitly, so each
        // enum value is stored as that kind of extra.
        val intent = Intent(app, ChatSearchActivity::class.java)
            .putExtra("chatType", ChatType.SINGLE as Parcelable)
            .putExtra("id", "u-lisi")
            .putExtra("msgType", MsgType.UNKNOWN as java.io.Serializable)
        val search = Robolectric.buildActivity(ChatSearchActivity::class.java, intent).setup()
        // The tab fragment may only appear after posted work runs, so the main looper is pumped
        // until the fragment manager holds it.
        waitUntil("the 全部 tab") { search.get().supportFragmentManager.fragments.any { it is ChatSearchAllFragment } }
        // as after a rotation: the fragment manager builds the tabs' fragments again
        search.recreate()
        // Passing this wait shows that recreation rebuilds the first tab's fragment rather than
        // leaving the pager without it.
        waitUntil("the 全部 tab again") { search.get().supportFragmentManager.fragments.any { it is ChatSearchAllFragment } }
    }

    @Test
    fun imageSearchPutsTheNextPageAfterTheFirst() {
        // 2023-05-15 12:00 UTC and the 20 seconds before it: one group, 2023年05月, newest first
        fun image(i: Int) = ChatRecord(msgId = "m$i", time = 1_684_152_000_000L - i * 1000L,
            msgType = MsgType.IMAGE, content = "https://files.example/$i.png")
        // The holder is used on its own, without an activity, so only its page merging is tested.
        val holder = ChatSearchImageAndVideoStateHolder()
        // First page: 20 records, m0 to m19.
        holder.submitList("", (0 until 20).map(::image))
        // isLoadMore = true must append m20 to the first page, not replace it; the assertions
        // below check that it follows m19 and adds no second title.
        holder.submitList("", listOf(image(20)), isLoadMore = true)
        // Idling the main looper lets any posted update reach searchResult before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = holder.searchResult.value.orEmpty()
        // Exactly one title: the appended page joins the existing month group instead of starting
        // a new one.
        assertEquals(listOf("2023年05月"), shown.filterIsInstance<SearchImageAndVideoTitle>().map { it.title })
        assertTrue(shown.first() is SearchImageAndVideoTitle)
        // m0 to m20 in order, so the second page sits after the first in the order the pages were
        // submitted.
        assertEquals((0..20).map { "m$it" }, shown.filterIsInstance<SearchImageAndVideoResult>().map { it.msgId })
    }

    @Test
    fun searchFindsATextSentFromTheChatScreen() {
        // socketLoggedIn reads this shared map, so earlier frames are cleared first.
        ChatArea.sentFrames.clear()
        signIn("u-zhangsan")
        // Connecting the peer before the send means its recorded frames include whatever the
        // server relays afterwards.
        val lisi = PeerSocket("u-lisi")
        val socketService = startSocketService()
        try {
            // The chat screen is opened only after the server has recorded the login frame from
            // this user's socket.
            waitUntil("张三's socket") { socketLoggedIn("u-zhangsan") }
            val chat = openSingleChat("李四", "u-lisi").get()
            // The test types and sends only once the chat screen has loaded its userInfo.
            waitUntil("the chat screen's user") { chat.viewStates.userInfo != null }
            chat.findViewById<EditText>(R.id.et_content).setText("季度报告已上传到共享盘")
            chat.findViewById<View>(R.id.btn_send).performClick()
            // Delivery counts as any frame with command 11 reaching the peer; its content is not
            // checked here.
            waitUntil("李四 receiving the text") { lisi.data(11).isNotEmpty() }

            // the chat's record search, as IMSpi.jumpToConversationSearchActivity opens it
            val intent = Intent(app, ChatSearchActivity::class.java)
                .putExtra("chatType", ChatType.SINGLE as Parcelable)
                .putExtra("id", "u-lisi")
                .putExtra("msgType", MsgType.UNKNOWN as java.io.Serializable)
            val search = Robolectric.buildActivity(ChatSearchActivity::class.java, intent).setup().get()
            waitUntil("the 全部 tab") {
                search.supportFragmentManager.fragments.any { it is ChatSearchAllFragment }
            }
            // No search button is pressed; the query runs from the text change alone.
            search.findViewById<EditText>(R.id.jet_search).setText("季度报告")

            // single() fails if the fragment manager holds no all-records fragment or more than
            // one.
            val all = search.supportFragmentManager.fragments.filterIsInstance<ChatSearchAllFragment>().single()
            // Results arrive asynchronously, so the looper is pumped until the sent text appears
            // among the message results.
            waitUntil("the text among the results") {
                all.viewStates.searchResult.value.orEmpty().filterIsInstance<SearchMessageResult>()
                    .any { it.content.contains("季度报告已上传到共享盘") }
            }
            // Every message result must contain the query, so records that do not match fail the
            // test.
            assertTrue(all.viewStates.searchResult.value.orEmpty().filterIsInstance<SearchMessageResult>()
                .all { it.content.contains("季度报告") })
        } finally {
            // Runs even when a wait times out: the peer socket is closed and the service
            // destroyed.
            lisi.close()
            socketService.destroy()
        }
    }
}
