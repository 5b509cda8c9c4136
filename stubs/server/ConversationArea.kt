/*
 * Part of the stand-in backend (see StubServer.kt): the conversation list of the messages tab
 * (jpaas-jim-web-server/manager/app/getChatListByClientType, removeChatList, topMessage,
 * removeRedTipById). Each user has their own conversations (one per peer or group, keyed by iid),
 * seeded from the data file's "conversations" section and changed by these calls and by
 * recordMessage, which the chat part calls when it delivers a message, recordWithdraw, when it is
 * withdrawn, and recordNotice (a system notice to one user: the 入群申请 conversation, a group's
 * join request).
 */
package com.eldero.stub.server

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

object ConversationArea : ServerArea {

    const val GET_CHAT_LIST = "/api-gateway/jpaas-jim-web-server/manager/app/getChatListByClientType"
    const val REMOVE_CHAT_LIST = "/api-gateway/jpaas-jim-web-server/manager/app/removeChatList"
    const val TOP_MESSAGE = "/api-gateway/jpaas-jim-web-server/manager/app/topMessage"
    const val REMOVE_RED_TIP = "/api-gateway/jpaas-jim-web-server/manager/app/removeRedTipById"

    /** The app's chat types (ChatType codes). */
    const val CHAT_TYPE_DEFAULT = 0
    const val CHAT_TYPE_GROUP = 1
    const val CHAT_TYPE_SINGLE = 2

    /** One row of a user's conversation list; content is the plain preview text. */
    class Conversation(
        val iid: String,
        val chatType: Int,
        /** The peer's user id of a single chat. */
        val peerId: String?,
        val groupId: String?,
        @Volatile var name: String,
        @Volatile var icon: String,
        @Volatile var content: String = "",
        @Volatile var msgType: Int = 0,
        @Volatile var msgId: String = "",
        @Volatile var from: String = "",
        @Volatile var sendName: String = "",
        @Volatile var time: Long = System.currentTimeMillis(),
        @Volatile var unReadNum: Int = 0,
        @Volatile var top: Int = 0,
        @Volatile var atMe: Int = 0,
        /** The last message was withdrawn (by its sender, named [withdrawName]). */
        @Volatile var withdrawn: Boolean = false,
        @Volatile var withdrawName: String = "",
    )

    /** Conversations per user id, by iid. */
    private val conversations = ConcurrentHashMap<String, MutableMap<String, Conversation>>()

    @Volatile
    private var state: ServerState? = null

