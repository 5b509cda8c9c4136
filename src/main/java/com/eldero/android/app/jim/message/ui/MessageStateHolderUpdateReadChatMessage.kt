/*
 * After a short pause, clears the unread state of one chat and writes the copy back.
 */
package com.eldero.android.app.jim.message.ui

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.message.data.repo.MessageRepository
import kotlinx.coroutines.delay

internal suspend fun updateReadChatMessage(iid: String) {
    delay(100)
    MessageRepository.getChatMessage(iid)?.let { chatMessage ->
        val newChatMessage = chatMessage.copy(
            existAtMe = if (ChatType.fromCode(chatMessage.chatType) == ChatType.GROUP) {
                0
            } else {
                chatMessage.existAtMe
            },
            unReadNum = 0
        )
        MessageRepository.updateChatMessage(newChatMessage)
    }
}
