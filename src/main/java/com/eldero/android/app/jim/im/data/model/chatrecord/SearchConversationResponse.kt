package com.eldero.android.app.jim.im.data.model.chatrecord

import kotlinx.serialization.Serializable

/**
 * 搜索会话的聊天记录
 */
@Serializable
data class SearchConversationResponse(
    val chat: List<ChatRecord> = emptyList(),
    val groupId: String = "",
    val from: String = "",
    val to: String = "",
)
