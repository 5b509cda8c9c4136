/*
 * Drives a WorkLogView day timeline from a caller-filled list of ScheduleItem entries carrying
 * start and end Periods and a ScheduleBean. bindView styles each item view through the initView
 * extension, which picks fill, border, title prefix, text colours and strike-through from the
 * bean's typeId and status, then shows the meeting row only when meetingName is set. bindCreate
 * styles the new-schedule edit view, and the other edit and vibration hooks are empty. Callers
 * replace list and call notifyAllChange for a full rebind and scroll, or notifyItemChange for one
 * view.
 */
package com.eldero.android.schedule.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.ixlevik.android.worklog.widget.WorkLogEdit
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.ixlevik.android.worklog.widget.WorkLogView
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.schedule.R
import com.eldero.android.schedule.bean.ScheduleBean

import org.joda.time.LocalDate
import org.joda.time.Period

import com.ixlevik.android.worklog.utils.DateFormatter
import com.ixlevik.android.worklog.utils.DensityUtils

import com.ixlevik.android.worklog.widget.ScheduleItem
import com.ixlevik.android.worklog.widget.bean
import com.ixlevik.android.worklog.widget.end
import com.ixlevik.android.worklog.widget.start

class ScheduleItemAdapter(private val view: WorkLogView) : WorkLogView.Adapter<ScheduleItem<Period, Period, ScheduleBean>>() {

    var list = mutableListOf<ScheduleItem<Period, Period, ScheduleBean>>()

    override fun getItemCount() = list.size
    override fun getItem(position: Int) = list[position]
    override fun vibrate() {}
    override fun shortVibrate() {}

    override fun bindCreate(view: WorkLogEdit) {
        val background = GradientDrawable()
        // A fresh drawable with 4dp corners converted to pixels is built on each call, and only
        // the one-line content is left visible.
        background.cornerRadius = DensityUtils.dipToPx(view.resources, 4)
        background.setColor(Color.parseColor("#00B853"))
        view.getEditTouchView().background = background

        view.tvSimpleContent.text = "再次点击新建日程"
        view.llFullContent.visibility = View.GONE
        view.tvSimpleContent.visibility = View.VISIBLE
    }

    override fun bindEdit(item: ScheduleItem<Period, Period, ScheduleBean>, view: WorkLogEdit) {

    }


    override fun updateWorkLoad(view: WorkLogEdit) {

    }

    override fun bindView(item: ScheduleItem<Period, Period, ScheduleBean>, view: WorkLogItem) {
        val bean = item.bean
        view.initView(bean)
        val meetingName = bean.meetingName
        // Null and empty names both hide the row; visibility is set on every bind, so a reused
        // view does not keep the previous item's row.
        if (meetingName.isNullOrEmpty()) {
            view.getLlMeeting().visibility = View.GONE
        } else {
            view.getLlMeeting().visibility = View.VISIBLE
            view.tvMeetingName.text = bean.meetingName
            // 未响应、已拒绝或已取消时显示灰色图标

            if ("0" == bean.typeId || "2" == bean.typeId || "2" == bean.status) {
                view.ivMeetingIcon.setImageResource(R.drawable.schedule_meeting_grey)
            } else {
                view.ivMeetingIcon.setImageResource(R.drawable.schedule_meeting_green)
            }
        }
        view.startPeriod = item.start
        view.endPeriod = item.end


    }


