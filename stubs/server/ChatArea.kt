/*
 * Part of the stand-in backend (see StubServer.kt): the chat itself. It keeps every chat record
 * it has delivered (content as the app sends it, SM2-encrypted; decrypted with the message key pair
 * only where the server must read it: previews, search) and answers:
 *  - the IM websocket (server.wsUrl, "?type=0&token=<access token>"): the login frame (command 6),
 *    heartbeats (13), and chat messages (cmd 11): each is stored, acknowledged to the sender (12)
 *    and delivered (11) to every user of the chat, the sender's own sockets included;
 *  - jpaas-jim-web-server/manager/chatRecord: getChatRecord, readPublicMsg/readPrivateMsg (the
 *    readers are recorded, the senders told with command 28), confirmMessage (32), withDrawMessage
 *    (33 to the users of the chat), collapseMsg/addOneColMsg (57), emptyList, searchSessionRecord;
 *  - manager/user/getReadPeople and getUnReadPeople; manager/file/uploadFile (kept in memory and
 *    served back under /files/); the chats a user forwarded to (forwardedChats, which PeopleArea's
 *    getRecentRedirect lists);
 *  - system messages of a group that only some of its members see (systemMessage: a join request
 *    for the owner), notices of no chat (systemNotice: the 入群申请 conversation's), and records
 *    the server writes into a single chat (serverRecord: a voice call's status, from MeetingArea).
 * The data file's "chatRecords" seed chats with records of each kind (see [seed]).
 * Frames to the app are {"command":N,"data":"<json>"}, the login frame being one flat object.
 * Group members come from the data file's "groups" section ({"groupId"|"id", "groupName"|"name",
 * "members"|"memberIds"}), or from [groupMembers] when another area knows the groups better.
 */
