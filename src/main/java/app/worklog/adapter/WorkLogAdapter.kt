/*
 * Adapts a list of schedule items holding WorkLog entries to a WorkLogView. The items list backs
 * getItem and getItemCount, and refreshPeriod reads its first entry. bindView fills the list
 * cards, bindEdit fills the editor for a selected item, and bindCreate shows the placeholder for a
 * new log. Card text is chosen by the business-type index that ServiceCodeIndex gives for the
 * log's serviceCode. Vibration requests are forwarded to an optional listener.
 */
package app.worklog.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.ixlevik.android.worklog.bean.WorkLog
import com.ixlevik.android.worklog.widget.WorkLogEdit
import com.ixlevik.android.worklog.widget.WorkLogItem
import com.ixlevik.android.worklog.widget.WorkLogView
import com.ixlevik.android.worklog.widget.ScheduleItem
import com.ixlevik.android.worklog.widget.end
import com.ixlevik.android.worklog.widget.log
import com.ixlevik.android.worklog.widget.start
import kotlin.NoWhenBranchMatchedException
import com.ixlevik.android.worklog.bean.ServiceCodeIndex
import com.ixlevik.android.worklog.listener.VibrationListener
import com.ixlevik.android.worklog.utils.DateFormatter
import com.ixlevik.android.worklog.utils.DensityUtils
import com.ixlevik.android.worklog.utils.TimeParser
import org.joda.time.LocalTime
import org.joda.time.Period
import java.math.RoundingMode
import java.text.DecimalFormat

class WorkLogAdapter(val workLogView: WorkLogView) : WorkLogView.Adapter<Any>() {
    /**
     * Each element's start and end are cast to Period and its log to WorkLog when bound, so an
     * entry of any other type throws ClassCastException at bind time.
     */
    val items: ArrayList<ScheduleItem<Any, Any, Any>> = ArrayList()
    /**
     * When this is null, shortVibrate and vibrate do nothing.
     */
    var vibrator: VibrationListener? = null

    /**
     * 重置编辑状态，并定位到第一条日志的开始时间，没有日志时定位到 09:00
     */
    fun refreshPeriod(){
        workLogView.run {
            // The current edit is cleared only when the edit view reports it valid, while
            // resetEdit runs in either case.
            if (editView.isValid()) clearEdit()
            resetEdit()
            if (items.size>0){
                // Assumes items are ordered by start time and start is a Period; any other type
                // throws ClassCastException.
                val period = items.get(0).start as Period
                setPeriod(DateFormatter.format(period))
            }else{
                // Used when items is empty: the parsed "09:00" is reduced to hour and minute and
                // passed on as a LocalTime.
                val clockTime =TimeParser.defaultParser.parse("09:00")
                setPeriod(LocalTime(clockTime.hourOfDay, clockTime.minuteOfHour))
            }
        }

    }

    /**
     * Returns the ScheduleItem typed as Any, which bindView and bindEdit cast back.
     */
    override fun getItem(position: Int): Any = items[position]

    override fun getItemCount(): Int = items.size

