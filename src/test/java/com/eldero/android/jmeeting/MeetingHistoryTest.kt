/*
 * Builds MeetingMainActivity directly with Robolectric after MeetingTestSupport signs a user in on
 * StubServer. One test recreates the activity and counts fragments tagged "0". The other creates a
 * meeting through JMeetingSdk and checks it in MeetingArea. After refreshMeetingList, it looks for
 * the meeting's name first in the today list and then, once MeetingArea has closed the meeting, in
 * the history list.
 */
package com.eldero.android.jmeeting

import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.bean.CreateConfParam
import com.eldero.android.jmeeting.bean.LiveType
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.stub.server.MeetingArea
import com.eldero.stub.server.StubServer
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * 张三 creates a video meeting with 王五: the meeting server has it, and the meeting home's history
 * tab lists it among today's meetings; once ended, it is listed among the past meetings. Recreated
 * (a rotation), the meeting home holds its history tab once.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingHistoryTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun recreatedMeetingHomeKeepsOneHistoryTab() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        val intent = Intent(MeetingTestSupport.app, MeetingMainActivity::class.java)
            .putExtra("userId", "u-zhangsan").putExtra("userName", "张三")
        // a rotation: the fragment manager brings back the history tab it had added
        val activity = Robolectric.buildActivity(MeetingMainActivity::class.java, intent).setup().recreate().get()
        // Recreation restores the fragment added before; if a second one were also created, this
        // count would be 2.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it.tag == "0" })
    }

    @Test
    fun createdMeetingIsInTheHistory() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        val intent = Intent(MeetingTestSupport.app, MeetingMainActivity::class.java)
            .putExtra("userId", "u-zhangsan").putExtra("userName", "张三")
        val activity = Robolectric.buildActivity(MeetingMainActivity::class.java, intent).setup().get()

        var created = false
        // Success sets created, which the wait below polls; null is passed as the last argument.
        JMeetingSdk.instance.createMeeting(
            activity,
            CreateConfParam(
                liveName = "测试周会",
                liveCreatorId = "u-zhangsan",
                liveCreatorName = "张三",
                liveType = LiveType.VIDEO_MEETING,
                friendIds = mutableListOf("u-wangwu"),
            ),
            { created = true },
            null
        )
        MeetingTestSupport.waitUntil("the meeting to be created and joined") { created }
        // first throws if the server holds no meeting with this name.
        val meeting = MeetingArea.meetings.values.first { it.name == "测试周会" }
        assertTrue("the creator is in the meeting", "u-zhangsan" in meeting.present)
        assertTrue("王五 is invited", "u-wangwu" in meeting.members)

        // today's meetings on the history tab
        JMeetingSdk.instance.refreshMeetingList()
        // The list is refreshed explicitly just before it is read, so it reflects the meeting just
        // created.
        val today = activity.findViewById<RecyclerView>(R.id.rv_today_meeting)
        MeetingTestSupport.waitUntil("today's meetings to list it") {
            "测试周会" in MeetingTestSupport.texts(today)
        }

        // ended, it moves to the past meetings
        MeetingArea.close(meeting)
        // Refreshed again after the close, so the lists are rebuilt with the meeting ended.
        JMeetingSdk.instance.refreshMeetingList()
        val history = activity.findViewById<RecyclerView>(R.id.rv_history_meeting)
        // The past meetings are in a separate RecyclerView in the same activity.
        MeetingTestSupport.waitUntil("the past meetings to list it") {
            "测试周会" in MeetingTestSupport.texts(history)
        }
    }
}
