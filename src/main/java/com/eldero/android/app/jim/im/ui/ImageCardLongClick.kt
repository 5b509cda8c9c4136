/*
 * Forwards a long press on an image card to initChatRecordListOnLongClick, with the pressed view
 * and its chat record, and never checks toggle mode.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

// 聊天详情页 图片卡片辅助回调
class ImageCardLongClick(
    private val activity: ChatMsgActivity,
    private val chatRecord: ChatRecord,
) : (android.view.View) -> Unit {
    override fun invoke(view: android.view.View) {
        activity.initChatRecordListOnLongClick(view, chatRecord)
    }
}
