/*
 * Handles a click on an image card. Outside toggle mode it asks the activity to preview the images
 * of the bound chat record; in toggle mode it only flips that row's checked state.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

// 聊天详情页 图片卡片辅助回调
class ImageCardClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder,
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        if (!adapter.toggleMode) {
            activity.onPreviewImage(chatRecord)
        } else {
            // The position comes from the holder when clicked, not when this object was built.
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
