/*
 * Lists meetings in a RecyclerView, one row per ToadyMeetingBean, showing the meeting's name and
 * how many people are in it. Tapping a row passes that meeting's liveId to the optional listener.
 * Each row is inflated from adapter_today_item, and its holder keeps that layout's two text views.
 */
package com.eldero.android.jmeeting.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.ToadyMeetingBean
import com.eldero.android.jmeeting.utils.setSingleClick

class ToadyMeetingAdapter(private val meetingList: List<ToadyMeetingBean>,
                          private val mListener: ((liveId:String) -> Unit)? = null) : RecyclerView.Adapter<ToadyMeetingAdapter.TodayHolder>() {

    class TodayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTv: TextView = itemView.findViewById(R.id.tv_meeting_name)
        val numTv: TextView = itemView.findViewById(R.id.tv_meeting_num)
    }

    override fun getItemCount() = meetingList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TodayHolder, position: Int) {
        // Reads the bean at the holder's layout position rather than at the position argument.
        val bean = meetingList[holder.layoutPosition]
        holder.nameTv.text = bean.liveName
        // Adds a fixed Chinese suffix to the count, so a livingNums of 3 shows as "3人在会议中".
        holder.numTv.text = "${bean.livingNums}人在会议中"
        holder.itemView.setSingleClick {
            // With no listener, a tap does nothing.
            mListener?.invoke(bean.liveId)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_today_item, parent, false)
        return TodayHolder(view)
    }
}
