/*
 * Callback that passes the clicked view and the chat record captured at construction to the
 * activity's onLongClick.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

private class ChatRecordLongClick2(private val chatRecord: ChatRecord, private val activity: ChatMsgActivity) :
    (View) -> Unit {
    override fun invoke(v: View) {
        activity.onLongClick(v, chatRecord)
    }
}
