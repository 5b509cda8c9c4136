/*
 * One instance per message serves every tab: the tab's text arrives with each call and is paired
 * with the captured record's msgId.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

/**
 * Opens the read-status dialog for this message, passing the tab text and a fixed 0.
 */
internal class ShowReadStatusClick(private val chatRecord: ChatRecord, private val activity: ChatMsgActivity) :
    (String) -> Unit {
    override fun invoke(tabContent: String) {
        activity.showReadStatusDialog(tabContent, 0, chatRecord.msgId)
    }
}
