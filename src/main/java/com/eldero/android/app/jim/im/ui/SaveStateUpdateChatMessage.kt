/*
 * Saves a chat's latest state into its stored conversation entry: the ChatMessage for chatId is
 * read, then copied with preview fields from chatRecord, the draft text, and a living flag of 1
 * when living.second is true or 0 otherwise, and written back through messageService.
 */
package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

internal suspend fun ChatMsgStateHolder.saveStateUpdateChatMessage(
    chatId: String,
    chatRecord: ChatRecord,
    draftContent: String
) {
    // A null messageService, or no stored message for chatId, ends the call without any write.
    val chatMessage: ChatMessage = messageService?.queryChatMessageByIid(chatId) ?: return
    // Opening the chat clears the unread count, while the preview fields
    // come from the latest record.
    messageService?.updateChatMessage(
        chatMessage.copy(
            sendName = ChatMsgStateHolder.manageSendName(this, chatRecord),
            unReadNum = 0,
            withdrawName = if (chatRecord.isWithdrawMsg()) {// 撤回消息：优先使用备注名，备注为空时使用名称
                // With an empty remark and the name "A", withdrawName becomes "A".
                chatRecord.remark.ifEmpty { chatRecord.name }
            } else {
                ""
            },
            from = chatRecord.userId,
            isRead = ChatMsgStateHolder.manageIsRead(this, chatRecord),
            content = ChatMsgStateHolder.manageContent(this, chatRecord),
            time = chatRecord.time,
            msgType = chatRecord.msgType.code,
            isWithdraw = chatRecord.isWithdraw,
            ding = chatRecord.ding,
            living = if (living.second) 1 else 0,
            draft = draftContent,
        )
    )
}
