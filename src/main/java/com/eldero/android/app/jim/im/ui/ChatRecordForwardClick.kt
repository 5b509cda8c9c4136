/*
 * Handles a tap on a forwarded-messages item. Outside toggle mode it reads the forwarded message
 * ids from the record's extras, encodes them as a JSON string array, and opens the forward detail
 * screen with the given title. In toggle mode it toggles the item's checked state.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * 点击转发的Item
 */
class ChatRecordForwardClick(
    private val adapter: BindingAdapter,
    private val chatRecord: ChatRecord,
    private val holder: BindingAdapter.BindingViewHolder,
    private val activity: ChatMsgActivity,
) : (View, String) -> Unit {
    override fun invoke(v: View, title: String) {
        if (!adapter.toggleMode) {
            // Nothing opens when extras, forwardIds or viewStates.chatService is null, or when the
            // id list is empty. For example, ids a and b are encoded as ["a","b"] and passed with
            // the extras' chat type code and the record's msgId.
            chatRecord.extras?.let { extras ->
                extras.forwardIds?.toMutableList()?.takeIf { it.isNotEmpty() }?.let { forwardIds ->
                    activity.viewStates.chatService?.startForwardDetailActivity(
                        activity,
                        title,
                        JIMWebServerConverter.jsonDecoder.encodeToString(ListSerializer(String.serializer()), forwardIds),
                        extras.chatType.code,
                        chatRecord.msgId
                    )
                }
            }
        } else {
            adapter.checkedSwitch(holder.bindingAdapterPosition)
        }
    }
}
