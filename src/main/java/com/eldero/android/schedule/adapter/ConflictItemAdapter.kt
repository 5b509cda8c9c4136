/*
 * Feeds a ConflictScheduleView from a caller-filled list of ScheduleItem entries, each pairing
 * start and end Periods with a ConflictScheduleBean. The view reads items through getItemCount and
 * getItem and paints each one with bindView. The edit, workload and vibration hooks are empty.
 * Callers fill list, then call notifyAllChange to redraw and scroll, or notifyItemChange for one
 * index.
 */
package com.eldero.android.schedule.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.eldero.android.schedule.bean.ConflictScheduleBean
import com.eldero.android.schedule.widget.ConflictEditItemView
import com.eldero.android.schedule.widget.ConflictItemView
import com.eldero.android.schedule.widget.ConflictScheduleView

import org.joda.time.LocalTime
import org.joda.time.Period

import com.ixlevik.android.worklog.utils.DateFormatter

import com.ixlevik.android.worklog.widget.ScheduleItem
import com.ixlevik.android.worklog.widget.bean
import com.ixlevik.android.worklog.widget.end
import com.ixlevik.android.worklog.widget.start

import com.ixlevik.android.worklog.utils.TimeParser

class ConflictItemAdapter(private val view: ConflictScheduleView) : ConflictScheduleView.Adapter<ScheduleItem<Period, Period, ConflictScheduleBean>>() {

    var list = mutableListOf<ScheduleItem<Period, Period, ConflictScheduleBean>>()

    override fun getItemCount() = list.size
    override fun getItem(position: Int) = list[position]
    override fun bindCreate(view: ConflictEditItemView) {}
    override fun bindEdit(item: ScheduleItem<Period, Period, ConflictScheduleBean>, view: ConflictEditItemView) {}
    override fun updateWorkLoad(view: ConflictEditItemView) {}

    override fun bindView(item: ScheduleItem<Period, Period, ConflictScheduleBean>, view: ConflictItemView) {
        // The item view's background must already be a GradientDrawable or this cast throws; it is
        // changed in place, so its stroke is reset to zero width on every bind.
        val background = view.background as GradientDrawable
        background.setStroke(0, 0)
        val bean = item.bean
        var color = "#ECECED"
        // Only beClash equal to 1 selects #FFF2E0; any other value keeps #ECECED.
        if (bean.beClash == 1) color = "#FFF2E0"
        val stateList = ColorStateList.valueOf(Color.parseColor(color))
        background.color = stateList
        view.background = background
        view.tvTitle.setTextColor(Color.parseColor("#666666"))
        //title
        val title = if (bean.index == 0) {
            item.bean.scheduleName
        } else if ("0" == bean.state){
            "未响应"
        } else {
            "忙碌"
        }
        // The entry with index 0 shows its own scheduleName; any other entry shows 未响应 when state
        // is "0" and 忙碌 otherwise, e.g. index 2 with state "1" shows 忙碌.
        view.tvTitle.text = title
        view.startPeriod = item.start
        view.endPeriod = item.end

    }

    override fun vibrate() {}
    override fun shortVibrate() {}

    fun notifyAllChange(isToday: Boolean) {
        view.notifyAllItem()
        // Scrolling happens only for today, to the start of list[0], whichever entry the caller
        // placed first.
        if (isToday) {
            if (list.size > 0) {
                view.scrollToTime(DateFormatter.toClockTime(list[0].start))
            } else {
                // 没有日程时默认滚动到 09:00
                val time = TimeParser.instance.parse("09:00")
                // The parsed value is copied into a LocalTime because scrollToTime takes that
                // type.
                view.scrollToTime(LocalTime(time.hourOfDay, time.minuteOfHour))
            }
        }
    }

    fun notifyItemChange(index: Int) {
        view.notifyItem(index)
    }

}
