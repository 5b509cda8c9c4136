/*
 * Builds the request for adding one collapsed message and sends it as a POST to the addOneColMsg
 * endpoint, returning the server's Boolean reply.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.coroutineScope

suspend fun ChatRepository.collapseMsgAddOneRequest(accessToken: String, groupId: String, msgId: String, msgContent: String): Boolean = coroutineScope {
    // The header and form fields are supplied by RequestCollapseMsgAddOneBlock rather than an
    // inline lambda.
    requestPost<Boolean>(
        "/api-gateway/jpaas-jim-web-server/manager/chatRecord/addOneColMsg",
        null,
        RequestCollapseMsgAddOneBlock(accessToken, groupId, msgId, msgContent)
    ).await()
}
