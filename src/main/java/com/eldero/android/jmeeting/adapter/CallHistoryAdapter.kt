/*
 * Backs a paged RecyclerView of call records. notifyRefresh replaces the whole list and redraws
 * every row, while notifyMore appends a page and announces only the inserted range. Each row is
 * bound from the bean at the holder's layout position: the avatar is loaded with Coil, then the
 * name, kind and time text are built. The click listener is kept in a field and read at tap time,
 * so a listener set after binding still applies.
 */
package com.eldero.android.jmeeting.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.CallHistoryBean
import com.eldero.android.jmeeting.databinding.AdapterCallItemBinding
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.utils.formatToString
import com.eldero.android.jmeeting.utils.setSingleClick

/**
 * Call history rows: the other side's avatar and name, the call kind, date and count; a missed call
 * (userLiveState "0") is shown in red. A tap hands the row to the click listener.
 */
class CallHistoryAdapter : RecyclerView.Adapter<CallHistoryAdapter.CallHolder>() {

    private val list = mutableListOf<CallHistoryBean>()
    private var mListener: ((CallHistoryBean) -> Unit)? = null

    class CallHolder(val binding: AdapterCallItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (CallHistoryBean) -> Unit) {
        mListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyRefresh(data: List<CallHistoryBean>) {
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    fun notifyMore(data: List<CallHistoryBean>) {
        // start is taken before adding, so 20 rows plus a page of 10 announce positions 20 to 29;
        // an empty page announces zero items.
        val start = list.size
        list.addAll(data)
        notifyItemRangeInserted(start, data.size)
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CallHolder(AdapterCallItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CallHolder, position: Int) {
        val bean = list[holder.layoutPosition]
        holder.binding.ivUserAvatar.load(bean.memberIcon) {
            transformations(RoundedCornersTransformation(5.dp2px.toFloat()))
            placeholder(R.drawable.ic_default_avatar)
            error(R.drawable.ic_default_avatar)
        }
        // A count above 1 is appended in brackets, so a name with num 3 shows as name(3); 0 or 1
        // shows the plain name.
        holder.binding.tvUserName.text = bean.memberName + if (bean.num > 1) "(${bean.num})" else ""
        // liveType "11" chooses the voice-call label and every other value the video-call label;
        // the date follows as MM-dd HH:mm.
        val kind = if (bean.liveType == "11") "语音通话" else "视频通话"
        holder.binding.tvCallInfo.text = "$kind ${bean.meetingDate.formatToString("MM-dd HH:mm")}"
        // Both colours are set explicitly because holders are recycled, so a red name cannot carry
        // over to an answered call.
        holder.binding.tvUserName.setTextColor(if (bean.userLiveState == "0") Color.parseColor("#FF4D4F") else Color.parseColor("#262626"))
        holder.itemView.setSingleClick {
            mListener?.invoke(bean)
        }
    }
}
