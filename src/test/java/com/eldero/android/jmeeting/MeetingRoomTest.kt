package com.eldero.android.jmeeting

import android.content.Intent
import com.eldero.android.jmeeting.bean.JoinConfParam
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.stub.server.MeetingArea
import com.eldero.stub.server.StubServer
import io.livekit.android.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 张三 joins the ongoing weekly meeting, in which the server knows 李四 and 王五: once the meeting
 * service is connected to the room, its participants and member list are them.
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
}
