/*
 * Tap callback for merged-forward rows; the title arrives with each tap, while the ids, chat type
 * code and msgId come from the captured record.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import kotlinx.serialization.encodeToString

/**
 * Opens the forward detail screen for a merged forward record, or toggles selection while in
 * toggle mode.
 */
class ReceivedForwardClickListener(private val adapter: BindingAdapter, private val chatRecord: ChatRecord, private val holder: BindingAdapter.BindingViewHolder, private val activity: ChatMsgActivity) : (View, String) -> Unit {
    /**
     * title is passed on unchanged to startForwardDetailActivity.
     */
    override operator fun invoke(view: View, title: String) {
        // The ids list is sent as one JSON string, for example ids a and b become ["a","b"]. A
        // null chatService also drops the tap.
        if (!adapter.`toggleMode`) {
            // Nothing happens when the record has no extras, or when its forwardIds are null or
            // empty.
            chatRecord.`extras`?.let { extras ->
                extras.`forwardIds`?.toMutableList()?.takeIf { it.isNotEmpty() }?.let { ids ->
                    activity.viewStates.chatService?.`startForwardDetailActivity`(
                            activity,
                            title,
                            JIMWebServerConverter.jsonDecoder.encodeToString(ids),
                            extras.chatType.code,
                            chatRecord.`msgId`
                    )
                }
            }
        } else {
            // Reads the row position at tap time.
            adapter.`checkedSwitch`(holder.`bindingAdapterPosition`)
        }
    }
}
