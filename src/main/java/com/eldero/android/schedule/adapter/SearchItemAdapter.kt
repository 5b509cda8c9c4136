/*
 * Shows schedule search results as a flat list that mixes date header rows with schedule rows,
 * where a row counts as a header when its bean has no scheduleId. Callers fill the list through
 * notifyRefresh, which replaces everything, or notifyMore, which appends, and each sends the
 * matching RecyclerView notification. onCreateViewHolder builds a plain TextView for headers and
 * an inflated layout for schedules, and onBindViewHolder writes either a formatted date or the
 * schedule fields. Clicks on schedule rows go to the callback set through setListener.
 */
package com.eldero.android.schedule.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.schedule.bean.SearchScheduleBean
import com.eldero.android.schedule.databinding.AdapterSearchItemBinding
import java.util.Calendar

class SearchItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adding items through notifyMore or notifyRefresh also notifies the RecyclerView; editing
     * this list directly does not.
     */
    val mList = mutableListOf<SearchScheduleBean>()
    private val GROUP_DATE_TYPE = 1
    private val SCHEDULE_TYPE = 2

    private var listener: ((SearchScheduleBean) -> Unit)? = null

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * A null or empty scheduleId marks a date header, so the data must place header beans before
     * the schedules of their day.
     */
    override fun getItemViewType(position: Int): Int {
        mList[position].run {
            if (scheduleId.isNullOrEmpty()) {
                return GROUP_DATE_TYPE
            }
        }
        return SCHEDULE_TYPE
    }

    fun notifyMore(list: List<SearchScheduleBean>) {
        mList.addAll(list)
        // Inserted range starts at the old size: with 10 items, appending 5 gives size 15 and
        // notifies positions 10 to 14.
        notifyItemRangeInserted(mList.size - list.size,list.size)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyRefresh(list: List<SearchScheduleBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = mList[holder.adapterPosition]
        when(holder) {
            is ScheduleHolder -> {
                holder.setData(bean)
                holder.itemView.setOnClickListener {
                    // Reads the item again at click time, so a recycled holder reports the bean it
                    // shows now, not the one bound first.
                    listener?.invoke(mList[holder.adapterPosition])
                }
            }
            is GroupDateHolder -> {
                val calendar = Calendar.getInstance()
                calendar.time = bean.groupDate
                // Calendar.MONTH counts from zero, so March gives 2 and is shown as 3.
                val month = calendar.get(Calendar.MONTH) + 1
                val date = calendar.get(Calendar.DATE)
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 indexes
                // weekDays, so Wednesday gives 4, then 3, which is 星期三.
                val weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
                (holder.itemView as TextView).text = "${month}月${date}日 ${weekDays[weekIndex]}"
            }
        }
    }

    /**
     * Ordered from Sunday so that DAY_OF_WEEK minus 1 picks the right name.
     */
    private val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == GROUP_DATE_TYPE) {
            // Header is built in code as a full-width, 35dp TextView; onBindViewHolder casts
            // itemView to TextView and relies on this.
            val groupTextView = AppCompatTextView(parent.context)
            groupTextView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 35.dpToPx())
            groupTextView.textSize = 15f
            groupTextView.setTextColor(Color.parseColor("#333333"))
            groupTextView.setPadding(16.dpToPx(), 0, 0, 0)
            groupTextView.gravity = Gravity.CENTER_VERTICAL
            holder = GroupDateHolder(groupTextView)
        } else {
            // attachToParent is false because the RecyclerView adds the view itself.
            val binding = AdapterSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holder = ScheduleHolder(binding)
        }
        return holder
    }

    class ScheduleHolder(private val binding: AdapterSearchItemBinding): RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun setData(bean: SearchScheduleBean) {
            binding.tvScheduleTitle.text = bean.scheduleName
            binding.tvScheduleTime.text = "${bean.startTime} - ${bean.endTime}"
            binding.tvScheduleType.text = "我的日程"
            // Status "2" strikes the title through and greys it; the else branch clears both,
            // since a recycled holder would otherwise keep the strike.
            if ("2" == bean.status) {
                binding.tvScheduleTitle.paintFlags = binding.tvScheduleTitle.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvScheduleTitle.setTextColor(Color.parseColor("#798188"))
            } else {
                binding.tvScheduleTitle.paintFlags = binding.tvScheduleTitle.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                binding.tvScheduleTitle.setTextColor(Color.BLACK)
            }
        }
    }

    class GroupDateHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    /**
     * The click handler reads this field at click time, so a new callback, or null, applies to
     * rows already bound.
     */
    fun setListener(callback: ((SearchScheduleBean) -> Unit)?) {
        listener = callback
    }
}
