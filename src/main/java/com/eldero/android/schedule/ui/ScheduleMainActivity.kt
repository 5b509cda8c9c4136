/*
 * Shows a calendar above a WorkLogView timeline of one day's schedules, loaded through
 * ScheduleMainPresenter. initView reads userId from the intent, then wires the header buttons, the
 * calendar and the timeline. Choosing a different date, and every onResume, requests that date's
 * list. The list comes back through showScheduleList, which fills the adapter with time-of-day
 * Periods paired with each bean, and showMeetingName later patches single rows. Item clicks, the
 * add button and timeline create gestures all navigate to "/chat/InternalMatterActivity" with a
 * schedule page URL, and currentDate is the state that the calendar, the requests and the proposed
 * new slots share.
 */
package com.eldero.android.schedule.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import com.necer.enumeration.CalendarState
import com.necer.enumeration.CheckModel
import com.ixlevik.android.worklog.painter.DatePainter
import com.ixlevik.android.worklog.widget.WorkLogEdit
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.ixlevik.android.worklog.widget.WorkLogView
import com.eldero.android.base.BaseActivity
import com.eldero.android.schedule.adapter.ScheduleItemAdapter
import com.eldero.android.schedule.bean.ScheduleBean
import com.eldero.android.schedule.config.ScheduleConfig
import com.eldero.android.schedule.contract.ScheduleMainContract
import com.eldero.android.schedule.databinding.ActivityScheduleMainBinding
import com.eldero.android.schedule.presenter.ScheduleMainPresenter
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import org.joda.time.Period
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.schedule.utils.applyDate
import com.eldero.android.schedule.utils.formatDate
import com.eldero.android.schedule.utils.removeDate
import com.eldero.android.app.jim.im.utils.toDate
import com.ixlevik.android.worklog.painter.DateColors
import java.util.Calendar
import java.util.GregorianCalendar

class ScheduleMainActivity : BaseActivity<ScheduleMainPresenter, ActivityScheduleMainBinding>(), ScheduleMainContract.View {
    /**
     * 当前选日期
     */
    private var currentDate = LocalDate()
    /**
     * Filled from the "userId" extra that intentActivity puts; both request calls dereference it
     * with !!, so the activity must be started with that extra.
     */
    private var userId: String? = null
    /**
     * Lazy because it needs workLogView, which is lateinit and only assigned in initScheduleView;
     * the adapter must not be touched before that runs.
     */
    private val scheduleItemAdapter by lazy { ScheduleItemAdapter(workLogView) }
    /**
     * 创建点击监听
     */
    private val onCreateClickListener = View.OnClickListener { onCreateClick(it) }
    /**
     * 选中
     */
    private val onItemClickListener: (WorkLogItem, position: Int) -> Unit = { dragView, position ->
        ARouter.getInstance().build("/chat/InternalMatterActivity").withString(
            "url", ScheduleConfig.SCHEDULE_URL + "#/pages/viewSchedule/index?" +
                    "scheduleId=${scheduleItemAdapter.list[position].third.taskId}&" +
                    "time=${scheduleItemAdapter.list[position].third.currentDate}&" +
                    "relateId=${scheduleItemAdapter.list[position].third.relateId}"
        ).navigation()
    }
    /**
     * Created in code rather than taken from the layout, and added to svWorklog by
     * initScheduleView.
     */
    private lateinit var workLogView: WorkLogView
    /**
     * 日程数据改变
     */
    private val onItemChangeListener: (WorkLogItem, position: Int) -> Unit = { dragView, position ->
    }

    companion object {
        @JvmStatic
        fun intentActivity(activity: Activity, userId: String) {
            // Hands userId over as the "userId" extra that initView reads.
            activity.startActivity(Intent(activity, ScheduleMainActivity::class.java).putExtra("userId", userId))
        }

        /** The back arrow's click (ClickDispatcher kind 6). */
        @JvmStatic
        fun onBackClick(activity: ScheduleMainActivity, view: View) {
            // Forwards to the private onBackClick, which calls onBackPressed.
            activity.onBackClick(view)
        }
    }

