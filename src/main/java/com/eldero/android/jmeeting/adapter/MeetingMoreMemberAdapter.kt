/*
 * Binds a fixed list of meeting remark entries into simple rows, each showing the entry's icon and
 * its remark text. The list is kept as passed in, and the adapter offers no update methods, so
 * whoever changes the list must also call a notify method.
 */
package com.eldero.android.jmeeting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import coil.transform.RoundedCornersTransformation
import com.eldero.android.jmeeting.R
import com.eldero.android.jmeeting.bean.MeetingDetailBean
import com.eldero.android.jmeeting.utils.dp2px

class MeetingMoreMemberAdapter(private val list: ArrayList<MeetingDetailBean.RemarkBean>):
    RecyclerView.Adapter<MeetingMoreMemberAdapter.MemberHolder>(){

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        return MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_more_member_item, parent, false))
    }

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val bean = list[holder.layoutPosition]
        // Coil loads the icon with 5dp corners converted to pixels and shows the default avatar
        // until the image arrives.
        holder.avatarIv.load(bean.icon) {
            transformations(RoundedCornersTransformation(5.dp2px.toFloat()))
            placeholder(R.drawable.ic_default_avatar)
        }
        holder.nameTv.text = bean.remark
    }

    class MemberHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val avatarIv: ImageView = itemView.findViewById(R.id.iv_member_avator)
        val nameTv: TextView = itemView.findViewById(R.id.tv_member_name)
    }
}
