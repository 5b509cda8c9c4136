/*
 * Defines the three requests a person selector can dispatch. Each carries its inputs and an empty
 * result list, which the handler fills by copying the request.
 */
package com.eldero.android.app.jim.selector.domain

import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.selector.data.model.RecentForward

sealed class PersonSelectorIntent {
    data class GetRecentForwardList(val pageNo: Int = 0, val pageSize: Int = 0, val result: List<RecentForward> = emptyList()) : PersonSelectorIntent()
    data class GetRecentChatList(val result: List<ChatMessage> = emptyList()) : PersonSelectorIntent()
    data class GetRecentPrivateChatList(val result: List<ChatMessage> = emptyList()) : PersonSelectorIntent()
}
