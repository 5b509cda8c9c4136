package com.eldero.android.jmeeting

import android.content.Intent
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
import org.robolectric.shadows.ShadowSettings

/**
 * 张三 joins the ongoing weekly meeting, in which the server knows 李四 and 王五: once the meeting
 * service is connected to the room, its participants and member list are them; entered from the
 * meetings list, the room's grid holds a tile for each of the three, and leaving takes 张三 out of
 * the media room. A voice call 张三 makes from the chat with 李四 runs its time once 李四 answers,
 * and hanging up then ends it (type 1, not a cancelled call). Minimised, the room goes to the
 * background and the call closes, each leaving a floating window (the call's after the overlay
 * switch is turned on in the phone's settings), and a tap on the window brings it back; logging
 * out while the call runs minimised ends it with its window.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingRoomTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun roomListsTheParticipantsTheServerKnows() {
        val app = MeetingTestSupport.app
        MeetingTestSupport.signIn(server, "u-zhangsan")
        val intent = Intent(app, MeetingMainActivity::class.java).putExtra("userId", "u-zhangsan").putExtra("userName", "张三")
        val activity = Robolectric.buildActivity(MeetingMainActivity::class.java, intent).setup().get()

        var joined = false
        JMeetingSdk.instance.joinMeeting(activity, JoinConfParam("live-seed-weekly", "u-zhangsan"), { joined = true }, null)
        MeetingTestSupport.waitUntil("the meeting to be accepted") { joined }
        MeetingTestSupport.waitUntil("the meeting service to be started") {
            shadowOf(app).peekNextStartedService()?.component?.className == MeetingService::class.java.name
        }
        val controller = Robolectric.buildService(MeetingService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)
        try {
            val service = controller.get()
            MeetingTestSupport.waitUntil("the room to be connected") { service.getRoom().state == Room.State.CONNECTED }
            val names = { service.getRoom().remoteParticipants.values.map { it.name }.toSet() }
            MeetingTestSupport.waitUntil("the room's participants") { names() == setOf("李四", "王五") }
            MeetingTestSupport.waitUntil("the member list") {
                service.getMembersList().map { it.name }.toSet() == setOf("李四", "王五")
            }
            assertEquals(setOf("u-lisi", "u-wangwu", "u-zhangsan"), MeetingArea.participantsOf("live-seed-weekly").toSet())
        } finally {
            controller.destroy()
        }
    }

    @Test
    fun roomShowsATileForEachParticipant() {
        val driver = AppDriver()
        try {
            MeetingTestSupport.grantMediaPermissions()
            PeopleSteps.startLoggedIn(driver)
            driver.click(driver.id("iv_meeting"))
            driver.waitFor("the ongoing meeting") { driver.findText("信息中心周例会") != null }
            driver.clickText("信息中心周例会")
            driver.waitFor("the meeting room") { driver.top is MeetingRoomKitActivity }
            val grid = driver.top!!.findViewById<RecyclerView>(R.id.audience_row)
            val tiles = { (0 until (grid.adapter?.itemCount ?: 0)).map { ((grid.adapter as GroupieAdapter).getItem(it) as ParticipantItem).userId }.toSet() }
            driver.waitFor("a tile for each of the three") { tiles() == setOf("u-zhangsan", "u-lisi", "u-wangwu") }
            // leaving stops the meeting service, which leaves the media room
            Steps.run(driver, "tap=离开,tap=离开会议")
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
            driver.waitFor("the call") { MeetingArea.meetings.values.any { it.liveType == MeetingArea.VOICE_CALL } }
            val call = MeetingArea.meetings.values.single { it.liveType == MeetingArea.VOICE_CALL }
            // 李四 answers on his phone and joins the call's room
            val answer = JSONObject(MeetingTestSupport.post(server, MeetingArea.LIVE + "acceptSingleChatMeeting?jmeeting=u-lisi", mapOf("liveId" to call.iid)))
            val member = answer.getJSONObject("data").getJSONObject("liveInfo").getJSONObject("member")
            val lisi = OkHttpClient().newWebSocket(Request.Builder().url(member.getString("liveUrl") + "/rtc?access_token=" + member.getString("token")).build(), object : WebSocketListener() {})
            driver.waitFor("the call's time") { (driver.find(R.id.tv_call_time) as TextView).text.startsWith("00:") }
            driver.click(R.id.tv_hang_up)
            driver.waitFor("the call ended") { call.closed }
            lisi.cancel()
            assertTrue(server.routes.log.any { "closeSingleChatMeeting" in it && "type=1" in it })
        } finally {
            driver.close()
        }
    }

    @Test
    fun meetingMinimisedFloatsAndATapBringsItBack() {
        val driver = AppDriver()
        try {
            MeetingTestSupport.grantMediaPermissions()
            // the user let the app display over other apps before
            ShadowSettings.setCanDrawOverlays(true)
            PeopleSteps.startLoggedIn(driver)
            Steps.run(driver, "tap=#iv_meeting,tap=信息中心周例会")
            driver.waitFor("the meeting room") { driver.top is MeetingRoomKitActivity && driver.findText("3人在会议中") != null }
            Steps.run(driver, "tap=#iv_minimize_windows")
            driver.waitFor("the floating window on the home screen") { driver.top == null && driver.find(R.id.mini_view) != null }
            Steps.run(driver, "tap=#mini_view")
            driver.waitFor("the room back, the window gone") { driver.top is MeetingRoomKitActivity && driver.find(R.id.mini_view) == null }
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
            Steps.run(driver, "tap=李四,tap=#btn_multimedia,tap=通话,tap=语音通话,tap=#iv_minimize_windows,tap=开启,allow,back,tab=我的")
            driver.waitFor("the call's floating window") { driver.find(R.id.mini_view) != null }
            Steps.run(driver, "tap=退出登录,tap=#dialog_positive_btn")
            driver.waitFor("the login screen", Duration.ofSeconds(30)) { Steps.isOn(driver, Steps.LOGIN) }
            // the call's service heard the logout and ended, taking its window
            driver.waitFor("the window gone") { driver.find(R.id.mini_view) == null }
        } finally {
            driver.close()
        }
    }
}
