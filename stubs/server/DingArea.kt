/*
 * Part of the stand-in backend (see StubServer.kt), part "tools": DING ("钉一下") of the
 * jim-web-server (manager/ding): createDing keeps the DING for each member it names and tells each
 * of them over the IM websocket (command 44, the message as WSChatMessage with extras.ding 1);
 * getMyDing answers a user's latest DING not yet ignored; ignoreDing marks a user's DINGs of one
 * chat (objectId: the group id, or the user's own id for a single chat) as ignored.
 */
package com.eldero.stub.server

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object DingArea : ServerArea {

    private const val BASE = "/api-gateway/jpaas-jim-web-server/manager/ding/"
    const val CREATE_DING = BASE + "createDing"
    const val GET_MY_DING = BASE + "getMyDing"
    const val IGNORE_DING = BASE + "ignoreDing"

    const val CMD_DING = 44

    /** One DING of a message, for its members. */
    class Ding(
        val msgId: String,
        val chatType: Int,
        val msgType: Int,
        val from: String,
        val fromName: String,
        /** The peer of a single chat ("" in a group). */
        val to: String,
        val groupId: String,
        val content: String,
        val createTime: Long,
        val readers: List<String>,
        val readerNames: List<String>,
        /** The members who ignored it. */
        val ignoredBy: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet(),
    )

    /** Every DING created, in order. */
    val dings: MutableList<Ding> = CopyOnWriteArrayList()

    /** Every ignoreDing asked for: the user and the objectId. */
    val ignores: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

    @Volatile
    private var state: ServerState? = null

    override fun register(routes: Routes, state: ServerState) {
        this.state = state
        routes.post(CREATE_DING) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val json = call.json ?: return@post fail(400, "缺少DING内容")
            val body = json["body"]?.jsonObject ?: return@post fail(400, "缺少DING消息")
            val readers = (json["readerUserScope"] as? JsonArray)?.map { it.jsonPrimitive.content }?.filter { it != user.id }
                ?: emptyList()
            if (readers.isEmpty()) return@post fail(400, "请选择DING的成员")
            val ding = Ding(
                msgId = body.string("msgId"),
                chatType = body.string("chatType").toIntOrNull() ?: 0,
                msgType = body.string("msgType").toIntOrNull() ?: 0,
                from = user.id,
                fromName = json.string("creatorName").ifEmpty { user.name },
                to = body.string("otherSideUserId"),
                groupId = body.string("groupId"),
                content = body.string("content"),
                createTime = System.currentTimeMillis(),
                readers = readers,
                readerNames = readers.map { state.users[it]?.name ?: it },
            )
            dings += ding
            readers.forEach { ChatArea.send(it, CMD_DING, wsMessage(ding)) }
            ok(JsonPrimitive(true))
        }
        routes.get(GET_MY_DING) { call ->
            val user = call.user ?: return@get fail(401, "登录已失效，请重新登录")
            // nothing pending: a record the app does not open (it opens only isWithdraw == 0)
            val ding = pendingFor(user.id).lastOrNull() ?: return@get ok(buildJsonObject { put("isWithdraw", 1) })
            ok(dingResponse(ding))
        }
        routes.post(IGNORE_DING) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val objectId = call.param("objectId")
            ignores += user.id to objectId
            pendingFor(user.id)
                .filter { it.groupId == objectId || (it.groupId.isEmpty() && objectId == user.id) }
                .forEach { it.ignoredBy += user.id }
            ok(JsonPrimitive(true))
        }
    }

    /** The DINGs [userId] was sent and has not ignored, oldest first. */
    fun pendingFor(userId: String): List<Ding> = dings.filter { userId in it.readers && userId !in it.ignoredBy }

    /** Creates a DING of a message as if [from] had sent it to [readers] (for tests and the start command). */
    fun send(from: ServerState.User, readers: List<String>, content: String, msgId: String = "ding-${System.nanoTime()}", groupId: String = ""): Ding {
        val ding = Ding(
            msgId = msgId,
            chatType = if (groupId.isEmpty()) CHAT_SINGLE else CHAT_GROUP,
            msgType = ChatArea.MSG_TEXT,
            from = from.id,
            fromName = from.name,
            to = if (groupId.isEmpty()) readers.firstOrNull().orEmpty() else "",
            groupId = groupId,
            content = content,
            createTime = System.currentTimeMillis(),
            readers = readers,
            readerNames = readers.map { state?.users?.get(it)?.name ?: it },
        )
        dings += ding
        readers.forEach { ChatArea.send(it, CMD_DING, wsMessage(ding)) }
        return ding
    }

    private const val CHAT_GROUP = 1
    private const val CHAT_SINGLE = 2

    private fun extras(ding: Ding): JsonObject = buildJsonObject {
        put("sendName", ding.fromName)
        put("ding", 1)
        put("joinUserIds", buildJsonArray { ding.readers.forEach { add(JsonPrimitive(it)) } })
        put("userNames", buildJsonArray { ding.readerNames.forEach { add(JsonPrimitive(it)) } })
        put("createTime", ding.createTime)
    }

    /** The message as the app's WSChatMessage reads it. */
    private fun wsMessage(ding: Ding): JsonObject = buildJsonObject {
        put("id", ding.msgId)
        put("chatType", ding.chatType)
        put("cmd", CMD_DING)
        put("content", ding.content)
        put("createTime", ding.createTime)
        put("extras", extras(ding))
        put("from", ding.from)
        put("msgType", ding.msgType)
        put("to", ding.to)
        put("groupId", ding.groupId)
    }

    /** The DING as getMyDing answers it (DingMessageResponse). */
    private fun dingResponse(ding: Ding): JsonObject = buildJsonObject {
        put("id", ding.msgId)
        put("fromId", ding.from)
        put("toId", ding.to)
        put("messageContent", ding.content)
        put("msgType", ding.msgType)
        put("chatType", ding.chatType)
        put("groupId", ding.groupId)
        put("createTime", ding.createTime)
        put("isWithdraw", if (ChatArea.record(ding.msgId)?.withdrawn == true) 1 else 0)
        put("extras", extras(ding))
        put("ding", 1)
        put("fileState", 0)
    }
}