    override fun bindView(item: Any, view: WorkLogItem) {
        val workLog = item as ScheduleItem<*, *, *>
        // The background must already be a GradientDrawable; it is recolored in place and then
        // reassigned.
        val shape = view.background as GradientDrawable
        val log = (workLog.log as WorkLog)
        // Stroke and fill both use log.color. An empty color falls back to the default blue, while
        // a non-empty string that Color.parseColor cannot read throws IllegalArgumentException.
        shape.setStroke(1, Color.parseColor(log.color.ifEmpty { "#1677FF" }))
        shape.cornerRadius = DensityUtils.dpToPx(view.resources, 4)
        shape.color = ColorStateList.valueOf(Color.parseColor(log.color.ifEmpty { "#1677FF" }))
        view.background = shape
        view.llFullContent.visibility = View.VISIBLE
        view.tvSimpleContent.visibility = View.GONE
        // The collapsed title is drawn on the fill above, so it is white like the full title.
        view.tvSimpleContent.setTextColor(Color.parseColor("#FFFFFF"))
        // 按 serviceCode 对应的业务类型序号区分显示内容
        view.tvTitle.text = when (ServiceCodeIndex.indexOf(log.serviceCode)) {
            // Indexes 1 and 2 give an empty title. An index outside 0 to 7 throws
            // NoWhenBranchMatchedException, here and in the later title and name blocks.
            0 -> log.logAttachEntity?.taskTypeName
            1 -> ""
            2 -> ""
            3 -> log.logAttachEntity?.taskTypeName
            5 -> log.logAttachEntity?.taskTypeName
            4 -> log.logAttachEntity?.taskName
            6 -> log.logAttachEntity?.jtodoName
            7 -> log.logAttachEntity?.applyName
            else -> throw NoWhenBranchMatchedException()
        }

        // Only indexes 0, 3 and 5 can produce a work-type line. For 3 and 5 it appears only when
        // the customer or service name is missing, which is exactly when the name line below is
        // empty.
        view.tvWorkType.text = when (ServiceCodeIndex.indexOf(log.serviceCode)) {
            0 -> "工作类别：${log.logAttachEntity?.workTypeName}"

            3 -> {
                if (log.logAttachEntity?.customerName.isNullOrEmpty()) "工作类别：${log.logAttachEntity?.workTypeName}" else {
                    view.tvWorkType.visibility = View.GONE
                    ""
                }
            }

            5 -> if (log.logAttachEntity?.serviceName.isNullOrEmpty()) "工作类别：售后" else {
                view.tvWorkType.visibility = View.GONE
                ""
            }

            else -> {
                view.tvWorkType.visibility = View.GONE
                ""
            }
        }
        view.tvWorkName.text = when (ServiceCodeIndex.indexOf(log.serviceCode)) {
            0, 2 -> {
                view.tvWorkName.visibility = View.GONE
                ""
            }

            3 -> if (log.logAttachEntity?.customerName.isNullOrEmpty()) {
                view.tvWorkName.visibility = View.GONE
                ""
            } else "客户名称：${log.logAttachEntity?.customerName}"

            1 -> {
                view.tvWorkName.visibility = View.GONE
                ""
            }

            // Prefers the iteration name, then the project name. A null attach entity, or two
            // empty names, gives "", which the check below hides.
            4 -> {
                if (log.logAttachEntity == null) ""
                else if (log.logAttachEntity?.iterationName!!.isNotEmpty()) "迭代名称：${log.logAttachEntity?.iterationName}"
                else if (log.logAttachEntity?.projectName!!.isNotEmpty()) "项目名称：${log.logAttachEntity?.projectName}"
                else {
                    ""
                }
            }

            6 -> {
                view.tvWorkName.visibility = View.GONE
                ""
            }

            7 -> {
                view.tvWorkName.visibility = View.GONE
                ""
            }

            5 -> if (log.logAttachEntity?.serviceName.isNullOrEmpty()){
                view.tvWorkName.visibility = View.GONE
                ""
            } else "合同名称：" + log.logAttachEntity?.serviceName

            else -> throw NoWhenBranchMatchedException()
        }
        // This check settles the final visibility: whatever the branches above set, blank text
        // ends up GONE and any other text VISIBLE.
        if (view.tvWorkName.text == "") {
            view.tvWorkName.visibility = View.GONE
        } else {
            view.tvWorkName.visibility = View.VISIBLE
        }
        // Formats to at most two decimals, rounded half up, so 2.0 shows as "2" and 1.666… as
        // "1.67".
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.HALF_UP
        val workHour = df.format(log.formatWorkHour)
        view.tvWorkDuration.text = "工作量：${workHour}小时"
        view.startPeriod = workLog.start as Period
        view.endPeriod = workLog.end as Period
        // Joda Period.minus subtracts field by field without normalizing, so 09:45 to 10:15 gives
        // 1 hour and -30 minutes, and the sum below is 60 - 30 = 30.
        val period:Period= view.endPeriod.minus(view.startPeriod)
        // Spans under 30 minutes switch to the single-line layout showing the title. With the
        // 30-minute example above, the full card stays.
        if ((period.hours * 60) + period.minutes < 30) {
            view.tvSimpleContent.visibility = View.VISIBLE
            view.tvSimpleContent.text = view.tvTitle.text
            view.llFullContent.visibility = View.GONE
        } else {
            view.tvSimpleContent.visibility = View.GONE
            view.llFullContent.visibility = View.VISIBLE
        }
    }



