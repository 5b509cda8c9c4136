package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

private suspend fun ChatMsgStateHolder.saveStateUpdateChatMessage(
    chatId: String,
    chatRecord: ChatRecord,
    draftContent: String
) {
    // Returns without writing when the service is absent or no conversation row exists for chatId.
    val chatMessage: ChatMessage = messageService?.queryChatMessageByIid(chatId) ?: return
    // Opening the chat clears the unread count and resets status to 0, while the preview fields
    // come from the latest record.
    messageService?.updateChatMessage(
        chatMessage.copy(
            sendName = manageSendName(chatRecord),
            unreadCount = 0,
            withdrawName = if (chatRecord.isWithdrawMsg) {// 撤回消息：优先使用备注名，备注为空时使用名称
                // Example: remark "" and name "Li" gives "Li".
                chatRecord.remark.ifEmpty { chatRecord.name }
            } else {
                ""
            },
            userId = chatRecord.userId,
            isRead = manageIsRead(chatRecord),
            content = manageContent(chatRecord),
            time = chatRecord.time,
            type = chatRecord.msgType.code,
            status = 0,
            withdraw = chatRecord.isWithdraw,
            ding = chatRecord.ding,
            living = if (living.second) 1 else 0,
            draftContent = draftContent,
        )
    )
}
