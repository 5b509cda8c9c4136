/*
 * Tap callback for received file preview rows; outside toggle mode the captured record goes to
 * onPreviewFile, the same call the open listener makes.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * A tap previews the file, unless toggle mode is on, where it toggles this row's checked state.
 */
class ReceivedFilePreviewClickListener(private val adapter: BindingAdapter, private val activity: ChatMsgActivity, private val chatRecord: ChatRecord, private val holder: BindingAdapter.BindingViewHolder) : (View) -> Unit {
    override operator fun invoke(it: View) {
        if (!adapter.`toggleMode`) {
            activity.`onPreviewFile`(chatRecord)
        } else {
            // The position is taken at tap time, not at binding time.
            adapter.`checkedSwitch`(holder.`bindingAdapterPosition`)
        }
    }
}
