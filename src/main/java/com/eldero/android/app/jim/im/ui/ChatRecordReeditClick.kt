/*
 * Click callback that puts a chat record's content back into the message keyboard view for
 * re-editing. It adds a quoted reply preview for REPLY records and then raises the soft keyboard.
 */
package com.eldero.android.app.jim.im.ui

import android.view.View
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.base.data.model.im.MsgType

/**
 * The clicked View is not read.
 */
class ChatRecordReeditClick(
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Muted users get no reply draft; the tap is ignored entirely.
        if (activity.isForbiddenSpeak) return
        activity.binding.includeBottomToolbar.kbxvChatMsg.run {
            // The record's content is put in the input box first, before any reply preview is
            // shown.
            addContentEt(chatRecord.content)
            // Only REPLY records show a quoted preview; the user name may be null.
            if (chatRecord.msgType == MsgType.REPLY) {
                // The name is read from the activity's view state at tap time.
                val userInfo = activity.viewStates.userInfo
                showReplyContent(chatRecord, userInfo?.name)
            }
            // Keyboard opens last so it appears after the draft content is in place.
            showSoftInput()
        }
    }
}
