/*
 * Covers two paths of a meeting invitation on StubServer. First, a meeting is created over HTTP
 * for u-wangwu. The frame MeetingArea sent to that user's IM socket is read from
 * ChatArea.sentFrames, decoded and handed to the MeetingSpi service. Answering the dialog starts
 * MeetingService, which the test runs itself until the server lists the user in the room. Second,
 * AppDriver creates a meeting from the app with two people picked in the selector, and each
 * invitee's sent frames are searched for the meeting's id.
 */
package com.eldero.android.jmeeting

import android.content.Intent
import android.widget.TextView
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.app.jim.base.spi.MeetingSpi
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.selector.ui.search.SelectFromSearch
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.app.jim.start.Steps
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.ChatActivityManager
import com.eldero.android.jmeeting.service.MeetingService
import com.eldero.android.jmeeting.ui.MeetingMainActivity
import com.eldero.android.jmeeting.ui.MeetingRoomKitActivity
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
 * service, which joins the meeting's room on the server. From the app's start, 张三 creates a meeting
 * with 李四 and 王五 picked in the person selector: the meeting holds them and their sockets get the
 * invitation.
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
        // The invite arrives while ChatActivityManager reports this activity as the current one.
        ChatActivityManager.getInstance().setCurrentActivity(activity)

        // 张三 creates a meeting with 王五
        MeetingTestSupport.post(
            server,
            MeetingArea.LIVE + "createVideoConferencing?jmeeting=u-zhangsan",
            mapOf("liveName" to "需求评审", "liveCreatorId" to "u-zhangsan", "liveCreatorName" to "张三",
                "liveType" to "VIDEO_MEETING", "invitationFriendIdList" to "u-wangwu")
        )
        // The id is found by the meeting's name; first throws if creation failed.
        val liveId = MeetingArea.meetings.values.first { it.name == "需求评审" }.iid

        // the invitation the server sent on 王五's IM socket reaches the meeting SPI
        val frame = Json.parseToJsonElement(ChatArea.sentFrames.getValue("u-wangwu").last()).jsonObject
        // The last frame sent to u-wangwu must carry the meeting command. Its data field holds a
        // JSON document as a string.
        assertEquals(MeetingArea.CMD_J_MEETING, frame.getValue("command").jsonPrimitive.int)
        // ignoreUnknownKeys lets the data carry fields JMeetingWSN does not declare.
        val message = Json { ignoreUnknownKeys = true }
            .decodeFromString(JMeetingWSN.serializer(), frame.getValue("data").jsonPrimitive.content)
        // The test hands the decoded message to the SPI in place of the IM socket.
        service(MeetingSpi::class)!!.onJMeetingMessage(message)

        MeetingTestSupport.waitUntil("the invite dialog") {
            (ShadowDialog.getLatestDialog() as? MeetingNoticeDialog)?.isShowing == true
        }
        // Read again after the wait, which has shown it is a MeetingNoticeDialog that is showing.
        val dialog = ShadowDialog.getLatestDialog() as MeetingNoticeDialog
        val texts = MeetingTestSupport.texts(dialog.window!!.decorView)
        assertTrue("the dialog names the inviter: $texts", texts.any { it.contains("张三") })
        assertTrue("the dialog names the meeting: $texts", texts.any { it.contains("需求评审") })

        // answer
        dialog.findViewById<android.view.View>(R.id.iv_answer).performClick()
        MeetingTestSupport.waitUntil("the meeting service to be started") {
            // peek leaves the intent queued; nextStartedService below takes it.
            shadowOf(app).peekNextStartedService()?.component?.className == MeetingService::class.java.name
        }
        val serviceIntent = shadowOf(app).nextStartedService
        // Robolectric records started services but does not run them, so the service is built from
        // the recorded intent and given one start command.
        val controller = Robolectric.buildService(MeetingService::class.java, serviceIntent).create().startCommand(0, 1)
        try {
            MeetingTestSupport.waitUntil("王五 to be in the meeting's room") {
                "u-wangwu" in MeetingArea.participantsOf(liveId)
            }
            assertTrue("王五 accepted", "u-wangwu" in MeetingArea.meetings.getValue(liveId).present)
        } finally {
            // Destroyed even when the wait fails, so the service does not outlive the test.
            controller.destroy()
        }
    }

    @Test
    fun meetingCreatedWithThePeoplePickedInvitesThem() {
        // This driver is local and closed in finally, because the other test in this class uses no
        // app UI.
        val driver = AppDriver()
        try {
            MeetingTestSupport.grantMediaPermissions()
            PeopleSteps.startLoggedIn(driver)
            driver.click(driver.id("iv_meeting"))
            driver.waitFor("the meetings") { driver.find(driver.id("tv_create_meeting")) != null }
            driver.click(driver.id("tv_create_meeting"))
            driver.waitFor("the new meeting") { driver.find(driver.id("btn_add_pepole")) != null }
            driver.click(driver.id("btn_add_pepole"))
            // Each name is found through search and tapped; back then returns to the selector for
            // the next name.
            listOf("李四", "王五").forEach { name ->
                driver.waitFor("the person selector") { Steps.isOn(driver, PeopleSteps.PERSON_SELECTOR) }
                driver.click(driver.id("et_search"))
                driver.waitFor("the search page") { driver.top is SelectFromSearch }
                driver.type(driver.id("et_search"), name)
                driver.waitFor("$name found") { (driver.find(driver.id("tv_name")) as? TextView)?.text?.toString() == name }
                driver.tap(driver.find(driver.id("tv_name"))!!)
                driver.back()
            }
            // The count of three matches the three members checked below.
            driver.waitFor("three picked") { driver.findText("确定(3/3000)") != null }
            driver.click(driver.id("btn_selector_selected_confirm"))

            // the picked people reach the create screen, which creates the meeting and enters it
            driver.waitFor("the meeting room") { driver.top is MeetingRoomKitActivity }
            // single throws unless u-zhangsan created exactly one meeting.
            val meeting = MeetingArea.meetings.values.single { it.creatorId == "u-zhangsan" }
            assertEquals(setOf("u-zhangsan", "u-lisi", "u-wangwu"), meeting.members.toSet())
            // A missing entry in sentFrames becomes an empty list, so a failure shows an empty
            // invite list.
            listOf("u-lisi", "u-wangwu").forEach { id ->
                val invite = ChatArea.sentFrames[id].orEmpty().map { Json.parseToJsonElement(it).jsonObject }
                    .filter { it.getValue("command").jsonPrimitive.int == MeetingArea.CMD_J_MEETING }
                    .map { Json.parseToJsonElement(it.getValue("data").jsonPrimitive.content).jsonObject }
                // Each invitee needs at least one meeting frame whose inner liveId equals this
                // meeting's iid.
                assertTrue("$id invited: $invite", invite.any { it.getValue("liveId").jsonPrimitive.content == meeting.iid })
            }
        } finally {
            driver.close()
        }
    }
}
