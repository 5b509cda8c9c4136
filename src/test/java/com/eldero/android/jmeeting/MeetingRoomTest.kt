/*
 * Drives the meeting and voice-call screens under Robolectric and checks both what the UI shows
 * and what the test server's meeting and chat areas recorded. Most tests build an AppDriver, log
 * in through PeopleSteps, feed comma-separated step strings to Steps.run, then poll with
 * driver.waitFor until a condition holds. Every test closes the driver in finally, so a timed-out
 * wait does not leave the app running. The first test instead calls JMeetingSdk directly and
 * starts MeetingService by hand, because Robolectric only records a service start and does not run
 * it. Server-side state is read back from the MeetingArea and ChatArea statics.
 */
package com.eldero.android.jmeeting

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.jmeeting.adapter.ParticipantItem
import com.eldero.android.jmeeting.bean.JoinConfParam
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity
import com.eldero.android.jmeeting.ui.MeetingVoiceCallActivty
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.ConversationArea
import com.eldero.stub.server.MeetingArea
import com.eldero.stub.server.StubServer
import com.xwray.groupie.GroupieAdapter
import io.livekit.android.room.Room
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 张三 joins the ongoing weekly meeting, in which the server knows 李四 and 王五: once the meeting
 * service is connected to the room, its participants and member list are them; entered from the
 * meetings list, the room's grid holds a tile for each of the three, and leaving takes 张三 out of
 * the media room, and 王五's mute and unmute after joining show on his tile and in 成员 of the host,
 * 李四. A voice call 张三 makes from the chat with 李四 runs its time once 李四 answers, and hanging
 * up then ends it (type 1, not a cancelled call) and leaves its record, with the talk time, in the
 * chat of both; a refused one leaves its record too, and one not answered tells so above its
 * buttons. Minimised, the room and the call close, each leaving a floating window once the overlay
 * switch is turned on in the phone's settings (the room stays while it is refused), and a tap on the
 * window brings it back; logging out while the call runs minimised ends it with its window.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingRoomTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun roomListsTheParticipantsTheServerKnows() {
        val app = MeetingTestSupport.app
        // Signing in loads the config, including the meeting server's address, which joinMeeting
        // needs.
        MeetingTestSupport.signIn(server, "u-zhangsan")
        val intent = Intent(app, MeetingMainActivity::class.java).putExtra("userId", "u-zhangsan").putExtra("userName", "张三")
        // setup() runs create, start and resume, so the activity is a live context for the SDK's
        // join.
        val activity = Robolectric.buildActivity(MeetingMainActivity::class.java, intent).setup().get()

        var joined = false
        // The join is asynchronous: the success lambda only sets joined, and the next wait polls
        // for it on the main looper.
        JMeetingSdk.instance.joinMeeting(activity, JoinConfParam("live-seed-weekly", "u-zhangsan"), { joined = true }, null)
        MeetingTestSupport.waitUntil("the meeting to be accepted") { joined }
        // peekNextStartedService looks at the queued start intent without taking it, so the wait
        // can look again on each poll.
        MeetingTestSupport.waitUntil("the meeting service to be started") {
            shadowOf(app).peekNextStartedService()?.component?.className == MeetingService::class.java.name
        }
        // nextStartedService takes the queued intent, and create plus startCommand(0, 1) run the
        // service's lifecycle by hand with no flags and start id 1.
        val controller = Robolectric.buildService(MeetingService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        try {
            val service = controller.get()
            // The room connects asynchronously, so the participant checks wait for CONNECTED
            // first.
            MeetingTestSupport.waitUntil("the room to be connected") { service.getRoom().state == Room.State.CONNECTED }
            // This is a lambda so that each poll re-reads the participants. Remote participants
            // exclude the local user, which is why only the two others are expected.
            val names = { service.getRoom().remoteParticipants.values.map { it.name }.toSet() }
            MeetingTestSupport.waitUntil("the room's participants") { names() == setOf("李四", "王五") }
            MeetingTestSupport.waitUntil("the member list") {
                service.getMembersList().map { it.name }.toSet() == setOf("李四", "王五")
            }
            // The server's list counts the joining user too, so it holds all three ids.
            assertEquals(setOf("u-lisi", "u-wangwu", "u-zhangsan"), MeetingArea.participantsOf("live-seed-weekly").toSet())
        } finally {
            // Destroying the controller in finally runs the service's onDestroy even when a wait
            // has timed out.
            controller.destroy()
        }
    }

    /** From the messages tab: 会议, then the ongoing weekly meeting's room. */
    private fun enterWeeklyMeeting(driver: AppDriver) {
        // Tapping only starts the room asynchronously, so the room counts as entered only once
        // MeetingRoomKitActivity is on top.
        Steps.run(driver, "tap=#iv_meeting,tap=信息中心周例会")
        driver.waitFor("the meeting room") { driver.top is MeetingRoomKitActivity }
    }

    @Test
    fun roomShowsATileForEachParticipant() {
        val driver = AppDriver()
        try {
            // Granted before login, so the room's permission checks already pass when it opens.
            MeetingTestSupport.grantMediaPermissions()
            PeopleSteps.startLoggedIn(driver)
            enterWeeklyMeeting(driver)
            val grid = driver.top!!.findViewById<RecyclerView>(R.id.audience_row)
            // Reads the userId of every ParticipantItem in the grid's GroupieAdapter. An adapter
            // that is not yet set counts as zero items, so the wait keeps polling instead of
            // failing.
            val tiles = { (0 until (grid.adapter?.itemCount ?: 0)).map { ((grid.adapter as GroupieAdapter).getItem(it) as ParticipantItem).userId }.toSet() }
            // Compares sets, so the order of the tiles does not matter.
            driver.waitFor("a tile for each of the three") { tiles() == setOf("u-zhangsan", "u-lisi", "u-wangwu") }
            // leaving stops the meeting service, which leaves the media room
            Steps.run(driver, "tap=离开,tap=离开会议")
            // Checked on the server's participant list, because leaving is complete only once the
            // media room has dropped the user.
            driver.waitFor("张三 gone from the room") { "u-zhangsan" !in MeetingArea.participantsOf("live-seed-weekly") }
        } finally {
            driver.close()
        }
    }

    @Test
    fun voiceCallAnsweredRunsItsTimeAndHangingUpEndsIt() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            Steps.run(driver, "tap=李四,tap=#btn_multimedia,tap=通话,tap=语音通话")
            // The call exists only once the server holds a meeting of the voice-call live type;
            // single() then also requires that there is exactly one such meeting.
            driver.waitFor("the call") { MeetingArea.meetings.values.any { it.liveType == MeetingArea.VOICE_CALL } }
            val call = MeetingArea.meetings.values.single { it.liveType == MeetingArea.VOICE_CALL }
            // 李四 answers on his phone and joins the call's room
            Steps.run(driver, "callee=answer")
            // A time starting with 00:, as in 00:03, shows that the call was answered and is
            // counting.
            driver.waitFor("the call's time") { (driver.find(R.id.tv_call_time) as TextView).text.startsWith("00:") }
            driver.click(R.id.tv_hang_up)
            driver.waitFor("the call ended") { call.closed }
            // The route log must show the close request carrying type=1, the normal hang-up rather
            // than a cancelled call.
            assertTrue(server.routes.log.any { "closeSingleChatMeeting" in it && "type=1" in it })
            // the server writes the call's record into the chat of both: ended, with the talk time,
            // which the chat with 李四 shows
            val records = listOf("u-zhangsan" to "u-lisi", "u-lisi" to "u-zhangsan").map { (user, peer) ->
                ChatArea.chatRecords(user, peer, "", ConversationArea.CHAT_TYPE_SINGLE).last { it.msgType == 28 }
            }
            // The last type-28 record in both users' chats must be the same message, so one msgId
            // is shared across the two chats.
            assertEquals(1, records.map { it.msgId }.toSet().size)
            // The record's content is stored encoded; plainContent yields JSON with the call id,
            // the creator and the close type.
            val content = JSONObject(ChatArea.plainContent(records[0].content))
            assertEquals(listOf(call.iid, "u-zhangsan", 1), listOf(content.getString("liveId"), content.getString("creatorId"), content.getInt("closeType")))
            val talk = content.getString("memberLiveTime")
            // The talk time must be mm:ss, for example 00:05; the message argument prints the
            // actual value if the match fails.
            assertTrue(talk, talk.matches(Regex("\\d\\d:\\d\\d")))
            // The view id is resolved by name, and the chat must show exactly the talk time the
            // server wrote as the record's status text.
            driver.waitFor("the call's record in the chat") { (driver.find(driver.id("im_chat_record_call_status")) as TextView?)?.text?.toString() == talk }
        } finally {
            driver.close()
        }
    }

    @Test
    fun aRefusedVoiceCallLeavesItsRecord() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            Steps.run(driver, "tap=李四,tap=#btn_multimedia,tap=通话,tap=语音通话")
            // 李四 refuses on his phone, as its call notice's 拒接 does (type 2)
            Steps.run(driver, "callee=refuse")
            // A refusal closes the call screen. Back then returns to the conversation list, where
            // the refusal text must appear.
            driver.waitFor("the call screen closed") { driver.top !is MeetingVoiceCallActivty }
            Steps.run(driver, "back")
            driver.waitFor("the refusal as 李四's last message") { PeopleSteps.findTextContaining(driver, "[语音通话]对方已拒接") != null }
        } finally {
            driver.close()
        }
    }

    @Test
    fun anUnansweredVoiceCallTellsSoAboveItsButtons() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            // the call gives up after a minute without an answer
            Steps.run(driver, "tap=李四,tap=#btn_multimedia,tap=通话,tap=语音通话,wait=61000")
            val tips = driver.find(R.id.tv_tips) as TextView
            // The check on isLayoutRequested makes sure the new text is laid out before bottom and
            // top are compared.
            driver.waitFor("the no-answer notice over 普通电话 and 关闭") { tips.text == "对方手机可能不在身边，建议稍后尝试" && !tips.isLayoutRequested }
            val buttons = driver.find(R.id.group_close)!!
            // The notice's bottom must be at or above the buttons' top, for example 900 <= 960, so
            // the two do not overlap.
            assertTrue("the notice (${tips.bottom}) above the buttons (${buttons.top})", tips.bottom <= buttons.top)
        } finally {
            driver.close()
        }
    }

    @Test
    fun aRemoteMuteAfterJoiningShowsTheMuteMark() {
        val driver = AppDriver()
        try {
            MeetingTestSupport.grantMediaPermissions()
            // 李四, the meeting's host, who sees each member's microphone in 成员
            StubServer.start()
            driver.launch()
            Steps.run(driver, "agree,login=lisi:Ls@123456")
            // Runs the app for two seconds so the login settles before the other member joins.
            driver.pump(Duration.ofSeconds(2))
            // 王五 joins the weekly meeting on his phone, his microphone on
            val info = JSONObject(MeetingTestSupport.post(server, MeetingArea.LIVE + "acceptMeeting?jmeeting=u-wangwu", mapOf("liveId" to "live-seed-weekly"))).getJSONObject("data")
            // A raw websocket to the rtc endpoint with that token joins as the other member; the
            // listener ignores whatever the server sends.
            val wangwu = OkHttpClient().newWebSocket(Request.Builder().url(info.getString("liveUrl") + "/rtc?access_token=" + info.getString("token")).build(), object : WebSocketListener() {})
            // Sends a track message for the member's microphone with the given muted state,
            // reusing one sid so that every send reports the same track.
            val mic = { muted: Boolean -> wangwu.send(JSONObject().put("type", "track").put("sid", "TR_wangwu_mic").put("source", "MICROPHONE").put("muted", muted).toString()) }
            mic(false)
            enterWeeklyMeeting(driver)
            val grid = driver.top!!.findViewById<RecyclerView>(R.id.audience_row)
            // Finds the member's tile and reads its mute indicator's visibility. The result is
            // null while the tile is missing or its view holder is not bound, so the wait keeps
            // trying.
            val mark = {
                val adapter = grid.adapter as GroupieAdapter
                (0 until adapter.itemCount).firstOrNull { (adapter.getItem(it) as ParticipantItem).userId == "u-wangwu" }
                    ?.let { grid.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.mute_indicator)?.visibility }
            }
            driver.waitFor("王五's tile, not muted") { mark() == View.GONE }
            // 成员 follows his microphone: on as he joined, then muted, then on again
            Steps.run(driver, "tap=#tv_member")
            // Finds the member's name in the members panel and reads the selected state of the
            // audio icon in the same row; the waits below treat true as muted.
            val panelMark = {
                driver.find(R.id.rv_members_list)?.let { panel -> PeopleSteps.findView(panel) { it is TextView && it.text.toString() == "王五" } }
                    ?.let { (it.parent as View).findViewById<View>(R.id.iv_audio_open).isSelected }
            }
            driver.waitFor("王五 not muted in 成员") { panelMark() == false }
            mic(true)
            // A mute must show in both places: the indicator on the tile and the icon in the
            // panel.
            driver.waitFor("王五's mute mark") { mark() == View.VISIBLE && panelMark() == true }
            mic(false)
            driver.waitFor("王五 unmuted in 成员") { panelMark() == false }
            // cancel drops the socket at once, without a close handshake.
            wangwu.cancel()
        } finally {
            driver.close()
        }
    }

    @Test
    fun meetingMinimisedFloatsAndATapBringsItBack() {
        val driver = AppDriver()
        try {
            MeetingTestSupport.grantMediaPermissions()
            PeopleSteps.startLoggedIn(driver)
            enterWeeklyMeeting(driver)
            // The header text confirms that all three members are in before minimising.
            driver.waitFor("its three members") { driver.findText("3人在会议中") != null }
            // the room asks for the overlay switch, and stays while the settings refuse it
            Steps.run(driver, "tap=#iv_minimize_windows,tap=开启,deny,tap=拒绝")
            assertTrue(driver.top is MeetingRoomKitActivity && driver.find(R.id.mini_view) == null)
            Steps.run(driver, "tap=#iv_minimize_windows,tap=开启,allow")
            driver.waitFor("the floating window over the meetings") { driver.top is MeetingMainActivity && driver.find(R.id.mini_view) != null }
            Steps.run(driver, "tap=#mini_view")
            driver.waitFor("the room back, the window gone") { driver.top is MeetingRoomKitActivity && driver.find(R.id.mini_view) == null }
            // There must be exactly one room activity, so the tap brought the existing room back
            // instead of starting a new one.
            assertEquals(1, driver.activities().count { it is MeetingRoomKitActivity })
        } finally {
            driver.close()
        }
    }

    @Test
    fun voiceCallMinimisedFloatsOverTheChatAndATapBringsItBack() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            // Starts the call from the chat and minimises it at once, allowing the overlay in the
            // settings.
            Steps.run(driver, "tap=李四,tap=#btn_multimedia,tap=通话,tap=语音通话,tap=#iv_minimize_windows,tap=开启,allow")
            driver.waitFor("the floating window over the chat") { driver.top is ChatMsgActivity && driver.find(R.id.mini_view) != null }
            Steps.run(driver, "tap=#mini_view")
            driver.waitFor("the call back, the window gone") { driver.top is MeetingVoiceCallActivty && driver.find(R.id.mini_view) == null }
        } finally {
            driver.close()
        }
    }

    @Test
    fun logoutWhileACallRunsMinimised() {
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            // Back leaves the chat, and the tab switch puts the floating call on the page where
            // the logout button is.
            Steps.run(driver, "tap=李四,tap=#btn_multimedia,tap=通话,tap=语音通话,tap=#iv_minimize_windows,tap=开启,allow,back,tab=我的")
            driver.waitFor("the call's floating window") { driver.find(R.id.mini_view) != null }
            Steps.run(driver, "tap=退出登录,tap=#dialog_positive_btn")
            // Logout gets a longer wait of 30 seconds than the default.
            driver.waitFor("the login screen", Duration.ofSeconds(30)) { Steps.isOn(driver, Steps.LOGIN) }
            // the call's service heard the logout and ended, taking its window
            driver.waitFor("the window gone") { driver.find(R.id.mini_view) == null }
        } finally {
            driver.close()
        }
    }
}
