/*
 * Sends a long press on a folder item to the activity's shared chat-record long-click handler,
 * with this item's record.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

class ChatRecordFolderLongClick(
    private val chatRecord: ChatRecord,
    private val activity: ChatMsgActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.initChatRecordListOnLongClick(v, chatRecord)
    }
}