    @SuppressLint("SetTextI18n")
    fun WorkLogItem.initView(scheduleBean: ScheduleBean) {
        // tbdBg is hidden first and shown again only for typeId "1" below, so a cancelled item
        // with typeId "1" shows none.
        tbdBg.visibility = View.GONE
        val drawable = background as GradientDrawable
        // 清除
        drawable.setStroke(0, 0)
        // Branches are checked in order, so status "2" or typeId "2" wins: typeId "PENDING" with
        // status "2" gets #ECECED. PENDING and DONE use scheduleBean.color, which Color.parseColor
        // must accept or it throws; only typeId "0" gets a dashed border 1dp wide with 6px dashes
        // and gaps.
        val stateList = if ("2" == scheduleBean.typeId || "2" == scheduleBean.status) {
            ColorStateList.valueOf(Color.parseColor("#ECECED"))
        } else if ("PENDING" == scheduleBean.typeId || "DONE" == scheduleBean.typeId) {
            ColorStateList.valueOf(Color.parseColor(scheduleBean.color))
        } else if ("0" == scheduleBean.typeId) {
            drawable.setStroke(dpToPx(1), Color.parseColor("#999999"), 6f, 6f)
            ColorStateList.valueOf(Color.TRANSPARENT)
        } else {
            ColorStateList.valueOf(Color.parseColor("#EAF9F0"))
        }
        drawable.color = stateList
        background = drawable
        // The and-with-inv form clears only the strike-through bit and keeps the TextView's other
        // paint flags.
        tvTitle.paintFlags = tvTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        if ("2" == scheduleBean.status) {
            // The strike-through flag is cleared before this check, so a reused view does not keep
            // it after rebinding to a non-cancelled item.
            tvTitle.paintFlags = tvTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            tvTitle.setTextColor(Color.parseColor("#666666"))
            tvMeetingName.setTextColor(Color.parseColor("#666666"))
            val title = "[已取消] " + scheduleBean.title
            tvTitle.text = title
        } else {
            // Reached only when status is not "2"; each branch sets both text colours and the
            // title. PENDING, DONE and any other unknown typeId fall to the else branch.
            when (scheduleBean.typeId) {
                "0" -> {
                    tvTitle.setTextColor(Color.parseColor("#666666"))
                    tvMeetingName.setTextColor(Color.parseColor("#666666"))
                    val title = "[未响应] " + scheduleBean.title
                    tvTitle.text = title
                }
                "1" -> {
                    tbdBg.setVisibility(View.VISIBLE)
                    tbdBg.setImageResource(R.drawable.schedule_tbd_bg)
                    tvTitle.setTextColor(Color.parseColor("#006B30"))
                    tvMeetingName.setTextColor(Color.parseColor("#66AB86"))
                    val title = "[暂定] " + scheduleBean.title
                    tvTitle.text = title
                }
                "2" -> {
                    tvTitle.paintFlags = tvTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvTitle.setTextColor(Color.parseColor("#666666"))
                    tvMeetingName.setTextColor(Color.parseColor("#666666"))
                    val title = "[已拒绝] " + scheduleBean.title
                    tvTitle.text = title
                }
                "3" -> {
                    tvTitle.setTextColor(Color.parseColor("#66AB86"))
                    tvMeetingName.setTextColor(Color.parseColor("#66AB86"))
                    tvTitle.text = scheduleBean.title
                }
                else -> {
                    tvTitle.setTextColor(Color.parseColor("#1677FF"))
                    tvMeetingName.setTextColor(Color.parseColor("#1677FF"))
                    tvTitle.text = scheduleBean.title
                }
            }

        }
    }

    fun notifyAllChange(selectedDate: LocalDate) {
        if (view.editView.isShowing()) view.hideEditView()
        view.notifyAllItem()
        // 选中今天时滚动到当前时间，否则滚动到第一条日程
        if (selectedDate == LocalDate(System.currentTimeMillis())) {
            // LocalDate(long) uses the default time zone, so today follows the device clock; other
            // dates scroll to list[0]'s start only when the list is non-empty.
            view.scrollToNow()
        } else if (list.size > 0) {
            view.scrollToTime(DateFormatter.toClockTime(list[0].start))
        }
    }

    fun notifyItemChange(index: Int) {
        view.apply {
            // Uses the adapter set on the view, and returns silently when none is set or index is
            // past the item count or the item views built, e.g. index 5 with 5 views.
            val itemAdapter = adapter ?: return
            if (index >= itemAdapter.getItemCount() || index >= itemViewList.size) return
            itemAdapter.bindView(itemAdapter.getItem(index), itemViewList[index])
        }
    }
}
