package com.eldero.android.app.jim.im.data.repo

import android.gov.nist.core.c_2
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecordResponse
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.coroutineScope

/**
 * Each call sends a POST with the caller's access token in the "access-token" header; the result
 * comes from awaiting that request inside coroutineScope, so the function suspends until the
 * response arrives.
 */
class ChatRepository {

    //请求聊天记录
    suspend fun requestChatRecord(accessToken: String, otherSideUserId: String, groupId: String, chatType: ChatType,
                                  lastMessageSendTime: Long, isFirstScreen: Int, loadType: LoadType): ChatRecordResponse = coroutineScope {
        requestPost<ChatRecordResponse>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/getChatRecord") {
            addHeader("access-token", accessToken)
            param("otherSideUserId", otherSideUserId)
            param("groupId", groupId)
            // chatType and loadType are sent as their toString() output, so renaming their
            // constants or overriding toString changes what the server receives.
            param("chatType", chatType.toString())
            param("lastMessageSendTime", lastMessageSendTime.toString())
            param("isFirstScreen", isFirstScreen.toString())
            param("loadType", loadType.toString())
            c_2.t(false, null, 3, null, this)
        }.await()
    }

    //撤回消息-"/api-gateway/jpaas-jim-web-server/manager/chatRecord/collapseMsg"
    suspend fun requestCollapseMsg(accessToken: String, msgId: String): Boolean = coroutineScope {
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/collapseMsg") {
            addHeader("access-token", accessToken)
            param("msgId", msgId)
            c_2.t(false, null, 3, null, this)
        }.await()
    }

    /** 消息撤回。
     * @param groupId 群id
     * @param msgId 消息id
     * @param msgContent 消息快照
     * */
    suspend fun requestCollapseMsgAddOne(accessToken: String, groupId: String, msgId: String, msgContent: String): Boolean = coroutineScope {
        // This uses the same collapseMsg path as requestCollapseMsg, but also sends the group id
        // and a snapshot of the message under "content".
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/collapseMsg") {
            addHeader("access-token", accessToken)
            param("groupId", groupId)
            param("msgId", msgId)
            param("content", msgContent)
            c_2.t(false, null, 3, null, this)
        }.await()
    }
}
