/*
 * Checks the schedule module's main day view and its search page against the local StubServer,
 * driving each screen with Robolectric. Each test signs in as u-zhangsan and builds the activity
 * with a user-id extra (or, for search, a null one), then polls the views through
 * MeetingTestSupport.waitUntil, because the server's answers reach the views asynchronously. The
 * last test takes over the server's jschedule-findSchedule route and holds the reply for sch-1 on
 * a CountDownLatch. This lets the test release that detail only after the calendar has moved to
 * the next day.
 */
package com.eldero.android.schedule

import android.content.Intent
import android.view.ViewGroup
import android.widget.EditText
import com.eldero.android.jmeeting.MeetingTestSupport
import com.eldero.android.schedule.ui.ScheduleMainActivity
import com.eldero.android.schedule.ui.ScheduleSearchActivity
import com.eldero.stub.server.ScheduleArea
import com.eldero.stub.server.StubServer
import com.ixlevik.android.worklog.widget.WorkLogCalendar
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.ixlevik.android.worklog.widget.WorkLogView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.joda.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The schedule day view shows the server's schedules of today, one block each, with the response
 * mark of the one not answered yet, and a block's meeting room right below its title.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleDayTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun dayViewShowsTheServersItems() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        // The activity reads the user from the "userId" extra, and it must match the signed-in
        // user so that the server returns that user's schedules.
        val intent = Intent(MeetingTestSupport.app, ScheduleMainActivity::class.java).putExtra("userId", "u-zhangsan")
        val activity = Robolectric.buildActivity(ScheduleMainActivity::class.java, intent).setup().get()
        val scroll = activity.findViewById<ViewGroup>(R.id.sv_worklog)
        val dayView = scroll.getChildAt(0) as WorkLogView
        // Two blocks are expected, one for each of today's schedules: the accepted one and the one
        // not answered yet, which carries the [未响应] prefix.
        MeetingTestSupport.waitUntil("today's schedules") { dayView.itemViewList.size == 2 }
        val titles = dayView.itemViewList.map { (it as WorkLogItem).tvTitle.text.toString() }
        assertTrue("the accepted schedule: $titles", "项目进度讨论" in titles)
        assertTrue("the unanswered schedule: $titles", "[未响应] 供应商来访" in titles)
        // The room name arrives after the block's title, so it gets its own wait instead of being
        // read together with the titles.
        MeetingTestSupport.waitUntil("the meeting room of the first schedule") {
            dayView.itemViewList.any { it.tvMeetingName.text.toString() == "三楼会议室" }
        }
        // the room line follows the title, inside the block (the work log's empty lines come after)
        val block = dayView.itemViewList.single { it.tvTitle.text.toString() == "项目进度讨论" }
        // Positions read before layout would all be zero, so the test waits until no layout is
        // pending and the block has a real height.
        MeetingTestSupport.waitUntil("the block laid out") { !block.isLayoutRequested && block.height > 0 }
        // Equal edges mean the room line starts at the exact pixel where the title ends, with no
        // gap between them.
        assertEquals(block.tvTitle.bottom, block.getLlMeeting().top)
        // llMeeting's bottom is added to llFullContent's top, treating it as relative to that
        // container, to get a position in the block's own coordinates.
        assertTrue("the room line inside the block", block.llFullContent.top + block.getLlMeeting().bottom <= block.height)
    }

    @Test
    fun searchOpenedWithoutAUserFindsByKeyword() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        // as ScheduleSearchActivity.start(context, null) opens it
        val intent = Intent(MeetingTestSupport.app, ScheduleSearchActivity::class.java).putExtra("userId", null as String?)
        val activity = Robolectric.buildActivity(ScheduleSearchActivity::class.java, intent).setup().get()
        // No submit step follows, so the test expects the typed keyword alone to bring the result
        // into rv_list.
        activity.findViewById<EditText>(R.id.search_edit).setText("项目")
        MeetingTestSupport.waitUntil("the schedule found") {
            "项目进度讨论" in MeetingTestSupport.texts(activity.findViewById(R.id.rv_list))
        }
    }

    @Test
    fun lateRoomOfTheDayBeforeStaysOffTheNextDay() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        // LocalDate.toString gives yyyy-MM-dd, the same form used in the schedule's time strings
        // and passed to jumpDate below.
        val tomorrow = LocalDate.now().plusDays(1).toString()
        // This adds one schedule for tomorrow, keyed by its id, so that the next day's view has
        // exactly one block to compare against.
        ScheduleArea.schedules["sch-next"] = ScheduleArea.Schedule(
            "sch-next", "部门例会", "$tomorrow 08:00", "$tomorrow 09:00", "#1677FF", "3", "1", "", "u-zhangsan"
        )
        // today's first schedule's detail (its room) is answered only after the user has moved on
        val held = CountDownLatch(1)
        // This replaces the detail route for the whole test; the reply is built from the stored
        // schedule looked up by the request's scheduleId.
        server.routes.jags(ScheduleArea.APP_ID, "jschedule-findSchedule") { _, biz ->
            val schedule = ScheduleArea.schedules.getValue(JSONObject(biz).getString("scheduleId"))
            // Only sch-1's reply blocks, for up to 20 seconds, so every other detail request is
            // answered at once.
            if (schedule.taskId == "sch-1") held.await(20, TimeUnit.SECONDS)
            """{"data":{"schedule":{"scheduleId":"${schedule.taskId}","title":"${schedule.title}","meetingName":"${schedule.meetingName}"}}}"""
        }
        val intent = Intent(MeetingTestSupport.app, ScheduleMainActivity::class.java).putExtra("userId", "u-zhangsan")
        val activity = Robolectric.buildActivity(ScheduleMainActivity::class.java, intent).setup().get()
        val dayView = activity.findViewById<ViewGroup>(R.id.sv_worklog).getChildAt(0) as WorkLogView
        MeetingTestSupport.waitUntil("today's schedules") { dayView.itemViewList.size == 2 }

        // The day is switched while sch-1's room reply is still held back.
        activity.findViewById<WorkLogCalendar>(R.id.workLogCalendar).jumpDate(tomorrow)
        MeetingTestSupport.waitUntil("tomorrow's schedule") {
            dayView.itemViewList.map { it.tvTitle.text.toString() } == listOf("部门例会")
        }
        // Releasing the latch now guarantees that sch-1's reply arrives after the view already
        // shows tomorrow.
        held.countDown()
        val settled = System.currentTimeMillis() + 2000
        // The wait serves only as a two-second pause, giving the late reply time to be delivered
        // and handled.
        MeetingTestSupport.waitUntil("the late reply delivered") { System.currentTimeMillis() > settled }
        // The test expects tomorrow's only block to show an empty room, so the late reply for
        // sch-1 must not have been written onto it.
        assertEquals("", dayView.itemViewList.single().tvMeetingName.text.toString())
    }
}