    override fun initView() {
        userId = intent.getStringExtra("userId")
        binding.imgLeftBack.setOnClickListener(::onBackClick)
        binding.ivSearch.setOnClickListener(::onSearchClick)
        binding.ivAddSchedule.setOnClickListener(::onAddScheduleClick)
        initCalendar()
        initScheduleView()
    }

    private fun initCalendar() {
        binding.workLogCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED)
        (binding.workLogCalendar.calendarPainter as DatePainter).setDateLists(
            DateColors.primaryDates,
            DateColors.secondaryDates
        )
        binding.workLogCalendar.setOnCalendarChangedListener { baseCalendar, year, month, localDate, behavior ->
            binding.txtTitle.text = "${year}年${month}月"
            // The title follows every callback, but the timeline date and a new request follow
            // only when the reported date differs from currentDate.
            if (currentDate != localDate) {
                // A null date from the calendar falls back to a fresh LocalDate rather than
                // leaving the old selection.
                currentDate = localDate ?: LocalDate()
                workLogView.setCurrentDate(currentDate)
                presenter.requestScheduleList(currentDate.toString(), "0", userId!!)
            }
        }
        binding.workLogCalendar.setOnCalendarStateChangedListener {
            // Each month/week switch turns the arrow by 180 degrees, so its direction follows the
            // count of switches, not a read of the state.
            binding.ivUnfoldCalendar.rotation += 180
        }
        binding.ivUnfoldCalendar.setOnClickListener(::onCalendarToggleClick)
    }

    private fun initScheduleView() {
        // The three listeners are set before the view is added to svWorklog and given its adapter.
        workLogView = WorkLogView(this).apply {
            onCreateClickListener = this@ScheduleMainActivity.onCreateClickListener
            onItemClickListener = this@ScheduleMainActivity.onItemClickListener
            onItemChangeListener = this@ScheduleMainActivity.onItemChangeListener
        }
        binding.svWorklog.addView(workLogView)
        workLogView.adapter = scheduleItemAdapter
    }

    override fun onResume() {
        super.onResume()
        // Reloads the selected day each time the activity returns to the front, including after
        // the pages opened by the click handlers.
        presenter.requestScheduleList(currentDate.toString(), "0", userId!!)
    }

    override fun setPresenter() {
        presenter = ScheduleMainPresenter()
    }

    override fun initData() {

    }

    override fun toastMessage(message: String?) {

    }

    /**
     * 显示日程列表
     */
    override fun showScheduleList(list: List<ScheduleBean>) {
        // The adapter is refreshed once after clearing and again after filling, both times for
        // currentDate.
        scheduleItemAdapter.list.clear()
        scheduleItemAdapter.notifyAllChange(currentDate)
        list.forEach { scheduleBean ->
            val startDate = Calendar.getInstance().apply { time = (scheduleBean.start.toDate("yyyy-MM-dd HH:mm")) }
            val endDate = Calendar.getInstance().apply { time = (scheduleBean.end.toDate("yyyy-MM-dd HH:mm")) }
            // Each row is (start Period, end Period, bean); the item click and showMeetingName
            // read the bean through third.
            scheduleItemAdapter.list.add(
                Triple(
                    Period(
                        startDate[Calendar.HOUR_OF_DAY],
                        startDate[Calendar.MINUTE],
                        startDate[Calendar.SECOND],
                        startDate[Calendar.MILLISECOND]
                    ),
                    Period(
                        endDate[Calendar.HOUR_OF_DAY],
                        endDate[Calendar.MINUTE],
                        endDate[Calendar.SECOND],
                        endDate[Calendar.MILLISECOND]
                    ),
                    scheduleBean
                )
            )
        }
        scheduleItemAdapter.notifyAllChange(currentDate)
    }

    /**
     * 显示emptyView
     */
    override fun showEmptyView() {

    }

    /**
     * 显示errorView
     */
    override fun showErrorView() {

    }

    /**
     * The row is matched by identity (===), so an equal-looking bean from a newer load at the same
     * position is left alone; only the matched row is redrawn.
     */
    override fun showMeetingName(position: Int, schedule: ScheduleBean, meetingName: String?) {
        // Guards against a name arriving for a row that a reload (another day, or on resume) has
        // removed or given to another schedule in the meantime.
        if (position < scheduleItemAdapter.list.size && scheduleItemAdapter.list[position].third === schedule) {
            scheduleItemAdapter.list[position].third.meetingName = meetingName
            scheduleItemAdapter.notifyItemChange(position)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityScheduleMainBinding {
        return ActivityScheduleMainBinding.inflate(inflater!!)
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * 展开收起月历
     */
    private fun onCalendarToggleClick(view: View) {
        // Toggles between week and month view from the current state; the arrow rotation follows
        // through the state listener set in initCalendar.
        if (binding.workLogCalendar.getCalendarState() == CalendarState.WEEK) {
            binding.workLogCalendar.toMonth()
        } else {
            binding.workLogCalendar.toWeek()
        }
    }

    /**
     * 搜索日程
     */
    private fun onSearchClick(view: View) {
        ScheduleSearchActivity.start(this, userId)
    }

    /**
     * 新建日程
     */
    private fun onAddScheduleClick(view: View) {
        val clockTime = LocalTime(System.currentTimeMillis())
        // The proposed slot starts at the next whole hour on the selected day and lasts one hour,
        // e.g. at 14:37 it is 15:00 to 16:00. The month is reduced by one for the 0-based Calendar month.
        val startDateTime =
            GregorianCalendar(currentDate.year, currentDate.monthOfYear - 1, currentDate.dayOfMonth, clockTime.hourOfDay + 1, 0)
        // GregorianCalendar is lenient by default, so an hour of 24 or 25 rolls into the next day:
        // at 23:10 the slot is 00:00 to 01:00 on the day after currentDate.
        val endDateTime =
            GregorianCalendar(currentDate.year, currentDate.monthOfYear - 1, currentDate.dayOfMonth, clockTime.hourOfDay + 2, 0)

        // Uri.encode escapes the space and colons so each time stays one query value inside the
        // fragment URL.
        val encodeStartTime = Uri.encode(startDateTime.formatDate("yyyy-MM-dd HH:mm"))
        val encodeEndTime = Uri.encode(endDateTime.formatDate("yyyy-MM-dd HH:mm"))
        ARouter.getInstance().build("/chat/InternalMatterActivity").withString(
            "url", "${ScheduleConfig.SCHEDULE_URL}#/pages/editSchedule/index?startTime=${encodeStartTime}&endTime=${encodeEndTime}"
        ).navigation()
    }

    /**
     * 新建事件
     */
    private fun onCreateClick(view: View) {
        (view as WorkLogEdit).apply {
            // The edit view's periods go through applyDate with currentDate before formatting so
            // the URL carries the selected day, and through removeDate once navigation has been
            // started.
            startPeriod = startPeriod.applyDate(currentDate)
            endPeriod = endPeriod.applyDate(currentDate)
            val encodeStartTime = Uri.encode(startPeriod.formatDate("yyyy-MM-dd HH:mm"))
            val encodeEndTime = Uri.encode(endPeriod.formatDate("yyyy-MM-dd HH:mm"))
            // Opens the same edit page as the add button, but with the edit view's periods instead
            // of the next-hour slot.
            ARouter.getInstance().build("/chat/InternalMatterActivity").withString(
                "url", "${ScheduleConfig.SCHEDULE_URL}#/pages/editSchedule/index?startTime=${encodeStartTime}&endTime=${encodeEndTime}"
            ).navigation()
            startPeriod = startPeriod.removeDate()
            endPeriod = endPeriod.removeDate()
        }
    }

}
