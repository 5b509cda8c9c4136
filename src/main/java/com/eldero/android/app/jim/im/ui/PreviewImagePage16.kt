/*
 * Callback that receives a tab label and a page index and ignores the label. Outside toggle mode
 * it opens the activity's preview of the captured record at that page. In toggle mode it flips the
 * checked state of the holder's row.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

private class PreviewImagePage16(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder,
) : (String, Int) -> Unit {
    override fun invoke(tabContent: String, page: Int) {
        if (!adapter.toggleMode) {
            activity.onPreviewImage(chatRecord, page)
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
