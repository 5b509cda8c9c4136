/*
 * Lists meeting members as a single-choice radio list over a fixed list given at construction.
 * designatedUserId is the only selection state. Each bind compares the row's userId with it to
 * pick the checked or normal radio icon. A tap stores the row's id and redraws every row, so the
 * earlier choice unchecks. Only a tap can set the id; code outside can only read it.
 */
package com.eldero.android.jmeeting.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.databinding.AdapterDialogDesignateItemBinding
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.utils.setSingleClick

/**
 * Members to choose the new host from: a tap marks one member, whose id is designatedUserId.
 * Internal users (userType 0) show their avatar, others the last two characters of their name.
 */
class MeetingDesignateHostAdapter(private val list: List<MemberBean>) :
    RecyclerView.Adapter<MeetingDesignateHostAdapter.DesignateHolder>() {

    /** The chosen member's id, empty until one is tapped. */
    var designatedUserId: String = ""
        private set

    class DesignateHolder(val binding: AdapterDialogDesignateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DesignateHolder(AdapterDialogDesignateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: DesignateHolder, position: Int) {
        val bean = list[holder.layoutPosition]
        // A null name becomes empty, so neither the name label nor the initials below ever show
        // null.
        val name = bean.name ?: ""
        holder.binding.tvMemberName.text = name
        // Both views' visibility is set in each branch because a recycled holder may come from the
        // other kind of member.
        if (bean.userType == 0) {
            holder.binding.ivMemberAvator.changeVisibility(true)
            holder.binding.tvMemberInitials.changeVisibility(false)
            holder.binding.ivMemberAvator.load(bean.icon) {
                transformations(RoundedCornersTransformation(5.dp2px.toFloat()))
                placeholder(R.drawable.ic_default_avatar)
                error(R.drawable.ic_default_avatar)
            }
        } else {
            holder.binding.ivMemberAvator.changeVisibility(false)
            holder.binding.tvMemberInitials.changeVisibility(true)
            // Names longer than two characters are cut to their last two, so a five-character name
            // shows characters 4 and 5; shorter names show whole, and an empty name shows nothing.
            holder.binding.tvMemberInitials.text = if (name.length > 2) name.substring(name.length - 2) else name
        }
        holder.binding.ivDesignated.setImageResource(
            if (bean.userId == designatedUserId) R.drawable.ic_meeting_radio_checked else R.drawable.ic_meeting_radio_normal
        )
        holder.itemView.setSingleClick {
            designatedUserId = bean.userId
            // Every row is redrawn because the previously checked row's position is not stored.
            notifyDataSetChanged()
        }
    }
}
