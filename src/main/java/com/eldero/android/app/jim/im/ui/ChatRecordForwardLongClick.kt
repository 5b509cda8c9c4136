/*
 * Sends a long press on a forwarded-messages item to the activity's shared chat-record long-click
 * handler, with this item's record.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

/**
 * 长按转发的Item
 */
class ChatRecordForwardLongClick(
    private val chatRecord: ChatRecord,
    private val activity: ChatMsgActivity
) : (View) -> Unit {

    override fun invoke(v: View) {
        activity.initChatRecordListOnLongClick(v, chatRecord)
    }
}
