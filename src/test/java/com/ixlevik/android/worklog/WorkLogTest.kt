/*
 * Exercises the work log page against the StubServer. Most tests save an entry through the
 * saveWorkLog endpoint, open WorkLogActivity for u-zhangsan and wait for the day view to hold that
 * entry plus the one already seeded. They then inspect the blocks, or drive the edit view and
 * calendar with synthetic MotionEvents. The last test goes through the full app with AppDriver
 * instead of building the activity directly.
 */
package com.ixlevik.android.worklog

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import com.eldero.android.app.jim.contact.PeopleSteps
import com.eldero.android.app.jim.start.AppDriver
import com.eldero.android.jmeeting.MeetingTestSupport
import com.eldero.stub.server.StubServer
import com.eldero.stub.server.WorkLogArea
import com.ixlevik.android.worklog.pages.WorkLogActivity
import com.ixlevik.android.worklog.widget.WorkLogCalendar
import com.ixlevik.android.worklog.widget.WorkLogView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A work log entry saved to the server (as the work log page saves it) is shown in the work log's
 * day view next to the one already there; the messages tab's 工作日志 shortcut opens the user's own
 * log.
 */
@RunWith(RobolectricTestRunner::class)
class WorkLogTest {

    /** The stand-in server of this test's process (each test runs in a fresh one). */
    private val server: StubServer get() = StubServer.start()

    @Test
    fun savedEntryIsShown() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        // The yyyy-MM-dd pattern matches the date part of the start and end strings; the fixed
        // locale keeps the formatting independent of the device default.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        val answer = MeetingTestSupport.post(
            server, WorkLogArea.BASE + "saveWorkLog",
            mapOf("userId" to "u-zhangsan", "title" to "编写周报", "start" to "$today 15:00", "end" to "$today 16:30", "serviceCode" to "daily", "typeName" to "日常工作")
        )
        // This is a plain substring check, so it depends on the answer having no space between the
        // key and the value.
        assertTrue("saved: $answer", answer.contains("\"success\":true"))

        val intent = Intent(MeetingTestSupport.app, WorkLogActivity::class.java).putExtra("USER_ID", "u-zhangsan")
        val activity = Robolectric.buildActivity(WorkLogActivity::class.java, intent).setup().get()
        val dayView = activity.findViewById<WorkLogView>(R.id.workLog_view)
        // Two blocks are expected: the entry just saved and the seeded 整理会议纪要.
        MeetingTestSupport.waitUntil("today's logs") { dayView.itemViewList.size == 2 }
        val texts = dayView.itemViewList.flatMap { MeetingTestSupport.texts(it) }
        assertTrue("the saved log: $texts", "编写周报" in texts)
        assertTrue("the earlier log: $texts", "整理会议纪要" in texts)
    }

    @Test
    fun movedEntryShowsItsHours() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        MeetingTestSupport.post(
            server, WorkLogArea.BASE + "saveWorkLog",
            mapOf("userId" to "u-zhangsan", "title" to "编写周报", "start" to "$today 15:00", "end" to "$today 16:30", "serviceCode" to "daily", "typeName" to "日常工作")
        )
        val intent = Intent(MeetingTestSupport.app, WorkLogActivity::class.java).putExtra("USER_ID", "u-zhangsan")
        val activity = Robolectric.buildActivity(WorkLogActivity::class.java, intent).setup().get()
        val dayView = activity.findViewById<WorkLogView>(R.id.workLog_view)
        MeetingTestSupport.waitUntil("today's logs") { dayView.itemViewList.size == 2 }

        // pick up the 90-minute entry and move it an hour down: it still spans 1.5 hours
        dayView.itemViewList.first { "编写周报" in MeetingTestSupport.texts(it) }.performLongClick()
        // One hour of the day view is taken as 54 dp in pixels, for example 108 px at density 2.
        val hour = 54 * activity.resources.displayMetrics.density
        val edit = dayView.editView
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // The drag moves straight down by one hour, so the 15:00–16:30 entry becomes 16:00–17:30,
        // and the duration label must still read 1.5 hours.
        edit.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, 10f + hour, 0))
        assertEquals("工作量：1.5小时", edit.tvWorkDuration.text.toString())
    }

    @Test
    fun shortEntryTitleReadsOnItsColour() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        MeetingTestSupport.post(
            server, WorkLogArea.BASE + "saveWorkLog",
            mapOf("userId" to "u-zhangsan", "title" to "电话回访", "start" to "$today 15:00", "end" to "$today 15:20", "serviceCode" to "daily", "typeName" to "日常工作", "color" to "#4EAD50")
        )
        val intent = Intent(MeetingTestSupport.app, WorkLogActivity::class.java).putExtra("USER_ID", "u-zhangsan")
        val activity = Robolectric.buildActivity(WorkLogActivity::class.java, intent).setup().get()
        val dayView = activity.findViewById<WorkLogView>(R.id.workLog_view)
        MeetingTestSupport.waitUntil("today's logs") { dayView.itemViewList.size == 2 }

        // the 20-minute entry shows only its title, on the entry's colour
        val block = dayView.itemViewList.single { it.tvSimpleContent.text.toString() == "电话回访" }
        // The fill is read from the block's GradientDrawable background; the assertion only needs
        // its default colour.
        val fill = (block.background as GradientDrawable).color!!.defaultColor
        // Only inequality is checked: a title drawn in the same colour as its fill would be
        // unreadable.
        assertNotEquals("the title's colour on its fill", fill, block.tvSimpleContent.currentTextColor)
    }

    @Test
    fun verticalFlingKeepsTheDay() {
        MeetingTestSupport.signIn(server, "u-zhangsan")
        val intent = Intent(MeetingTestSupport.app, WorkLogActivity::class.java).putExtra("USER_ID", "u-zhangsan")
        val activity = Robolectric.buildActivity(WorkLogActivity::class.java, intent).setup().get()
        val dayView = activity.findViewById<WorkLogView>(R.id.workLog_view)
        // Any block is enough here, because the test only needs the page loaded before the swipe.
        MeetingTestSupport.waitUntil("today's log") { dayView.itemViewList.isNotEmpty() }

        // a fast swipe straight up over the calendar: only horizontal flings turn the week
        val calendar = activity.findViewById<WorkLogCalendar>(R.id.workLogCalendar)
        // The gesture covers 200 px upward in 20 ms with no horizontal movement at all, so it is
        // purely vertical.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100f, 100f, 0))
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100f, 0f, 0))
        // The selected date must still be today after the vertical swipe.
        assertEquals(LocalDate.now(), calendar.getSelectedDate())
    }

    @Test
    fun shortcutOpensTheUsersLog() {
        // The driver runs the whole app; the finally block closes it even when a wait or assertion
        // fails.
        val driver = AppDriver()
        try {
            PeopleSteps.startLoggedIn(driver)
            // The shortcut is found by its label on the screen reached after logging in.
            driver.waitFor("the 工作日志 shortcut") { driver.findText("工作日志") != null }
            driver.clickText("工作日志")
            // Reaching the work log is detected only by the top activity's type.
            driver.waitFor("the work log") { driver.top is WorkLogActivity }
            val dayView = driver.top!!.findViewById<WorkLogView>(R.id.workLog_view)
            // Seeing the seeded entry shows that the page opened on the logged-in user's own log.
            driver.waitFor("the seeded log") { dayView.itemViewList.flatMap { MeetingTestSupport.texts(it) }.contains("整理会议纪要") }
        } finally {
            driver.close()
        }
    }
}
