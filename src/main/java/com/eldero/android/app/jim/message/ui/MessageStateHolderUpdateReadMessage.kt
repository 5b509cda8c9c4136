/*
 * Marks stored messages matching a message id as read, one by one.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.message.data.repo.MessageRepository

// 设置历史消息为已读
internal suspend fun updateReadMessage(endId: String) {
    MessageRepository.getChatMessageByMsgId(endId).forEach { chatMessage ->
        if (chatMessage.isRead == 2) {
            return@updateReadMessage
        }
        val msgId = chatMessage.msgId
        if (msgId.isNullOrEmpty()) {
            return
        }
        val newChatMessage = chatMessage.copy(
            isRead = 1,
        )
        MessageRepository.updateChatMessage(newChatMessage)
    }
}
