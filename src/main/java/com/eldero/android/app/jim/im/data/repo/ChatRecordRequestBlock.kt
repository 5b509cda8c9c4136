/*
 * Builds the chat-record fetch request by adding the access token header and the paging and
 * conversation parameters to a BodyRequest.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.platform.network.request.BodyRequest

/**
 * Implements the function type (BodyRequest) -> Unit, so an instance can be passed wherever such a
 * lambda is expected.
 */
internal class ChatRecordRequestBlock(
    private val accessToken: String,
    private val otherSideUserId: String,
    private val groupId: String?,
    private val chatType: ChatType,
    private val lastMessageSendTime: Long,
    private val isFirstScreen:Int,
    private val loadType: LoadType
) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.apply {
            addHeader("access-token",accessToken)
            param("to",otherSideUserId)
            param("groupId",groupId)
            // Enum values are sent as their code, not their name.
            param("chatType",chatType.code)
            param("endTime",lastMessageSendTime)
            param("isFirstScreen",isFirstScreen)
            param("loadType",loadType.code)
        }
    }
}
