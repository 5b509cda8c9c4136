/*
 * Shows attendee avatars as plain ImageViews built in code, with no inflated layout. getItemCount
 * caps the list at maxCount, so only the leading entries show. Each bound avatar loads the bean's
 * icon with rounded corners and uses its remark as the content description.
 */
package com.eldero.android.jmeeting.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.utils.dp2px

/**
 * One row of attendee avatars in the meeting detail: at most [maxCount] of them (as many 42dp slots
 * as the row holds).
 */
class MeetingJoinAdapter(
    private val list: List<MeetingDetailBean.RemarkBean>,
    private val maxCount: Int,
) : RecyclerView.Adapter<MeetingJoinAdapter.JoinHolder>() {

    class JoinHolder(val avatarIv: ImageView) : RecyclerView.ViewHolder(avatarIv)

    /**
     * A negative maxCount counts as 0; 10 attendees with maxCount 6 show the first 6.
     */
    override fun getItemCount() = minOf(list.size, maxOf(maxCount, 0))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinHolder {
        val imageView = ImageView(parent.context).apply {
            // A 36dp image plus a 6dp end margin makes each slot 42dp wide.
            layoutParams = ViewGroup.MarginLayoutParams(36.dp2px, 36.dp2px).apply { marginEnd = 6.dp2px }
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return JoinHolder(imageView)
    }

    override fun onBindViewHolder(holder: JoinHolder, position: Int) {
        val bean = list[holder.layoutPosition]
        holder.avatarIv.contentDescription = bean.remark
        holder.avatarIv.load(bean.icon) {
            transformations(RoundedCornersTransformation(5.dp2px.toFloat()))
            placeholder(R.drawable.ic_default_avatar)
            error(R.drawable.ic_default_avatar)
        }
    }
}
