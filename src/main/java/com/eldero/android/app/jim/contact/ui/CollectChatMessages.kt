package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import qi.v0_2

/** 收集聊天消息流并更新刷新状态。 */
private suspend fun ContactFragment.collectChatMessages(chatMessagesFlow: v0_2<List<ChatMessage>>) {
    // Suspends for as long as the message flow keeps emitting.
    chatMessagesFlow.collect(ChatMessagesCollector(this))
}
