/*
 * Shows a meeting's members in one RecyclerView: joined members come first, then members who have
 * not joined, and the first row of each group carries a section header. The constructor and
 * notifyRefresh copy both lists into the combined list that every bind reads. The notify methods
 * change the host, the main-window user, the sharing state or the audio state, then ask
 * RecyclerView to rebind. Which row controls appear depends on whether myId equals hostId, and row
 * actions go out through OnItemClickListener.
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
import com.eldero.android.jmeeting.bean.MemberBean
import com.eldero.android.jmeeting.utils.changeVisibility
import com.eldero.android.jmeeting.utils.dp2px
import com.eldero.android.jmeeting.utils.gone
import com.eldero.android.jmeeting.utils.invisible
import com.eldero.android.jmeeting.utils.setSingleClick
import com.eldero.android.jmeeting.utils.visible
import com.eldero.android.jmeeting.widget.dialog.MemberSettingDialog
import com.eldero.android.jmeeting.widget.round.FShapeTextView

/**
 * Desc:  会议成员
 */
class MeetingMembersAdapter(private var inList: MutableList<MemberBean>, private var outList: MutableList<MemberBean>,
                            private val myId: String, private var hostId: String, private var mainWindowUserId: String?):
    RecyclerView.Adapter<MeetingMembersAdapter.MemberHolder>(){

    /**
     * Combined rows, holding every entry of inList followed by every entry of outList.
     * onBindViewHolder places the second header at index inList.size, so this order must be kept.
     */
    private val list = mutableListOf<MemberBean>()

    init {
        list.addAll(inList)
        list.addAll(outList)
    }

    override fun getItemCount() = list.size

    /**
     * Every row decides its host label and host-only controls from hostId, so all rows are
     * rebound, not only the old and new host rows.
     */
    fun notifyHost(newHostId: String){
        this.hostId = newHostId
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Rebinds every row because both the main-window label and the dialog's main-window flag read
     * mainWindowUserId.
     */
    fun notifyIsMainWindow(userId: String?){
        mainWindowUserId = userId
        notifyDataSetChanged()
    }

    /**
     * Finds the first row whose userId matches and rebinds only that row, whose stateTv label
     * follows isSharing.
     */
    fun notifyIsShaing(userId: String,isSharing:Boolean) {
        list.indexOfFirst {
            it.userId == userId
        }.let {
            list[it].isSharing = isSharing
            notifyItemChanged(it)
        }
    }

    /**
     * Updates the first matching row's audio flag. For the host, this flag sets the audio icon's
     * selected state and decides whether the dialog's mute action is forwarded.
     */
    fun notifyMuteByUserId(userId: String, audioOpen: Boolean) {
        list.indexOfFirst {
            it.userId == userId
        }.let {
            list[it].audioOpen = audioOpen
            notifyItemChanged(it)
        }
    }

    /**
     * Replaces both groups and rebuilds the combined list in the same in-then-out order, so the
     * header counts and the second header's position follow the new lists.
     */
    fun notifyRefresh(inList:MutableList<MemberBean>, outList: MutableList<MemberBean>) {
        list.clear()
        this.inList = inList
        this.outList = outList
        list.addAll(inList)
        list.addAll(outList)
        notifyDataSetChanged()
    }

    /**
     * Receives the rows' mute, see-TA and recall actions. When it is null, the settings dialog
     * still opens but its actions go nowhere.
     */
    private var mListener: OnItemClickListener? = null

    fun setOnItemClickListener(mListener: OnItemClickListener?) {
        this.mListener = mListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        return MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_meeting_members_item, parent, false))
    }

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        val bean = list[holder.layoutPosition]
        // Example: with 3 joined and 2 not joined, position 0 shows 已入会（3）, position 3 shows
        // 未入会（2）, and all other rows hide the header. With inList empty, position 0 takes this
        // first branch, so only the joined header (count 0) is shown.
        if (position == 0){
            holder.numTv.visible()
            holder.numTv.text = "已入会（${inList.size}）"
        }else{
            if (position == inList.size){
                holder.numTv.visible()
                holder.numTv.text = "未入会（${outList.size}）"
            }else{
                holder.numTv.gone()
            }
        }
        // Each label's visibility is set on every bind, in both directions, so a recycled holder
        // does not keep another member's labels.
        holder.anchorTv.changeVisibility(hostId == bean.userId)
        holder.stateTv.changeVisibility(bean.isSharing)
        // The main-window label can appear only on userType 0 rows.
        holder.mainWindowTv.changeVisibility((mainWindowUserId == bean.userId) && bean.userType == 0)

        // userType 0 rows load an avatar with 5dp rounded corners. Other types make the avatar
        // invisible, which keeps its space, and show text initials instead.
        if(bean.userType == 0){
            holder.avatarIv.visible()
            holder.avatarIv.load(bean.icon) {
                transformations(RoundedCornersTransformation(5.dp2px.toFloat()))
                placeholder(R.drawable.ic_default_avatar)
            }
            holder.initialsTv.gone()
        }else{
            holder.avatarIv.invisible()
            holder.initialsTv.visible()
            // Initials are the name's last two characters, so a name of "ABCD" gives "CD". Shorter
            // names are shown whole.
            bean.name?.run {
                if (this.length >= 2){
                    holder.initialsTv.text = this.substring(this.length - 2, this.length)
                } else{
                    holder.initialsTv.text = this
                }
            }
        }

        holder.nameTv.text = if (bean.userId == myId) "我" else bean.name
        // For state 1, the audio icon, the settings icon and the row tap are active only when the
        // local user is the host, and recall is hidden.
        if (bean.state == 1){
            holder.audioOpenIv.changeVisibility(myId == hostId)
            holder.settingMoreIv.changeVisibility(myId == hostId)
            holder.recallTv.gone()
            holder.itemView.isEnabled = (myId == hostId)
            if (myId == hostId){
                // Selected means the member's audio is closed.
                holder.audioOpenIv.isSelected = !bean.audioOpen
                holder.itemView.setSingleClick {
                    MemberSettingDialog.Builder(holder.itemView.context).setName(bean.name?:"")
                        .setIsMainWindow(mainWindowUserId == bean.userId)
                        .setItemClickListener(object : MemberSettingDialog.Builder.OnItemClickListener{
                            override fun onMute() {
                                // bean is the one captured at bind time, so mute is forwarded only
                                // if audio was open when the row was last bound.
                                if (bean.audioOpen) mListener?.onMute(bean.userId)
                            }

                            override fun onSeeTA(checked: Boolean) {
                                mListener?.onSeeTA(bean.userId,checked)
                            }

                        }).create().show()
                }
            }
        }else{
            // Any other state disables the row and shows recall only for userType 0. Tapping
            // recall passes the member's userId to onReCall.
            holder.itemView.isEnabled = false
            holder.audioOpenIv.gone()
            holder.settingMoreIv.gone()
            holder.recallTv.changeVisibility(bean.userType == 0)
            holder.recallTv.setSingleClick {
                mListener?.onReCall(bean.userId)
            }
        }
    }



    /**
     * Looks up each child view once per holder, so binding does not search the view tree again.
     */
    class MemberHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val numTv: TextView = itemView.findViewById(R.id.tv_members_num)
        val avatarIv: ImageView = itemView.findViewById(R.id.iv_member_avator)
        val initialsTv: TextView = itemView.findViewById(R.id.tv_member_initials)
        val nameTv: TextView = itemView.findViewById(R.id.tv_member_name)
        val anchorTv: FShapeTextView = itemView.findViewById(R.id.tv_anchor)
        val stateTv: FShapeTextView = itemView.findViewById(R.id.tv_state)
        val mainWindowTv: FShapeTextView = itemView.findViewById(R.id.tv_main_window)
        val audioOpenIv: ImageView = itemView.findViewById(R.id.iv_audio_open)
        val settingMoreIv: ImageView = itemView.findViewById(R.id.iv_setting_more)
        val recallTv: TextView = itemView.findViewById(R.id.tv_recall)
    }

    /**
     * Every callback receives the member's userId. onMute's parameter also gets bean.userId.
     */
    interface OnItemClickListener{
        fun onMute(socketId: String)
        fun onReCall(userId:String)
        fun onSeeTA(userId:String,flag:Boolean)
    }
}
