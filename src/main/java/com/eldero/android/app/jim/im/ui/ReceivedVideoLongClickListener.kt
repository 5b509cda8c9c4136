/*
 * Long-press callback for video rows; the captured record tells the activity's handler which
 * message the pressed view shows.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

/**
 * Passes the long-pressed view and its record to the activity's long-click handler.
 */
class ReceivedVideoLongClickListener(private val chatRecord: ChatRecord, private val activity: ChatMsgActivity) : (View) -> Unit {
    override operator fun invoke(v: View) {
        activity.initChatRecordListOnLongClick(v, chatRecord)
    }
}
