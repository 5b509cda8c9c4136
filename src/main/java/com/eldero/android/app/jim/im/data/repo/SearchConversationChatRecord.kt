/*
 * Searches one conversation's chat history with a single POST inside withIO: every filter, the
 * time range and the page are sent as parameters, the access token goes as a header, and only the
 * chat list of the response is returned.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.SearchConversationResponse
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

suspend fun searchConversationChatRecord(
    accessToken: String,
    chatType: ChatType,
    otherSideUserId: String,
    groupId: String,
    msgType: Int,
    keyword: String,
    videoType: Int,
    startTime: Long,
    endTime: Long,
    pageNo: Int,
    pageSize: Int
): List<ChatRecord> {
    return withIO {
        // Only the chat field of the parsed response reaches the caller, and all other response
        // fields are dropped.
        requestPost<SearchConversationResponse>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/searchSessionRecord") {
            addHeader("access-token", accessToken)
            // The chat type goes out as its code.
            param("chatType", chatType.code)
            // Both the other side's user id and the group id are always sent, whatever the chat
            // type.
            param("otherSideUserId", otherSideUserId)
            param("groupId", groupId)
            param("msgType", msgType)
            param("keyword", keyword)
            param("videoType", videoType)
            param("startTime", startTime)
            param("endTime", endTime)
            param("pageNo", pageNo)
            param("pageSize", pageSize)
        }.await().chat
    }
}