    /**
     * Fills the edit view from the WorkLog's own fields rather than its attach entity, and every
     * known index gets a work-type label.
     */
    override fun bindEdit(item: Any, view: WorkLogEdit) {
        val workLog = item as ScheduleItem<*, *, *>
        view.llFullContent.visibility = View.VISIBLE
        view.tvSimpleContent.visibility = View.GONE
        // 按 serviceCode 对应的业务类型序号区分显示内容
        view.tvTitle.text = when (ServiceCodeIndex.indexOf((workLog.log as WorkLog).serviceCode)) {
            0 -> (workLog.log as WorkLog).title
            1 -> (workLog.log as WorkLog).transactName
            2-> (workLog.log as WorkLog).title
            3 -> (workLog.log as WorkLog).title
            5 -> (workLog.log as WorkLog).title
            4 -> (workLog.log as WorkLog).title
            6 -> (workLog.log as WorkLog).jtodoName
            7 -> (workLog.log as WorkLog).applyName
            else -> throw NoWhenBranchMatchedException()
        }
        view.tvWorkType.text = when (ServiceCodeIndex.indexOf((workLog.log as WorkLog).serviceCode)) {
            0, 7 -> "工作类别：${(workLog.log as WorkLog).typeName}"
            1 -> "工作类别：办公管理"
            2-> "工作类别：销售管理"
            3 -> "工作类别：销售团队"
            5 -> "工作类别：售后"
            4 -> "工作类别：项目管理"
            6 -> "工作类别：工作待办"
            else -> throw NoWhenBranchMatchedException()
        }
        view.tvWorkName.text = when (ServiceCodeIndex.indexOf((workLog.log as WorkLog).serviceCode)) {
            // Uses defaultTaskName, then taskName, then "无" when both are empty.
            0, 2, 3 ->
                ("任务名称：" + (workLog.log as WorkLog).defaultTaskName.ifEmpty { (workLog.log as WorkLog).taskName.ifEmpty { "无" } })
            1 -> "办件名称：" + (workLog.log as WorkLog).transactName
            // For index 4, an empty taskName falls back to tempTaskName, which may itself be empty
            // and leave only the label.
            4 ->
                ("任务名称：" + (workLog.log as WorkLog).taskName.ifEmpty { (workLog.log as WorkLog).tempTaskName})
            6 -> "待办名称：" + (workLog.log as WorkLog).jtodoName
            7 -> ""
            5 -> "任务名称：" + (workLog.log as WorkLog).transactName

            else -> throw NoWhenBranchMatchedException()
        }
        if (view.tvWorkName.text == "") {
            view.tvWorkName.visibility = View.GONE
        } else {
            view.tvWorkName.visibility = View.VISIBLE
        }
        // Unlike bindView, the hour value is printed without DecimalFormat rounding.
        view.tvWorkDuration.text = "工作量：${(workLog.log as WorkLog).formatWorkHour}小时"
        view.startPeriod = workLog.start as Period
        view.endPeriod = workLog.end as Period
        val period:Period= view.endPeriod.minus(view.startPeriod)
        // Here exactly 30 minutes also collapses, so the 09:45 to 10:15 item is collapsed in the
        // edit view but shown full in the list.
        if ((period.hours * 60) + period.minutes <= 30) {
            view.tvSimpleContent.visibility = View.VISIBLE
            view.tvSimpleContent.text = view.tvTitle.text
            view.llFullContent.visibility = View.GONE
        } else {
            view.tvSimpleContent.visibility = View.GONE
            view.llFullContent.visibility = View.VISIBLE
        }
    }

    override fun bindCreate(view: WorkLogEdit) {
        // This is the placeholder for a slot with no log yet, so only the simple text line is
        // shown.
        view.tvSimpleContent.text = "再次点击新建日志"
        view.llFullContent.visibility = View.GONE
        view.tvSimpleContent.visibility = View.VISIBLE
    }

    override fun shortVibrate() {
        vibrator?.shortVibrate()
    }

    override fun vibrate() {
        vibrator?.vibrate()
    }

    /**
     * Recomputes the workload from the edit view's current start and end as whole standard
     * minutes, so a 09:00 to 10:30 selection shows 1.5.
     */
    override fun updateWorkLoad(view: WorkLogEdit) {
        // The minute difference is converted to hours by dividing by 60.
        view.tvWorkDuration.text = "工作量：${(view.endPeriod.toStandardMinutes().minutes - view.startPeriod.toStandardMinutes().minutes) / 60.0}小时"
    }

}
