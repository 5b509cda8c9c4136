package com.eldero.android.jmeeting

import android.content.Intent
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.app.jim.base.spi.MeetingSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.ChatActivityManager
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.android.jmeeting.widget.dialog.MeetingNoticeDialog
import com.eldero.stub.server.ChatArea
import com.eldero.stub.server.MeetingArea
import com.eldero.stub.server.StubServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * 张三 invites 王五 to a meeting: the meeting message the server sends 王五 on the IM socket
 * (command 38) reaches the meeting SPI, which shows the invite dialog; answering starts the meeting
 * service, which joins the meeting's room on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingInviteTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun inviteShowsTheDialogAndAnsweringJoinsTheRoom() {
        val app = MeetingTestSupport.app
        MeetingTestSupport.signIn(server, "u-wangwu")
        val intent = Intent(app, MeetingMainActivity::class.java).putExtra("userId", "u-wangwu").putExtra("userName", "王五")
        val activity = Robolectric.buildActivity(MeetingMainActivity::class.java, intent).setup().get()
        ChatActivityManager.getInstance().setCurrentActivity(activity)

        // 张三 creates a meeting with 王五
        MeetingTestSupport.post(
            server,
            MeetingArea.LIVE + "createVideoConferencing?jmeeting=u-zhangsan",
            mapOf("liveName" to "需求评审", "liveCreatorId" to "u-zhangsan", "liveCreatorName" to "张三",
                "liveType" to "VIDEO_MEETING", "invitationFriendIdList" to "u-wangwu")
        )
        val liveId = MeetingArea.meetings.values.first { it.name == "需求评审" }.iid

        // the invitation the server sent on 王五's IM socket reaches the meeting SPI
        val frame = Json.parseToJsonElement(ChatArea.sentFrames.getValue("u-wangwu").last()).jsonObject
        assertEquals(MeetingArea.CMD_J_MEETING, frame.getValue("command").jsonPrimitive.int)
        val message = Json { ignoreUnknownKeys = true }
            .decodeFromString(JMeetingWSN.serializer(), frame.getValue("data").jsonPrimitive.content)
        service(MeetingSpi::class)!!.onJMeetingMessage(message)

        MeetingTestSupport.waitUntil("the invite dialog") {
            (ShadowDialog.getLatestDialog() as? MeetingNoticeDialog)?.isShowing == true
        }
        val dialog = ShadowDialog.getLatestDialog() as MeetingNoticeDialog
        val texts = MeetingTestSupport.texts(dialog.window!!.decorView)
        assertTrue("the dialog names the inviter: $texts", texts.any { it.contains("张三") })
        assertTrue("the dialog names the meeting: $texts", texts.any { it.contains("需求评审") })

        // answer
        dialog.findViewById<android.view.View>(R.id.iv_answer).performClick()
        MeetingTestSupport.waitUntil("the meeting service to be started") {
            shadowOf(app).peekNextStartedService()?.component?.className == MeetingService::class.java.name
        }
        val serviceIntent = shadowOf(app).nextStartedService
        val controller = Robolectric.buildService(MeetingService::class.java, serviceIntent).create().startCommand(0, 1)
        try {
            MeetingTestSupport.waitUntil("王五 to be in the meeting's room") {
                "u-wangwu" in MeetingArea.participantsOf(liveId)
            }
            assertTrue("王五 accepted", "u-wangwu" in MeetingArea.meetings.getValue(liveId).present)
        } finally {
            controller.destroy()
        }
    }
}
