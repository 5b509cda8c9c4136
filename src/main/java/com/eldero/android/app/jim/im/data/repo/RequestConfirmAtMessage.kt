/*
 * Posts a confirmation of an @ message, identified by message, group and user, and suspends until
 * the server returns a Boolean.
 */
package com.eldero.android.app.jim.im.data.repo

import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmType
import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.coroutineScope

suspend fun ChatRepository.confirmAtMessageRequest(
    accessToken:String, msgId:String, groupId:String, userName:String, type:String, confirmType:ConfirmType
): Boolean = coroutineScope {
    // The lambda runs with the request as its receiver, so each this call adds a header or param
    // before the POST is sent.
    requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/chatRecord/confirmMessage") {
        this.addHeader("access-token",accessToken)
        this.param("msgId", msgId) // 消息id
        this.param("groupId",  groupId)// 群id
        this.param("userName",  userName)// 用户名
        this.param("type",  type)
        // Params are strings, so the enum's value field is sent as its text form.
        this.param("confirmType",  confirmType.value.toString())
    }.await()
}
