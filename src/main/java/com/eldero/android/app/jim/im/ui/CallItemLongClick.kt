/*
 * Forwards a long press on a call row to initChatRecordListOnLongClick, with the pressed view and
 * its chat record, and never checks toggle mode.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

// 聊天详情页 音视频辅助回调
class CallItemLongClick(
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        activity.initChatRecordListOnLongClick(view, chatRecord)
    }
}
