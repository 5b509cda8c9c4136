/*
 * Collects recent chat message lists from a flow; each emitted list first stops the
 * pull-to-refresh indicator, then goes to the fragment's view states to update the contact list.
 */
package com.eldero.android.app.jim.contact.ui

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

/** 收集最近消息列表。 */
internal class ChatMessagesCollector(private val fragment: ContactFragment) :
    FlowCollector<List<ChatMessage>> {
    /**
     * 结束刷新并用最近消息更新联系人列表。
     * @param messages 最近消息列表。
     */
    override suspend fun emit(messages: List<ChatMessage>) {
        fragment.binding.refreshLayout.finishRefresh()
        fragment.viewStates.updateContactList(messages)
    }
}
