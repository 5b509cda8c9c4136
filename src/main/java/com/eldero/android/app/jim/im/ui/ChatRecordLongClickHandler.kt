package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

/**
 * Long-press handler bound to one record; passes the view, activity and that record to
 * initChatRecordListOnLongClick.
 */
class ChatRecordLongClickHandler(private val chatRecord: ChatRecord, private val activity: ChatMsgActivity) :
    (View) -> Unit {
    override fun invoke(view: View) {
        initChatRecordListOnLongClick(view, activity, chatRecord)
    }
}
