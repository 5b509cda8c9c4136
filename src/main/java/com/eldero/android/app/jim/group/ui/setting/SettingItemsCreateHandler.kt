/*
 * Does setup for rows by view type. A holder whose itemViewType equals the chat-record include
 * layout id has its binding passed to the activity's initSettingItemListForRecord, and every other
 * view type is ignored. The binding is cached on the holder by the same rule
 * SettingItemsBindHandler uses, so both handlers share one binding object.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.group.R
import com.eldero.android.app.jim.group.databinding.GroupIncludeChatSettingRecordBinding
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 群聊设置列表创建监听
 *
 */
internal class SettingItemsCreateHandler(
    private val activity: GroupChatSettingActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    // region (BindingAdapter.BindingViewHolder, Int)

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        // The view type is compared with a layout resource id, so a holder matches only when its
        // view type value is that layout id.
        when (holder.itemViewType) {
            R.layout.group_include_chat_setting_record -> {
                activity.initSettingItemListForRecord(getRecordViewBinding(holder))
            }

        }
    }

    /**
     * 获得聊天记录设置项 list 的 binding
     * @param holder BindingAdapter.BindingViewHolder
     */
    private fun getRecordViewBinding(holder: BindingAdapter.BindingViewHolder): GroupIncludeChatSettingRecordBinding {
        // A binding that is already cached is cast, so it must be a chat-record include binding.
        return if (holder.viewBinding == null) {
            GroupIncludeChatSettingRecordBinding
                .bind(holder.itemView)
                .also { holder.viewBinding = it }
        } else {
            holder.viewBinding as GroupIncludeChatSettingRecordBinding
        }
    }

    // endregion
}