package com.eldero.stub.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object ChatArea : ServerArea {

    private const val CHAT_RECORD = "/api-gateway/jpaas-jim-web-server/manager/chatRecord/"
    const val GET_CHAT_RECORD = CHAT_RECORD + "getChatRecord"
    const val READ_PUBLIC_MSG = CHAT_RECORD + "readPublicMsg"
    const val READ_PRIVATE_MSG = CHAT_RECORD + "readPrivateMsg"
    const val CONFIRM_MESSAGE = CHAT_RECORD + "confirmMessage"
    const val WITHDRAW_MESSAGE = CHAT_RECORD + "withDrawMessage"
    const val COLLAPSE_MSG = CHAT_RECORD + "collapseMsg"
    const val ADD_ONE_COL_MSG = CHAT_RECORD + "addOneColMsg"
    const val EMPTY_LIST = CHAT_RECORD + "emptyList"
    const val SEARCH_SESSION_RECORD = CHAT_RECORD + "searchSessionRecord"
    const val GET_READ_PEOPLE = "/api-gateway/jpaas-jim-web-server/manager/user/getReadPeople"
    const val GET_UNREAD_PEOPLE = "/api-gateway/jpaas-jim-web-server/manager/user/getUnReadPeople"
    const val UPLOAD_FILE = "/api-gateway/jpaas-jim-web-server/manager/file/uploadFile"
    const val FILES = "/files/"

    /** Websocket commands (the app's WSCommand codes). */
    const val CMD_LOGIN = 6
    const val CMD_CHAT_MESSAGE = 11
    const val CMD_SEND_SUCCESS = 12
    const val CMD_HEARTBEAT = 13
    const val CMD_RECORD_READ = 28
    const val CMD_CONFIRM_AT = 32
    const val CMD_WITHDRAW = 33
    const val CMD_COLLAPSE_PLUS_ONE = 57

    /** The app's message types (MsgType codes) the server treats apart. */
    const val MSG_TEXT = 0
    const val MSG_IMAGE = 1
    const val MSG_VOICE = 2
    const val MSG_VIDEO = 3
    const val MSG_AT = 5
    const val MSG_FORWARD = 8
    const val MSG_REPLY = 9
    const val MSG_FILE = 10
    const val MSG_FOLDER = 24
    const val MSG_CALL_STATUS = 28
    const val MSG_LINK = 30

    /** One delivered message. */
    class Record(
        val msgId: String,
        val chatType: Int,
        val from: String,
        /** The peer of a single chat ("" in a group). */
        val to: String,
        val groupId: String,
        val msgType: Int,
        /** As the sender sent it (SM2-encrypted). */
        val content: String,
        val extras: JsonElement,
        val time: Long,
        @Volatile var withdrawn: Boolean = false,
        @Volatile var withdrawName: String = "",
        val readBy: MutableSet<String> = ConcurrentHashMap.newKeySet(),
        val confirms: MutableList<Pair<String, String>> = CopyOnWriteArrayList(),
        /** The only users who see it; null: every user of the chat. */
        val audience: Set<String>? = null,
    )

    /** Records by conversation key (a group id, or the two user ids of a single chat). */
    private val records = ConcurrentHashMap<String, MutableList<Record>>()

    /** Records cleared by a user (emptyList): they no longer see them. */
    private val hidden = ConcurrentHashMap<String, MutableSet<String>>()

    /** Open websockets by user id. */
    private val sockets = ConcurrentHashMap<String, MutableList<WebSocket>>()

    /** Uploaded files by id: name, type and bytes. */
    private val files = ConcurrentHashMap<String, Triple<String, String, ByteArray>>()

    /** Every frame sent to the app, by user id (for tests and the start command's log). */
    val sentFrames = ConcurrentHashMap<String, MutableList<String>>()

    /** The members of a group (user ids); other areas that keep groups may set it. */
    @Volatile
    var groupMembers: (String) -> List<String> = { groupId -> dataGroup(groupId)?.second ?: emptyList() }

    @Volatile
    private var state: ServerState? = null

    override fun register(routes: Routes, state: ServerState) {
        this.state = state
        records.clear()
        hidden.clear()
        sockets.clear()
        files.clear()
        sentFrames.clear()
        seed(state)

        val wsPath = java.net.URI(state.settings.getProperty("server.wsUrl", "ws://127.0.0.1/jim-ws")).path
        routes.webSocket(wsPath) { call -> socketListener(state.userByAccessToken(call.param("token"))) }

        routes.post(GET_CHAT_RECORD) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val groupId = call.param("groupId").ifEmpty { call.param("group_id") }
            val peer = call.param("otherSideUserId").ifEmpty { call.param("to") }
            val key = conversationKey(user.id, peer, groupId, chatTypeOf(call.param("chatType")))
            val time = (call.param("lastMessageSendTime").ifEmpty { call.param("endTime") }).toLongOrNull() ?: System.currentTimeMillis()
            val latest = call.param("loadType").let { it == "LATEST" || it == "1" }
            val visible = visibleRecords(user.id, key)
            val page = if (latest) {
                visible.filter { it.time >= time }.take(PAGE_SIZE)
            } else {
                visible.filter { it.time <= time }.takeLast(PAGE_SIZE)
            }
            ok(buildJsonObject {
                put("chat", JsonArray(page.map { recordJson(it, user.id) }))
                put("isEmpty", page.isEmpty())
            })
        }
        routes.post(READ_PRIVATE_MSG) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val peer = call.param("toId").ifEmpty { call.param("otherSideUserId") }
            markRead(user, conversationKey(user.id, peer, "", CHAT_TYPE_SINGLE), idsOf(call.param("msgIds")), "")
            ok(JsonPrimitive(true))
        }
        routes.post(READ_PUBLIC_MSG) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val groupId = call.param("groupId")
            markRead(user, groupId, idsOf(call.param("msgIds")), groupId)
            ok(JsonPrimitive(true))
        }
        routes.post(GET_READ_PEOPLE) { call ->
            call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val record = findRecord(call.param("msgId"))
            ok(buildJsonObject {
                put("ReadPeople", JsonArray((record?.readBy ?: emptySet<String>()).map { JsonPrimitive(it) }))
            })
        }
        routes.post(GET_UNREAD_PEOPLE) { call ->
            call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val record = findRecord(call.param("msgId"))
            val unread = record?.let { r -> recipientsOf(r).filter { it != r.from && it !in r.readBy } } ?: emptyList()
            ok(buildJsonObject { put("UnReadPeople", JsonArray(unread.map { JsonPrimitive(it) })) })
        }
        routes.post(CONFIRM_MESSAGE) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val record = findRecord(call.param("msgId")) ?: return@post fail(500, "消息不存在")
            val confirmType = call.param("confirmType").toIntOrNull() ?: 1
            if (confirmType == 1) record.confirms += user.id to call.param("userName").ifEmpty { user.name }
            else record.confirms.removeIf { it.first == user.id }
            val notice = buildJsonObject {
                put("groupId", record.groupId)
                put("msgId", record.msgId)
                put("userName", call.param("userName").ifEmpty { user.name })
                put("type", call.param("type"))
                put("userId", user.id)
                put("confirmType", confirmType)
                put("chatType", record.chatType)
            }
            recipientsOf(record).forEach { send(it, CMD_CONFIRM_AT, notice) }
            ok(JsonPrimitive(true))
        }
        routes.post(WITHDRAW_MESSAGE) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val record = findRecord(call.param("msgId")) ?: return@post fail(500, "消息不存在")
            if (record.from != user.id) return@post fail(500, "只能撤回自己的消息")
            withdraw(record, user, call.param("withdrawName").ifEmpty { user.name })
            ok(JsonPrimitive(true))
        }
        routes.post(COLLAPSE_MSG) { call ->
            call.user ?: return@post fail(401, "登录已失效，请重新登录")
            ok(JsonPrimitive(findRecord(call.param("msgId")) != null))
        }
        routes.post(ADD_ONE_COL_MSG) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val groupId = call.param("groupId")
            val notice = buildJsonObject {
                put("groupId", groupId)
                put("msgId", call.param("msgId"))
                put("userId", user.id)
            }
            (groupMembers(groupId) + user.id).distinct().forEach { send(it, CMD_COLLAPSE_PLUS_ONE, notice) }
            ok(JsonPrimitive(true))
        }
        routes.post(EMPTY_LIST) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val key = conversationKey(user.id, call.param("toId"), call.param("groupId"), chatTypeOf(call.param("chatType")))
            val gone = hidden.getOrPut(user.id) { ConcurrentHashMap.newKeySet() }
            records[key]?.forEach { gone += it.msgId }
            ok(JsonPrimitive(true))
        }
        routes.post(SEARCH_SESSION_RECORD) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val groupId = call.param("groupId")
            val peer = call.param("otherSideUserId")
            val key = conversationKey(user.id, peer, groupId, chatTypeOf(call.param("chatType")))
            val found = search(
                visibleRecords(user.id, key).filter { !it.withdrawn },
                call.param("msgType").toIntOrNull() ?: -1,
                call.param("keyword"),
                call.param("startTime").toLongOrNull() ?: 0L,
                call.param("endTime").toLongOrNull() ?: 0L,
            )
            val pageNo = (call.param("pageNo").toIntOrNull() ?: 1).coerceAtLeast(1)
            val pageSize = (call.param("pageSize").toIntOrNull() ?: 10).coerceAtLeast(1)
            val page = found.drop((pageNo - 1) * pageSize).take(pageSize)
            ok(buildJsonObject {
                put("chat", JsonArray(page.map { recordJson(it, user.id) }))
                put("groupId", groupId)
                put("from", user.id)
                put("to", peer)
            })
        }
        routes.post(UPLOAD_FILE) { call ->
            call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val part = call.files.firstOrNull() ?: return@post fail(500, "没有文件")
            val id = UUID.randomUUID().toString().replace("-", "")
            files[id] = Triple(part.fileName, part.contentType ?: "application/octet-stream", part.bytes)
            val base = state.settings.getProperty("server.sourceUrl", "").trimEnd('/')
            ok(buildJsonObject { put("url", "$base$FILES$id/${part.fileName}") })
        }
        routes.prefix(FILES) { call ->
            val id = call.path.removePrefix(FILES).substringBefore('/')
            val file = files[id] ?: return@prefix MockResponse().setResponseCode(404)
            MockResponse().setHeader("Content-Type", file.second).setBody(Buffer().write(file.third))
        }
    }

    /**
     * The chat records the data file seeds ("chatRecords": from, to or groupId, msgType, content as
     * the app shows it, with "{server}" for this server's address, extras, time, readBy), stored
     * encrypted as the app would have sent them, and the files they name ("file": id, name, type,
     * and a picture's "width" and "height", drawn as a plain shape, or a document's "text").
     */
    private fun seed(state: ServerState) {
        val base = state.settings.getProperty("server.sourceUrl", "").trimEnd('/')
        (state.data["chatRecords"] as? JsonArray)?.map { it.jsonObject }?.forEach { r ->
            r["file"]?.jsonObject?.let { f ->
                val width = f["width"]?.jsonPrimitive?.intOrNull
                val bytes = if (width != null) picture(width, f["height"]?.jsonPrimitive?.intOrNull ?: width) else f.string("text").toByteArray()
                files[f.string("id")] = Triple(f.string("name"), f.string("type").ifEmpty { "application/octet-stream" }, bytes)
            }
            val groupId = r.string("groupId")
            val record = Record(
                msgId = r.string("msgId"),
                chatType = if (groupId.isEmpty()) CHAT_TYPE_SINGLE else CHAT_TYPE_GROUP,
                from = r.string("from"),
                to = r.string("to"),
                groupId = groupId,
                msgType = r["msgType"]?.jsonPrimitive?.intOrNull ?: MSG_TEXT,
                content = Crypto.sm2Encrypt(r.string("content").replace("{server}", base), state.messagePublicKey),
                extras = r["extras"]?.let { Json.parseToJsonElement(it.toString().replace("{server}", base)) } ?: JsonNull,
                time = r["time"]?.jsonPrimitive?.content?.toLongOrNull() ?: System.currentTimeMillis(),
            )
            r["readBy"]?.jsonArray?.forEach { record.readBy += it.jsonPrimitive.content }
            records.getOrPut(keyOf(record)) { CopyOnWriteArrayList() } += record
        }
    }

    /** A PNG of [width] x [height]: a light ground with a darker block, as a placeholder picture. */
    private fun picture(width: Int, height: Int): ByteArray {
        val image = java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(0xD6, 0xE8, 0xFF)
        g.fillRect(0, 0, width, height)
        g.color = java.awt.Color(0x5B, 0x8F, 0xD9)
        g.fillRect(width / 4, height / 3, width / 2, height / 3)
        g.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    private const val PAGE_SIZE = 20
    private const val CHAT_TYPE_GROUP = ConversationArea.CHAT_TYPE_GROUP
    private const val CHAT_TYPE_SINGLE = ConversationArea.CHAT_TYPE_SINGLE

    /** A chat type given as its code or its name (ChatType's toString). */
    private fun chatTypeOf(value: String): Int = when (value.uppercase()) {
        "GROUP", "1" -> CHAT_TYPE_GROUP
        "SINGLE", "2" -> CHAT_TYPE_SINGLE
        else -> -1
    }

    private fun conversationKey(userId: String, peer: String, groupId: String, chatType: Int): String =
        if (groupId.isNotEmpty() && chatType != CHAT_TYPE_SINGLE) groupId else listOf(userId, peer).sorted().joinToString("|")

    private fun keyOf(record: Record): String = conversationKey(record.from, record.to, record.groupId, record.chatType)

    private fun visibleRecords(userId: String, key: String): List<Record> {
        val gone = hidden[userId] ?: emptySet<String>()
        return (records[key] ?: emptyList<Record>())
            .filter { it.msgId !in gone && (it.audience == null || userId in it.audience) }.sortedBy { it.time }
    }

    private fun findRecord(msgId: String): Record? =
        records.values.asSequence().flatMap { it.asSequence() }.firstOrNull { it.msgId == msgId }

    /** The users a record goes to: the two of a single chat, or the group's members and the sender. */
    private fun recipientsOf(record: Record): List<String> =
        if (record.groupId.isNotEmpty() && record.chatType != CHAT_TYPE_SINGLE) (groupMembers(record.groupId) + record.from).distinct()
        else listOf(record.from, record.to).distinct()

    private fun dataGroup(groupId: String): Pair<String, List<String>>? {
        val groups = state?.data?.get("groups") as? JsonArray ?: return null
        val group = groups.map { it.jsonObject }.firstOrNull { it.string("groupId").ifEmpty { it.string("id") } == groupId } ?: return null
        val members = (group["members"] ?: group["memberIds"])?.jsonArray?.map {
            (it as? JsonObject)?.let { m -> m.string("userId").ifEmpty { m.string("id") } } ?: it.jsonPrimitive.content
        } ?: emptyList()
        return group.string("groupName").ifEmpty { group.string("name") } to members
    }

    /** The records of a chat that [userId] sees, oldest first (for the chat module's file lists). */
    fun chatRecords(userId: String, peer: String, groupId: String, chatType: Int): List<Record> =
        visibleRecords(userId, conversationKey(userId, peer, groupId, chatType))

    /**
     * The latest record [userId] forwarded to each chat, newest first: a merged forward, or a message
     * forwarded as it was (its extras' shareType -1).
     */
    fun forwardedChats(userId: String): List<Record> =
        records.values.flatten().filter {
            it.from == userId &&
                (it.msgType == MSG_FORWARD || (it.extras as? JsonObject)?.get("shareType")?.jsonPrimitive?.intOrNull == -1)
        }.sortedByDescending { it.time }.distinctBy { keyOf(it) }

    /** The record [msgId], or null. */
    fun record(msgId: String): Record? = findRecord(msgId)

    /** An uploaded file (name, type, bytes) by the address uploadFile gave for it, or null. */
    fun uploadedFile(url: String): Triple<String, String, ByteArray>? =
        url.substringAfter(FILES, "").substringBefore('/').takeIf { it.isNotEmpty() }?.let { files[it] }

    /** The plain text of a record's content ("" when it cannot be decrypted). */
    fun plainContent(content: String): String {
        val state = state ?: return content
        return Crypto.sm2Decrypt(content, state.messagePrivateKey).ifEmpty { content }
    }

    private fun idsOf(value: String): List<String> = try {
        Json.parseToJsonElement(value).jsonArray.map { it.jsonPrimitive.content }
    } catch (e: Exception) {
        value.trim('[', ']').split(',').map { it.trim().trim('"') }.filter { it.isNotEmpty() }
    }

    /** A record as the app's ChatRecord reads it, seen by [viewer]. */
    private fun recordJson(r: Record, viewer: String): JsonObject = buildJsonObject {
        put("msgId", r.msgId)
        put("speaker", if (r.from == viewer) "customer" else "server")
        put("userid", r.from)
        put("content", r.content)
        put("time", r.time)
        put("msgType", r.msgType)
        // for the sender: how many recipients have not read it yet
        val unread = if (r.from == viewer) recipientsOf(r).count { it != r.from && it !in r.readBy } else 0
        put("unReadNum", unread)
        put("isWithdraw", if (r.withdrawn) (if (r.from == viewer) 1 else 2) else 0)
        put("withdrawName", r.withdrawName)
        put("extras", r.extras)
        put("readIds", JsonArray(r.readBy.map { JsonPrimitive(it) }))
        put("confirmInfoList", JsonArray(r.confirms.map { (id, name) ->
            buildJsonObject { put("userId", id); put("userName", name) }
        }))
    }

    /** A record as the app's WSChatMessage reads it (command 11). */
    private fun chatMessageJson(r: Record): JsonObject = buildJsonObject {
        put("id", r.msgId)
        put("chatType", r.chatType)
        put("cmd", CMD_CHAT_MESSAGE)
        put("content", r.content)
        put("createTime", r.time)
        put("extras", r.extras)
        put("from", r.from)
        put("msgType", r.msgType)
        put("to", r.to)
        put("groupId", r.groupId)
    }

    /** Sends {"command":[command],"data":"<data>"} to every socket of [userId]. */
    fun send(userId: String, command: Int, data: JsonElement) {
        sendRaw(userId, buildJsonObject {
            put("command", command)
            put("data", data.toString())
        }.toString())
    }

    private fun sendRaw(userId: String, frame: String) {
        sentFrames.getOrPut(userId) { CopyOnWriteArrayList() } += frame
        sockets[userId]?.forEach { it.send(frame) }
    }

    private fun socketListener(user: ServerState.User?) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (user == null) {
                webSocket.send(buildJsonObject {
                    put("command", CMD_LOGIN)
                    put("code", 10008)
                    put("msg", "token 已失效")
                }.toString())
                return
            }
            sockets.getOrPut(user.id) { CopyOnWriteArrayList() } += webSocket
            sendRaw(user.id, buildJsonObject {
                put("command", CMD_LOGIN)
                put("code", 10007)
                put("msg", "登录成功")
            }.toString())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = try {
                Json.parseToJsonElement(text).jsonObject
            } catch (e: Exception) {
                return
            }
            when (frame["cmd"]?.jsonPrimitive?.intOrNull) {
                CMD_HEARTBEAT -> webSocket.send(buildJsonObject {
                    put("command", CMD_HEARTBEAT)
                    put("data", buildJsonObject { put("hbbyte", -128) }.toString())
                }.toString())
                CMD_CHAT_MESSAGE -> if (user != null) deliver(user, frame)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            forget(webSocket)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = forget(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)

        private fun forget(webSocket: WebSocket) {
            user?.let { sockets[it.id]?.remove(webSocket) }
        }
    }

    /** A chat message (JIMWSSendMessage) from [sender]: stored, acknowledged and delivered. */
    fun deliver(sender: ServerState.User, frame: JsonObject) {
        val groupId = frame.string("group_id").ifEmpty { frame.string("groupId") }
        val chatType = frame["chatType"]?.jsonPrimitive?.intOrNull
            ?: if (groupId.isNotEmpty()) CHAT_TYPE_GROUP else CHAT_TYPE_SINGLE
        val msgId = frame.string("id").ifEmpty { UUID.randomUUID().toString().replace("-", "") }
        val time = System.currentTimeMillis()
        val record = Record(
            msgId = msgId,
            chatType = chatType,
            from = sender.id,
            to = if (chatType == CHAT_TYPE_GROUP) "" else frame.string("to"),
            groupId = if (chatType == CHAT_TYPE_GROUP) groupId else "",
            msgType = frame["msgType"]?.jsonPrimitive?.intOrNull ?: MSG_TEXT,
            content = frame.string("content"),
            extras = frame["extras"] ?: JsonNull,
            time = time,
        )
        records.getOrPut(keyOf(record)) { CopyOnWriteArrayList() } += record
        send(sender.id, CMD_SEND_SUCCESS, buildJsonObject {
            put("msgId", msgId)
            put("code", 10000)
            put("createTime", time)
            put("message", "发送成功")
        })
        publish(record)
    }

    /**
     * A record the server itself writes into the single chat of [from] and [to] (a voice call's
     * status, [content] its plain JSON): stored encrypted and delivered (11) as a sent one is.
     */
    fun serverRecord(from: String, to: String, msgType: Int, content: String) {
        val state = state ?: return
        val record = Record(
            msgId = UUID.randomUUID().toString().replace("-", ""),
            chatType = CHAT_TYPE_SINGLE,
            from = from,
            to = to,
            groupId = "",
            msgType = msgType,
            content = Crypto.sm2Encrypt(content, state.messagePublicKey),
            extras = buildJsonObject { put("sendName", state.users[from]?.name ?: "") },
            time = System.currentTimeMillis(),
        )
        records.getOrPut(keyOf(record)) { CopyOnWriteArrayList() } += record
        publish(record)
    }

    /** [record] delivered (11) to the users of its chat, and the last message of their conversations. */
    private fun publish(record: Record) {
        val recipients = recipientsOf(record)
        val message = chatMessageJson(record)
        recipients.forEach { send(it, CMD_CHAT_MESSAGE, message) }
        val group = if (record.groupId.isNotEmpty()) dataGroup(record.groupId) else null
        ConversationArea.recordMessage(
            from = record.from,
            to = record.to,
            groupId = record.groupId.ifEmpty { null },
            groupName = group?.first ?: record.groupId,
            groupIcon = "",
            members = recipients,
            content = preview(record),
            msgType = record.msgType,
            msgId = record.msgId,
            time = record.time,
        )
    }

    /**
     * A system message of group [groupId] (no sender) that only [audience] see: kept with the group's
     * records, shown as the last message of their conversation of the group and delivered (11) to them.
     */
    fun systemMessage(
        groupId: String, groupName: String, groupIcon: String, audience: Set<String>,
        msgType: Int, content: String, extras: JsonElement,
    ): Record {
        val record = Record(
            msgId = UUID.randomUUID().toString().replace("-", ""),
            chatType = CHAT_TYPE_GROUP,
            from = "",
            to = "",
            groupId = groupId,
            msgType = msgType,
            content = content,
            extras = extras,
            time = System.currentTimeMillis(),
            audience = audience,
        )
        records.getOrPut(groupId) { CopyOnWriteArrayList() } += record
        audience.forEach { owner ->
            ConversationArea.recordNotice(owner, groupId, {
                ConversationArea.Conversation(groupId, CHAT_TYPE_GROUP, null, groupId, groupName, groupIcon)
            }, "", content, msgType, record.msgId, record.time)
        }
        val message = chatMessageJson(record)
        audience.forEach { send(it, CMD_CHAT_MESSAGE, message) }
        return record
    }

    /** A system notice of no chat (chat type 0, from [from], not a user) delivered (11) to [to]. */
    fun systemNotice(to: String, from: String, msgId: String, msgType: Int, content: String, time: Long) {
        send(to, CMD_CHAT_MESSAGE, buildJsonObject {
            put("id", msgId)
            put("chatType", ConversationArea.CHAT_TYPE_DEFAULT)
            put("cmd", CMD_CHAT_MESSAGE)
            put("content", content)
            put("createTime", time)
            put("from", from)
            put("msgType", msgType)
            put("to", to)
            put("groupId", "")
        })
    }

    /** The conversation list's preview of a record. */
    private fun preview(record: Record): String = when (record.msgType) {
        MSG_TEXT, MSG_AT, MSG_REPLY, MSG_LINK -> plainContent(record.content)
        MSG_IMAGE -> "[图片]"
        MSG_VOICE -> "[语音]"
        MSG_VIDEO -> "[视频]"
        MSG_FILE, MSG_FOLDER -> "[文件]"
        else -> plainContent(record.content)
    }

    private fun markRead(reader: ServerState.User, key: String, msgIds: List<String>, groupId: String) {
        val read = (records[key] ?: emptyList<Record>()).filter { it.msgId in msgIds && it.from != reader.id }
        read.forEach { it.readBy += reader.id }
        ConversationArea.conversationsOf(reader.id)[groupId.ifEmpty { read.firstOrNull()?.from ?: "" }]?.let { it.unReadNum = 0 }
        read.groupBy { it.from }.forEach { (owner, mine) ->
            send(owner, CMD_RECORD_READ, buildJsonObject {
                put("chatType", if (groupId.isEmpty()) CHAT_TYPE_SINGLE else CHAT_TYPE_GROUP)
                put("from", reader.id)
                put("fromName", reader.name)
                put("to", owner)
                put("groupId", groupId)
                put("startId", mine.minByOrNull { it.time }!!.msgId)
                put("endId", mine.maxByOrNull { it.time }!!.msgId)
            })
        }
    }

    /** [record] is withdrawn by [by]: every user of the chat is told (command 33). */
    fun withdraw(record: Record, by: ServerState.User, name: String) {
        record.withdrawn = true
        record.withdrawName = name
        val notice = buildJsonObject {
            put("type", 0)
            put("typeExplain", "撤回")
            put("message", buildJsonObject {
                put("msgId", record.msgId)
                put("userId", by.id)
                put("name", name)
            })
            put("groupId", record.groupId)
            put("userId", by.id)
        }
        recipientsOf(record).forEach { send(it, CMD_WITHDRAW, notice) }
        ConversationArea.recordWithdraw(record.msgId, name)
    }

    /**
     * The records matching a search: [msgType] -1 is every type, a file search takes folders too
     * and an image search videos too; the keyword is looked for in the plain text (or a file's
     * name); times of 0 do not bound.
     */
    private fun search(list: List<Record>, msgType: Int, keyword: String, start: Long, end: Long): List<Record> =
        list.filter { r ->
            val typeMatches = when (msgType) {
                -1 -> true
                MSG_FILE -> r.msgType == MSG_FILE || r.msgType == MSG_FOLDER
                MSG_IMAGE -> r.msgType == MSG_IMAGE || r.msgType == MSG_VIDEO
                MSG_TEXT -> r.msgType in listOf(MSG_TEXT, MSG_AT, MSG_REPLY, MSG_LINK)
                else -> r.msgType == msgType
            }
            val text = plainContent(r.content)
            val searchable = if (r.msgType in listOf(MSG_FILE, MSG_FOLDER, MSG_IMAGE, MSG_VIDEO))
                (Regex("fileName=([^&]*)").find(text)?.groupValues?.get(1)?.let { java.net.URLDecoder.decode(it, "UTF-8") } ?: "")
            else text
            typeMatches &&
                (keyword.isEmpty() || searchable.contains(keyword, ignoreCase = true)) &&
                (start <= 0 || r.time >= start) && (end <= 0 || r.time <= end)
        }.sortedByDescending { it.time }
}
