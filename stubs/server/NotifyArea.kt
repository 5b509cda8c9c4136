/*
 * Part of the stand-in backend (see StubServer.kt), part "tools": the push server's notification
 * switches (jpaas-jim-push-server/interface/notify/openMessagePush and showMessageDetail, type "0"
 * on, "1" off). Each change is kept per user and told to the user's other devices over the IM
 * websocket (commands 48 and 49).
 */
package com.eldero.stub.server

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object NotifyArea : ServerArea {

    const val OPEN_MESSAGE_PUSH = "/api-gateway/jpaas-jim-push-server/interface/notify/openMessagePush"
    const val SHOW_MESSAGE_DETAIL = "/api-gateway/jpaas-jim-push-server/interface/notify/showMessageDetail"

    const val CMD_OFFLINE_PUSH = 48
    const val CMD_OFFLINE_PUSH_DETAIL = 49

    /** The "new message" switch by user id ("0" on, "1" off); absent means on. */
    val messagePush: MutableMap<String, String> = ConcurrentHashMap()

    /** The "show message detail" switch by user id ("0" on, "1" off); absent means on. */
    val messageDetail: MutableMap<String, String> = ConcurrentHashMap()

    override fun register(routes: Routes, state: ServerState) {
        routes.post(OPEN_MESSAGE_PUSH) { call -> change(call, state, messagePush, CMD_OFFLINE_PUSH) }
        routes.post(SHOW_MESSAGE_DETAIL) { call -> change(call, state, messageDetail, CMD_OFFLINE_PUSH_DETAIL) }
    }

    private fun change(call: Call, state: ServerState, switches: MutableMap<String, String>, command: Int) = run {
        val userId = call.param("userId")
        val type = call.param("type")
        when {
            state.users[userId] == null -> fail(404, "用户不存在")
            type != "0" && type != "1" -> fail(400, "开关类型错误")
            else -> {
                switches[userId] = type
                ChatArea.send(userId, command, buildJsonObject {
                    put("userId", userId)
                    put("type", type.toInt())
                })
                ok(JsonPrimitive(true))
            }
        }
    }
}
