/*
 * Handles the preview action on a file item. Outside toggle mode it passes the bound ChatRecord to
 * the activity's file preview; in toggle mode it toggles the item's checked state.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

class ChatRecordFilePreviewClick(
    private val adapter: BindingAdapter,
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!adapter.toggleMode) {
            activity.onPreviewFile(chatRecord)
        } else {
            // The holder's position is read at tap time, so it follows the item after list
            // changes.
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
