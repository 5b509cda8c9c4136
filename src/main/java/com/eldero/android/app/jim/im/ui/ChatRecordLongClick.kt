/*
 * Forwards a long press to activity.initChatRecordListOnLongClick, together with the ChatRecord
 * fixed when the handler was built.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

class ChatRecordLongClick(
    private val chatRecord: ChatRecord,
    private val activity: ChatMsgActivity,
) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.initChatRecordListOnLongClick(v, chatRecord)
    }
}
