/*
 * Binds collapsed chat-record rows: for holders of the collapse layout it reuses or creates the
 * view binding, fills the nested list through generateList and wires clicks on that list. Tapping
 * a sender opens a read-status dialog when the sender is the current user, or otherwise opens that
 * user's main page. Tapping the count finds the full ChatRecord among the activity's current
 * records and shows it, JSON-encoded, in a CollapseMsgDetailFragment.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.databinding.ImItemSystemChatRecordCollapseBinding
import com.eldero.android.app.jim.im.ui.adapter.CollapseCount
import com.eldero.android.app.jim.im.ui.chat.fragment.CollapseMsgDetailFragment
import com.eldero.android.app.jim.im.ui.chat.generateList
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.getBindingAdapter

class ChatRecordCollapseViewHolderBinder(private val activity: ChatMsgActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    /**
     * Child ids registered for clicks on the nested list; the when below handles each of them.
     */
    private val viewIds = intArrayOf(R.id.cl_collapsed_item, R.id.cl_collapsed_item_count)

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // Holders of any other view type are left untouched.
        if (holder.itemViewType == R.layout.im_item_system_chat_record_collapse) {
            // Binds once per holder and caches the binding on it, so a recycled holder reuses it.
            val binding = holder.viewBinding as ImItemSystemChatRecordCollapseBinding?
                ?: ImItemSystemChatRecordCollapseBinding
                    .bind(holder.itemView).apply {
                        holder.viewBinding = this
                    }
            // 生成合并消息
            binding.generateList(
                activity,
                activity.avatarLoader
            )
            binding.rvCollapse.getBindingAdapter().onClick(*viewIds) { viewId ->
                when (viewId) {
                    R.id.cl_collapsed_item -> {
                        val item =
                            getModel<NormalMsgExtra.CollapseData.CollapseItem>()

                        // Items without a sender id ignore the click.
                        item.sendUserId?.let { userId ->
                            val activityUserId =
                                activity.viewStates.userInfo?.userId
                            // 判断跳转的是群成员还是自己
                            if (userId == activityUserId) activity.showReadStatusDialog(
                                "读",
                                0,
                                msgId = item.collapseMsgId
                            )
                            else activity.startMainPageActivity(userId)
                        }
                    }

                    R.id.cl_collapsed_item_count -> {
                        val item = getModel<CollapseCount>()

                        // If the record is no longer among currentChatRecords, the click is
                        // dropped.
                        val chatRecord =
                            activity.currentChatRecords.firstOrNull { it.msgId == item.collapseMsgId }
                                ?: return@onClick

                        // The fragment receives the record as a JSON string built with
                        // ChatRecord.serializer().
                        CollapseMsgDetailFragment
                            .newInstance(
                                AppConfig.jsonDecoder.encodeToString(ChatRecord.serializer(), chatRecord)
                            ).show(
                                activity.supportFragmentManager,
                                "CollapseMsgDetailFragment"
                            )
                    }
                }
            }
        }
    }
}
