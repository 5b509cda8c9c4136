/*
 * Click callback for a chat item. Outside the adapter's toggle mode it asks the activity to
 * preview the captured record. In toggle mode it flips the checked state of the holder's row
 * instead.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

private class PreviewImageClick17(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder,
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!adapter.toggleMode) {
            activity.onPreviewImage(chatRecord)
        } else {
            // The position is read at click time, so it reflects the holder's current row.
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
