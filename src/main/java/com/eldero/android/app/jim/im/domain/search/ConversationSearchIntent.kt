/*
 * Search-bar events as a sealed hierarchy whose one case holds a conversation search query, its
 * filters, paging and a result list.
 */
package com.eldero.android.app.jim.im.domain.search

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord

/**
 * 搜索栏事件
 */
sealed class ConversationSearchIntent {
    /**
     * Defaults give the first page of 20 with msgType -1, zero timestamps and empty ids;
     * copy(pageNo = 2) keeps every filter for the next page.
     */
    data class SearchConversation(
        val keyword: String,// 关键字
        val chatType: ChatType,// 会话类型（单聊或群聊）
        val otherSideUserId: String = "", // 与谁聊天的会话id
        val groupId: String = "",  // 群会话id
        val msgType: Int = -1,// 消息类型，-1 为全部
        val startTime: Long = 0,// 开始时间，时间戳
        val endTime: Long = 0,// 结束时间，时间戳
        val pageNo: Int = 1, // 当前页数
        val pageSize: Int = 20,// 每页的消息数
        val result: List<ChatRecord> = listOf(),
        val userInfo: CurrentUser? = null,
    ) : ConversationSearchIntent()
}
