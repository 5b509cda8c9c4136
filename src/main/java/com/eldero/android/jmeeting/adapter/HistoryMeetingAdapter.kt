/*
 * Shows past meetings in a paged RecyclerView with the same refresh and append pair as the call
 * list. notifyRefresh swaps the data and redraws every row, and notifyMore appends and announces
 * only the new range. Binding reads the bean at the holder's layout position and fills in the
 * name, the join time with the attendee count, and an attended or not-attended icon.
 */
package com.eldero.android.jmeeting.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.HistoryMeetingBean
import com.eldero.android.jmeeting.databinding.AdapterHistoryItemBinding
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.setSingleClick

/**
 * Past meetings: name, join time and number of attendees, with whether this user attended
 * (userLiveState 1) or not. A tap hands the row to the click listener.
 */
class HistoryMeetingAdapter : RecyclerView.Adapter<HistoryMeetingAdapter.HistoryHolder>() {

    private val list = mutableListOf<HistoryMeetingBean>()
    private var mListener: ((HistoryMeetingBean) -> Unit)? = null

    class HistoryHolder(val binding: AdapterHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (HistoryMeetingBean) -> Unit) {
        mListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyRefresh(data: List<HistoryMeetingBean>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun notifyMore(data: List<HistoryMeetingBean>) {
        val start = list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryHolder(AdapterHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val bean = list[holder.layoutPosition]
        holder.binding.tvMeetingName.text = bean.liveName
        // Join time uses yyyy-MM-dd HH:mm, followed by two spaces, then joinNum and the attendee
        // suffix.
        holder.binding.tvMeetingInfo.text = "${bean.joinTime.formatToString("yyyy-MM-dd HH:mm")}  ${bean.joinNum}人参会"
        holder.binding.ivMeetingState.setImageResource(
            if (bean.userLiveState == 1) R.drawable.ic_meeting_attended else R.drawable.ic_meeting_not_attend
        )
        // The divider is shown under every row except the last; with 5 rows, positions 0 to 3 show
        // it and position 4 does not.
        holder.binding.divider.changeVisibility(holder.layoutPosition != list.size - 1, false)
        holder.itemView.setSingleClick {
            mListener?.invoke(bean)
        }
    }
}