    override fun register(routes: Routes, state: ServerState) {
        this.state = state
        conversations.clear()
        state.data["conversations"]?.jsonArray?.forEach { seed(state, it.jsonObject) }

        routes.post(GET_CHAT_LIST) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val skip = call.param("skip").toIntOrNull() ?: 0
            val pageSize = call.param("pageSize").toIntOrNull() ?: 50
            val time = call.param("time").toLongOrNull() ?: 0L
            val sorted = conversationsOf(user.id).values
                .sortedWith(compareByDescending<Conversation> { it.top }.thenByDescending { it.time })
            // With a time, every conversation from skip down to that time; else one page.
            val page = if (time > 0) {
                sorted.drop(skip).filter { it.time >= time }
            } else {
                sorted.drop(skip).take(pageSize)
            }
            ok(JsonArray(page.map { toJson(user.id, it) }))
        }
        routes.post(REMOVE_CHAT_LIST) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            conversationsOf(user.id).remove(call.param("msgId"))
            ok(JsonPrimitive(true))
        }
        routes.post(TOP_MESSAGE) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val conversation = conversationsOf(user.id)[call.param("objectId")]
                ?: return@post fail(500, "会话不存在")
            conversation.top = if (call.param("type") == "1") 1 else 0
            ok(JsonPrimitive(true))
        }
        routes.post(REMOVE_RED_TIP) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            conversationsOf(user.id)[call.param("msgId")]?.let {
                it.unReadNum = 0
                it.atMe = 0
            }
            ok(JsonPrimitive(true))
        }
    }

    /** The conversations of [userId], by iid (created empty on first use). */
    fun conversationsOf(userId: String): MutableMap<String, Conversation> =
        conversations.getOrPut(userId) { ConcurrentHashMap() }

    /**
     * A message was delivered: the conversation of every user of the chat shows it as the last
     * message, unread for everyone but the sender. A single chat goes to [from] and [to]; a group
     * chat ([groupId] set) to [members] (the sender included).
     */
    fun recordMessage(
        from: String,
        to: String,
        groupId: String?,
        groupName: String,
        groupIcon: String,
        members: List<String>,
        content: String,
        msgType: Int,
        msgId: String,
        time: Long,
    ) {
        val state = state ?: return
        val sender = state.users[from]
        if (groupId.isNullOrEmpty()) {
            listOf(from to to, to to from).distinct().forEach { (owner, peer) ->
                val peerUser = state.users[peer]
                val conversation = conversationsOf(owner).getOrPut(peer) {
                    Conversation(peer, CHAT_TYPE_SINGLE, peer, null, peerUser?.name ?: peer, peerUser?.avatar ?: "")
                }
                update(conversation, owner, from, sender?.name ?: "", content, msgType, msgId, time, false)
            }
        } else {
            (members + from).distinct().forEach { owner ->
                val conversation = conversationsOf(owner).getOrPut(groupId) {
                    Conversation(groupId, CHAT_TYPE_GROUP, null, groupId, groupName, groupIcon)
                }
                update(conversation, owner, from, sender?.name ?: "", content, msgType, msgId, time, true)
            }
        }
    }

    /**
     * The message [msgId] was withdrawn by its sender, named [name]: every conversation showing it
     * as its last message shows it withdrawn.
     */
    fun recordWithdraw(msgId: String, name: String) {
        conversations.values.flatMap { it.values }.filter { it.msgId == msgId }.forEach {
            it.withdrawn = true
            it.withdrawName = name
        }
    }

    /**
     * A system notice to [owner] from [from] (not a user): the conversation [iid] ([create] makes it
     * when the owner has none) shows [content] as its last message, one more unread.
     */
    fun recordNotice(owner: String, iid: String, create: () -> Conversation, from: String, content: String, msgType: Int, msgId: String, time: Long) {
        update(conversationsOf(owner).getOrPut(iid, create), owner, from, "", content, msgType, msgId, time, false)
    }

    private fun update(
        conversation: Conversation, owner: String, from: String, senderName: String,
        content: String, msgType: Int, msgId: String, time: Long, group: Boolean,
    ) {
        conversation.content = content
        conversation.msgType = msgType
        conversation.msgId = msgId
        conversation.from = from
        // Group previews name the sender; a single chat's does not.
        conversation.sendName = if (group && owner != from) senderName else ""
        conversation.time = time
        conversation.withdrawn = false
        if (owner != from) conversation.unReadNum += 1
    }

    private fun seed(state: ServerState, o: JsonObject) {
        val owner = o.string("owner")
        val groupId = o.string("groupId").ifEmpty { null }
        val peer = o.string("with")
        val peerUser = state.users[peer]
        val iid = groupId ?: peer
        val conversation = Conversation(
            iid = iid,
            // a work notice (chat type 3) names its service under "with"
            chatType = o["chatType"]?.jsonPrimitive?.intOrNull ?: if (groupId != null) CHAT_TYPE_GROUP else CHAT_TYPE_SINGLE,
            peerId = if (groupId != null) null else peer,
            groupId = groupId,
            name = o.string("name").ifEmpty { peerUser?.name ?: iid },
            icon = o.string("icon").ifEmpty { peerUser?.avatar ?: "" },
            content = o.string("content"),
            msgType = o["msgType"]?.jsonPrimitive?.intOrNull ?: 0,
            msgId = o.string("msgId"),
            from = o.string("from"),
            sendName = o.string("from").let { from -> if (groupId != null && from != owner) state.users[from]?.name ?: "" else "" },
            time = o["time"]?.jsonPrimitive?.longOrNull ?: System.currentTimeMillis(),
            unReadNum = o["unReadNum"]?.jsonPrimitive?.intOrNull ?: 0,
            top = o["top"]?.jsonPrimitive?.intOrNull ?: 0,
        )
        conversationsOf(owner)[iid] = conversation
    }

    /** A conversation as the app's ChatMessage reads it (serial names of its fields). */
    private fun toJson(owner: String, c: Conversation): JsonObject = buildJsonObject {
        put("iid", c.iid)
        put("chatType", c.chatType)
        put("id", c.peerId)
        put("groupId", c.groupId)
        put("name", c.name)
        put("remark", "")
        put("icon", c.icon)
        put("msgId", c.msgId)
        put("from", c.from)
        put("sendName", c.sendName)
        put("content", c.content)
        put("msgType", c.msgType)
        put("time", c.time)
        put("unReadNum", c.unReadNum)
        put("topMessage", c.top)
        put("hasNotify", c.atMe)
        // The owner's own last message of a single chat shows "[未读]" (0) until the peer reads it;
        // other messages show no read mark (2).
        put("isRead", if (c.chatType == CHAT_TYPE_SINGLE && c.from == owner) 0 else 2)
        // 1: the owner withdrew it, 2: the other side did
        put("isWithdraw", if (!c.withdrawn) 0 else if (c.from == owner) 1 else 2)
        put("withdrawName", c.withdrawName)
        put("noDisturb", 0)
    }
}
