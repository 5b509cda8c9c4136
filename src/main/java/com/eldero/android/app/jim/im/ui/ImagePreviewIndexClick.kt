/*
 * Handles a tap on one image within an image message. Outside toggle mode it previews the record
 * starting at the tapped index; in toggle mode it flips the row's checked state.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

// 聊天详情页 图片消息辅助回调
class ImagePreviewIndexClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder,
) : (String, Int) -> Unit {
    override fun invoke(url: String, index: Int) {
        if (!adapter.toggleMode) {
            // For example, tapping the third image passes index 2, as given by the caller.
            activity.onPreviewImage(chatRecord, index)
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
