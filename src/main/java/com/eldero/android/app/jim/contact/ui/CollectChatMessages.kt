/*
 * Collects the given StateFlow through a ChatMessagesCollector bound to this fragment; a StateFlow
 * never completes, so this suspends until the calling coroutine is cancelled.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import kotlinx.coroutines.flow.StateFlow

/** 收集聊天消息流并更新刷新状态。 */
internal suspend fun ContactFragment.collectChatMessages(chatMessagesFlow: StateFlow<List<ChatMessage>>) {
    chatMessagesFlow.collect(ChatMessagesCollector(this))
}
