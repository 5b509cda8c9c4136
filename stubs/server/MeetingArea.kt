/*
 * Part of the stand-in backend (see StubServer.kt): meetings and voice calls.
 *  - jpaas-jmeeting-web-server/front/live/..., front/setting/roomSetting and front/recording/...: create
 *    a video/voice meeting and accept, deny, join-check (clientIsConflict), leave or close it, add
 *    members, change its mode, designate the host, record; 1:1 voice calls (create, accept,
 *    close); today's and past meetings, a meeting's detail and members, the call history. The
 *    caller is the "jmeeting" query parameter. Meetings are seeded from the data file's "meetings"
 *    section ({iid, liveName, liveCreatorId, liveType, createTime, closeTime, members, present}).
 *  - the IM socket's meeting messages (command 38, ChatArea.send): an invitation (type 0) to each
 *    invited user, a refusal (8) to the creator, the end (3) to every member, a voice call's
 *    status (4, closeType 0 unanswered / 1 end / 2 refused / 4 cancelled) to the other side; a
 *    voice call's close is also written as a chat record of both sides (ChatArea.serverRecord).
 *  - the media rooms the app's LiveKit stand-in connects to (stubs/io/livekit: the room protocol is
 *    described in Room.kt): a room is a meeting; its participants are the users connected to it and
 *    the seeded "present" members; track flags and data messages are relayed between them.
 */
package com.eldero.stub.server

import java.net.URI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject

object MeetingArea : ServerArea {

    const val LIVE = "/api-gateway/jpaas-jmeeting-web-server/front/live/"
    const val ROOM_SETTING = "/api-gateway/jpaas-jmeeting-web-server/front/setting/roomSetting"
    const val RECORD_MEETING = "/api-gateway/jpaas-jmeeting-web-server/front/recording/recordMeeting"
    const val TRANSFER_HOST = "/api-gateway/jpaas-jmeeting-web-server/front/recording/transferHost"
    const val ROOM_SOCKET = "/livekit/rtc"

    /** The IM socket's meeting command. */
    const val CMD_J_MEETING = 38

    /** JMeetingWSN types. */
    const val WSN_INVITE = 0
    const val WSN_JOIN = 1
    const val WSN_END = 3
    const val WSN_VOICE_STATUS = 4
    const val WSN_REJECT = 8

    /** A voice call's liveType. */
    const val VOICE_CALL = 11

    class Meeting(
        val iid: String,
        @Volatile var name: String,
        val creatorId: String,
        @Volatile var hostId: String,
        /** 0 voice meeting, 1 video meeting, 11 voice call. */
        val liveType: Int,
        val createTime: Long,
        @Volatile var closeTime: Long = 0L,
        @Volatile var liveMode: Int = 1,
        @Volatile var recording: Boolean = false,
        @Volatile var mainWindow: String? = null,
        /** Everyone invited (the creator included), in order. */
        val members: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet()),
        /** Who accepted at some point. */
        val joined: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet()),
        /** Who is in the meeting now (accepted and not left). */
        val present: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet()),
        val denied: MutableSet<String> = java.util.Collections.synchronizedSet(LinkedHashSet()),
        /** The other side of a voice call. */
        val answererId: String? = null,
        /** When the other side answered the voice call (0: not answered). */
        @Volatile var answerTime: Long = 0L,
    ) {
        val closed get() = closeTime > 0
    }

    /** A participant of a media room: a connected user, or a seeded one without a socket. */
    class Peer(
        val sid: String,
        val roomId: String,
        val identity: String,
        val name: String,
        val metadata: String,
        @Volatile var socket: WebSocket?,
        /** Track sid -> (source, muted). */
        val tracks: MutableMap<String, Pair<String, Boolean>> = ConcurrentHashMap(),
    )

    val meetings = ConcurrentHashMap<String, Meeting>()
    private val rooms = ConcurrentHashMap<String, MutableList<Peer>>()
    private val tokens = ConcurrentHashMap<String, Pair<String, String>>()

    @Volatile
    private var state: ServerState? = null

    @Volatile
    private var roomUrl = "ws://127.0.0.1/livekit"

    override fun register(routes: Routes, state: ServerState) {
        this.state = state
        meetings.clear()
        rooms.clear()
        tokens.clear()
        val source = URI(state.settings.getProperty("server.sourceUrl", "http://127.0.0.1:80"))
        roomUrl = "ws://${source.host}:${source.port}/livekit"
        state.data["meetings"]?.jsonArray?.forEach { seed(it.jsonObject) }

        routes.webSocket(ROOM_SOCKET) { call -> roomListener(call.param("access_token")) }

        live(routes, "createVideoConferencing") { call, user -> createMeeting(call, user) }
        live(routes, "acceptMeeting") { call, user -> accept(call, user) }
        live(routes, "denyMeeting") { call, user -> deny(call, user) }
        live(routes, "clientIsConflict") { call, user ->
            val meeting = meetings[call.param("liveId")]
            ok(buildJsonObject {
                put("isClosed", meeting == null || meeting.closed)
                put("isConflict", false)
            })
        }
        live(routes, "leaveMeeting") { call, user ->
            val meeting = meetings[call.param("liveId")] ?: return@live fail(500, "会议不存在")
            meeting.present.remove(user.id)
            ok(JsonPrimitive(true), "已离开会议")
        }
        live(routes, "closeMeeting") { call, user ->
            val meeting = meetings[call.param("liveId")] ?: return@live fail(500, "会议不存在")
            if (meeting.hostId != user.id && meeting.creatorId != user.id) return@live fail(403, "只有主持人可以结束会议")
            close(meeting)
            ok(JsonPrimitive(true), "会议已结束")
        }
        live(routes, "addMeetingPeople") { call, user ->
            val meeting = meetings[call.param("liveId")] ?: return@live fail(500, "会议不存在")
            val ids = listParam(call, "friendIds") + listParam(call, "invitationFriendIdList")
            if (call.param("reCall") == "true") {
                ids.forEach { if (it !in meeting.present) meeting.members.remove(it) }
                ok(JsonPrimitive(true), "已撤回邀请")
            } else {
                ids.filter { it != user.id && state.users.containsKey(it) }.forEach { id ->
                    meeting.members += id
                    meeting.denied -= id
                    invite(meeting, id, user.id)
                }
                ok(JsonPrimitive(true), "邀请已发送")
            }
        }
        live(routes, "changeLiveMode") { call, _ ->
            val meeting = meetings[call.param("liveId")] ?: return@live fail(500, "会议不存在")
            meeting.liveMode = call.param("liveMode").toIntOrNull() ?: meeting.liveMode
            ok(JsonPrimitive(true), "会议模式已修改")
        }
        live(routes, "getInProcessMeeting") { _, user ->
            val meeting = meetings.values.firstOrNull { !it.closed && it.liveType != VOICE_CALL && user.id in it.present }
            ok(buildJsonObject { put("data", meeting?.let { meetingBean(it, user.id) } ?: JsonNull) })
        }
        live(routes, "getUserLivingMeeting") { _, user ->
            ok(JsonArray(meetings.values
                .filter { !it.closed && it.liveType != VOICE_CALL && user.id in it.members && user.id !in it.denied }
                .sortedByDescending { it.createTime }
                .map { m ->
                    buildJsonObject {
                        put("liveId", m.iid)
                        put("icon", state.users[m.creatorId]?.avatar ?: "")
                        put("liveName", m.name)
                        put("createTime", format(m.createTime, "yyyy-MM-dd HH:mm"))
                        put("liveSponsorName", nameOf(m.creatorId))
                        put("liveSponsorId", m.creatorId)
                        put("liveType", m.liveType)
                        put("livingNums", peopleIn(m))
                    }
                }))
        }
        live(routes, "getUserHistoryMeeting") { call, user ->
            val all = meetings.values
                .filter { it.closed && it.liveType != VOICE_CALL && user.id in it.members }
                .sortedByDescending { it.createTime }
            ok(buildJsonObject {
                put("total", all.size)
                put("list", JsonArray(page(call, all).map { m ->
                    buildJsonObject {
                        put("liveId", m.iid)
                        put("icon", state.users[m.creatorId]?.avatar ?: "")
                        put("liveName", m.name)
                        put("joinTime", m.createTime)
                        put("joinNum", m.joined.size)
                        put("userLiveState", if (user.id in m.joined) 1 else 0)
                    }
                }))
            })
        }
        live(routes, "getLiveHistoryInfo") { call, _ ->
            val m = meetings[call.param("liveId")] ?: return@live fail(500, "会议不存在")
            val end = if (m.closed) m.closeTime else System.currentTimeMillis()
            ok(buildJsonObject {
                put("liveName", m.name)
                put("liveCreatorName", nameOf(m.creatorId))
                put("ctimeStr", format(m.createTime, "yyyy-MM-dd HH:mm"))
                put("closeTimeStr", if (m.closed) format(m.closeTime, "yyyy-MM-dd HH:mm") else "")
                put("meetingDuration", duration(end - m.createTime))
                put("joinNum", m.joined.size)
                put("liveType", m.liveType)
                put("remarkList", JsonArray(m.joined.map { id ->
                    buildJsonObject {
                        put("id", id)
                        put("remark", nameOf(id))
                        put("icon", state.users[id]?.avatar ?: "")
                    }
                }))
            })
        }
        live(routes, "getMeetingUsers") { call, _ ->
            val m = meetings[call.param("liveId")] ?: return@live fail(500, "会议不存在")
            ok(JsonArray(m.members.map { id ->
                buildJsonObject {
                    put("id", id)
                    put("remark", nameOf(id))
                    put("icon", state.users[id]?.avatar ?: "")
                    put("userType", 0)
                    put("state", when (id) {
                        in m.present -> 1
                        in m.denied -> 2
                        else -> 0
                    })
                }
            }))
        }
        live(routes, "meetingSetting") { _, _ ->
            ok(buildJsonObject { putJsonObject("meetingSetting") { put("maxUser", 100) } })
        }
        // 1:1 voice calls
        live(routes, "createSingleChatMeeting") { call, user -> createCall(call, user) }
        live(routes, "acceptSingleChatMeeting") { call, user ->
            val m = meetings[call.param("liveId")] ?: return@live fail(500, "通话不存在")
            if (m.closed) return@live fail(500, "通话已结束")
            m.joined += user.id
            m.present += user.id
            if (m.answerTime == 0L) m.answerTime = System.currentTimeMillis()
            ok(callData(m))
        }
        live(routes, "closeSingleChatMeeting") { call, user ->
            val m = meetings[call.param("liveId")] ?: return@live fail(500, "通话不存在")
            // mode (GET) or type (POST), the app's JMeetingCloseType: 0 unanswered, 1 hung up, 2 refused, 3 busy, 4 cancelled.
            val type = (call.param("type").ifEmpty { call.param("mode") }).toIntOrNull() ?: 1
            val closeType = if (type in listOf(0, 2, 3, 4)) type else 1
            if (!m.closed) {
                m.closeTime = System.currentTimeMillis()
                // the call's record (msgType CALL_STATUS) in the chat of both sides, with the talk time
                val talk = if (closeType == 1) talkTime(m.closeTime - (m.answerTime.takeIf { it > 0 } ?: m.closeTime)) else ""
                ChatArea.serverRecord(m.creatorId, m.answererId ?: "", ChatArea.MSG_CALL_STATUS, buildJsonObject {
                    put("liveId", m.iid)
                    put("creatorId", m.creatorId)
                    put("closeType", closeType)
                    put("memberLiveTime", talk)
                }.toString())
                (m.members - user.id).forEach { other ->
                    send(other, buildJsonObject {
                        put("type", WSN_VOICE_STATUS)
                        put("liveType", VOICE_CALL)
                        put("liveId", m.iid)
                        put("closeType", closeType)
                    })
                }
                closeRoom(m.iid)
            }
            ok(JsonPrimitive(true), "通话已结束")
        }
        live(routes, "getUnderwayChat") { _, user ->
            val m = meetings.values.firstOrNull { !it.closed && it.liveType == VOICE_CALL && user.id in it.members }
                ?: return@live ok(JsonNull)
            ok(callData(m))
        }
        live(routes, "getSingleChatHistory") { call, user -> ok(callHistory(call, user, missedOnly = false)) }
        live(routes, "getUnResponseHistory") { call, user -> ok(callHistory(call, user, missedOnly = true)) }

        routes.post(ROOM_SETTING) { call ->
            val m = meetings[call.param("liveId")] ?: return@post fail(500, "会议不存在")
            m.mainWindow = if (call.param("cancel") == "true") null else call.param("mainWindow").ifEmpty { null }
            ok(JsonPrimitive(true))
        }
        routes.post(RECORD_MEETING) { call ->
            val m = meetings[call.param("liveId")] ?: return@post fail(500, "会议不存在")
            m.recording = call.param("flag") == "0"
            ok(JsonPrimitive(true), if (m.recording) "录制已开启" else "录制已结束")
        }
        routes.post(TRANSFER_HOST) { call ->
            val m = meetings[call.param("liveId")] ?: return@post fail(500, "会议不存在")
            val target = call.param("targetUserId")
            if (target !in m.members) return@post fail(500, "该成员不在会议中")
            m.hostId = target
            ok(JsonPrimitive(true))
        }
    }

    /** Answers POST and GET of front/live/[name] as the user the "jmeeting" parameter names. */
    private fun live(routes: Routes, name: String, handler: (Call, ServerState.User) -> okhttp3.mockwebserver.MockResponse) {
        val h: Handler = { call ->
            val id = call.param("jmeeting").ifEmpty { call.param("myId") }.ifEmpty { call.param("userId") }
            val user = call.state.users[id] ?: call.user
            if (user == null) fail(401, "用户不存在") else handler(call, user)
        }
        routes.any(LIVE + name, h)
    }

    private fun listParam(call: Call, name: String): List<String> {
        call.json?.get(name)?.let { element ->
            if (element is JsonArray) return element.map { it.jsonPrimitive.content }.filter { it.isNotEmpty() }
        }
        return call.param(name).split(',').map { it.trim().trim('"', '[', ']') }.filter { it.isNotEmpty() }
    }

    private fun nameOf(userId: String): String = state?.users?.get(userId)?.name ?: userId

    private fun format(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(Date(time))

    private fun duration(millis: Long): String {
        val minutes = (millis / 60000).coerceAtLeast(0)
        return if (minutes >= 60) "${minutes / 60}小时${minutes % 60}分钟" else "${minutes}分钟"
    }

    /** A talk time as the call screen's timer shows it: mm:ss, or HH:mm:ss from an hour. */
    private fun talkTime(millis: Long): String {
        val seconds = (millis / 1000).coerceAtLeast(0)
        val hms = listOf(seconds / 3600, seconds / 60 % 60, seconds % 60).map { "%02d".format(it) }
        return (if (seconds >= 3600) hms else hms.drop(1)).joinToString(":")
    }

    private fun <T> page(call: Call, all: List<T>): List<T> {
        val pageNo = call.param("pageNo").toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call.param("pageSize").toIntOrNull()?.coerceAtLeast(1) ?: 10
        return all.drop((pageNo - 1) * pageSize).take(pageSize)
    }

    private fun peopleIn(meeting: Meeting): Int =
        (meeting.present + (rooms[meeting.iid]?.map { it.identity } ?: emptyList())).toSet().size

    private fun seed(o: JsonObject) {
        val iid = o.string("iid").ifEmpty { return }
        val creator = o.string("liveCreatorId")
        val createTime = o["createTime"]?.jsonPrimitive?.longOrNull ?: System.currentTimeMillis()
        val meeting = Meeting(
            iid = iid,
            name = o.string("liveName"),
            creatorId = creator,
            hostId = creator,
            liveType = o["liveType"]?.jsonPrimitive?.intOrNull ?: 1,
            createTime = createTime,
            closeTime = o["closeTime"]?.jsonPrimitive?.longOrNull ?: 0L,
        )
        meeting.members += creator
        o["members"]?.jsonArray?.forEach { meeting.members += it.jsonPrimitive.content }
        o["joined"]?.jsonArray?.forEach { meeting.joined += it.jsonPrimitive.content }
        o["present"]?.jsonArray?.forEach { id ->
            val userId = id.jsonPrimitive.content
            meeting.joined += userId
            meeting.present += userId
            if (!meeting.closed) {
                peers(iid) += Peer("PA_seed_$userId", iid, userId, nameOf(userId), metadataOf(userId), null,
                    ConcurrentHashMap(mapOf("TR_seed_mic_$userId" to ("MICROPHONE" to false))))
            }
        }
        meetings[iid] = meeting
    }

    private fun peers(roomId: String): MutableList<Peer> = rooms.getOrPut(roomId) { CopyOnWriteArrayList() }

    private fun metadataOf(userId: String): String =
        JSONObject().put("userType", 0).put("icon", state?.users?.get(userId)?.avatar ?: "").toString()

    /**
     * An access token here is a random "lk-" string that only has meaning through the in-memory
     * tokens map. LiveKit instead issues signed JWT access tokens, which carry the room and the
     * identity as claims.
     */
    private fun token(roomId: String, userId: String): String =
        ("lk-" + UUID.randomUUID()).also { tokens[it] = roomId to userId }

    /** The meeting as the app's LiveInfoBean reads it, with [userId]'s room address and token. */
    private fun liveInfo(m: Meeting, userId: String?): JsonObject = buildJsonObject {
        put("iid", m.iid)
        put("liveId", m.iid)
        put("liveName", m.name)
        put("liveCreatorId", m.creatorId)
        put("liveCreatorName", nameOf(m.creatorId))
        put("hostId", m.hostId)
        put("hostName", nameOf(m.hostId))
        put("liveType", m.liveType)
        put("userType", if (userId == m.hostId) 1 else 3)
        put("liveMode", m.liveMode)
        put("createTime", m.createTime)
        if (userId != null) {
            put("liveUrl", roomUrl)
            put("token", token(m.iid, userId))
        }
        put("recordingStatus", if (m.recording) 0 else 1)
        putJsonObject("roomSetting") { m.mainWindow?.let { put("mainWindow", it) } }
        if (m.liveType == VOICE_CALL) {
            put("creator", chatMember(m, m.creatorId))
            m.answererId?.let { put("member", chatMember(m, it)) }
        }
    }

    private fun chatMember(m: Meeting, userId: String): JsonObject = buildJsonObject {
        put("imUserId", userId)
        put("imRealName", nameOf(userId))
        put("iconUrl", state?.users?.get(userId)?.avatar ?: "")
        put("liveUrl", roomUrl)
        put("token", token(m.iid, userId))
    }

    /** The app's MeetingBean: liveInfo and the (unused) call link. */
    private fun meetingBean(m: Meeting, userId: String?): JsonObject = buildJsonObject {
        put("liveInfo", liveInfo(m, userId))
        putJsonObject("webrtcCallLink") {
            put("wsUrl", roomUrl)
            put("token", "")
            put("roomId", m.iid)
            put("userBeanList", JsonArray(emptyList()))
        }
    }

    private fun callData(m: Meeting): JsonObject = buildJsonObject {
        put("liveInfo", liveInfo(m, null))
        put("creator", chatMember(m, m.creatorId))
        m.answererId?.let { put("member", chatMember(m, it)) }
        put("data", meetingBean(m, null))
    }

    /** Sends a JMeetingWSN to [userId]'s IM sockets. */
    private fun send(userId: String, message: JsonObject) {
        ChatArea.send(userId, CMD_J_MEETING, message)
    }

    private fun invite(m: Meeting, userId: String, inviterId: String) {
        send(userId, buildJsonObject {
            put("type", WSN_INVITE)
            put("liveType", m.liveType)
            put("liveId", m.iid)
            putJsonObject("liveInfo") {
                put("iid", m.iid)
                put("liveId", m.iid)
                put("liveName", m.name)
                put("liveCreatorId", m.creatorId)
                put("liveCreatorName", nameOf(m.creatorId))
                put("liveType", m.liveType)
                put("myId", inviterId)
            }
        })
    }

    private fun liveTypeOf(value: String): Int = when (value.uppercase()) {
        "0", "AUDIO_MEETING" -> 0
        else -> 1
    }

    private fun createMeeting(call: Call, user: ServerState.User): okhttp3.mockwebserver.MockResponse {
        val creatorId = call.param("liveCreatorId").ifEmpty { user.id }
        val name = call.param("liveName").ifEmpty { "${nameOf(creatorId)}发起的视频会议" }
        val meeting = Meeting(
            iid = "live-" + UUID.randomUUID().toString().take(8),
            name = name,
            creatorId = creatorId,
            hostId = creatorId,
            liveType = liveTypeOf(call.param("liveType")),
            createTime = System.currentTimeMillis(),
            liveMode = call.param("liveMode").toIntOrNull() ?: 1,
        )
        meeting.members += creatorId
        meetings[meeting.iid] = meeting
        (listParam(call, "friendIds") + listParam(call, "invitationFriendIdList"))
            .filter { it != creatorId && state?.users?.containsKey(it) == true }
            .forEach {
                meeting.members += it
                invite(meeting, it, creatorId)
            }
        return ok(meetingBean(meeting, null), "创建成功")
    }

    private fun accept(call: Call, user: ServerState.User): okhttp3.mockwebserver.MockResponse {
        val meeting = meetings[call.param("liveId")] ?: return fail(500, "会议不存在")
        if (meeting.closed) return fail(500, "会议已结束")
        meeting.members += user.id
        meeting.denied -= user.id
        meeting.joined += user.id
        meeting.present += user.id
        return ok(liveInfo(meeting, user.id), "加入成功")
    }

    private fun deny(call: Call, user: ServerState.User): okhttp3.mockwebserver.MockResponse {
        val meeting = meetings[call.param("liveId")] ?: return fail(500, "会议不存在")
        meeting.denied += user.id
        send(meeting.creatorId, buildJsonObject {
            put("type", WSN_REJECT)
            put("liveType", meeting.liveType)
            put("liveId", meeting.iid)
            put("closeType", 2)
        })
        return ok(JsonPrimitive(true))
    }

    private fun createCall(call: Call, user: ServerState.User): okhttp3.mockwebserver.MockResponse {
        val creatorId = call.param("liveCreatorId").ifEmpty { user.id }
        val answerer = call.param("answerUserId").ifEmpty { call.param("callerId") }
        if (state?.users?.containsKey(answerer) != true) return fail(500, "被叫用户不存在")
        meetings.values.firstOrNull { !it.closed && it.liveType == VOICE_CALL && creatorId in it.members }?.let {
            return jsonResponse(buildJsonObject {
                put("success", false)
                put("status", 403)
                put("message", "当前有正在进行中的通话")
                put("data", JsonNull)
            })
        }
        val meeting = Meeting(
            iid = "call-" + UUID.randomUUID().toString().take(8),
            name = call.param("liveName").ifEmpty { "${nameOf(creatorId)}发起的语音通话" },
            creatorId = creatorId,
            hostId = creatorId,
            liveType = VOICE_CALL,
            createTime = System.currentTimeMillis(),
            answererId = answerer,
        )
        meeting.members += creatorId
        meeting.members += answerer
        meeting.joined += creatorId
        meeting.present += creatorId
        meetings[meeting.iid] = meeting
        invite(meeting, answerer, creatorId)
        return ok(callData(meeting), "呼叫成功")
    }

    private fun callHistory(call: Call, user: ServerState.User, missedOnly: Boolean): JsonObject {
        val calls = meetings.values
            .filter { it.liveType == VOICE_CALL && user.id in it.members }
            .filter { !missedOnly || (it.answererId == user.id && user.id !in it.joined) }
            .sortedByDescending { it.createTime }
        return buildJsonObject {
            put("total", calls.size)
            put("list", JsonArray(page(call, calls).map { m ->
                val other = if (m.creatorId == user.id) m.answererId ?: "" else m.creatorId
                buildJsonObject {
                    put("creatorId", m.creatorId)
                    put("memberId", other)
                    put("memberName", nameOf(other))
                    put("memberIcon", state?.users?.get(other)?.avatar ?: "")
                    put("liveType", "11")
                    put("meetingDate", m.createTime)
                    put("num", 1)
                    put("userLiveState", if (user.id in m.joined) "1" else "0")
                }
            }))
        }
    }

    /** Ends [meeting]: every member hears it, and its room closes. */
    fun close(meeting: Meeting) {
        if (meeting.closed) return
        meeting.closeTime = System.currentTimeMillis()
        meeting.present.clear()
        meeting.members.forEach { id ->
            send(id, buildJsonObject {
                put("type", WSN_END)
                put("liveType", meeting.liveType)
                put("liveId", meeting.iid)
                put("closeType", 1)
            })
        }
        closeRoom(meeting.iid)
    }

    private fun closeRoom(roomId: String) {
        val list = rooms.remove(roomId) ?: return
        list.forEach { peer ->
            peer.socket?.let {
                it.send(JSONObject().put("type", "leave").toString())
                it.close(1000, "room closed")
            }
        }
    }

    // ---- media rooms (the app's LiveKit stand-in) ----

    private fun peerJson(peer: Peer, active: Boolean = true): JSONObject = JSONObject()
        .put("sid", peer.sid)
        .put("identity", peer.identity)
        .put("name", peer.name)
        .put("metadata", peer.metadata)
        .put("state", if (active) "ACTIVE" else "DISCONNECTED")
        .put("tracks", JSONArray().apply {
            peer.tracks.forEach { (sid, track) ->
                put(JSONObject().put("sid", sid).put("source", track.first).put("muted", track.second))
            }
        })

    private fun broadcast(roomId: String, from: Peer, message: String) {
        rooms[roomId]?.forEach { if (it !== from) it.socket?.send(message) }
    }

    private fun update(peer: Peer, active: Boolean) {
        val message = JSONObject().put("type", "participants").put("participants", JSONArray().put(peerJson(peer, active)))
        broadcast(peer.roomId, peer, message.toString())
    }

    /** The participants of [roomId] (for tests and the start command's log). */
    fun participantsOf(roomId: String): List<String> = rooms[roomId]?.map { it.identity } ?: emptyList()

    /**
     * The room signalling runs as JSON text messages told apart by a "type" field. The LiveKit
     * server works differently: on its /rtc socket it exchanges protobuf SignalRequest and
     * SignalResponse messages.
     */
    private fun roomListener(token: String) = object : WebSocketListener() {
        @Volatile
        private var peer: Peer? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            val (roomId, userId) = tokens[token] ?: run {
                webSocket.close(4001, "invalid token")
                return
            }
            val meeting = meetings[roomId]
            if (meeting == null || meeting.closed) {
                webSocket.close(4004, "room closed")
                return
            }
            val list = peers(roomId)
            // A user joining again (another device or a reconnect) replaces their earlier place.
            list.filter { it.identity == userId }.forEach { old ->
                list.remove(old)
                old.socket?.close(1000, "replaced")
                update(old, false)
            }
            val me = Peer("PA_" + UUID.randomUUID().toString().take(12), roomId, userId, nameOf(userId), metadataOf(userId), webSocket)
            peer = me
            webSocket.send(JSONObject()
                .put("type", "join")
                .put("room", JSONObject().put("sid", "RM_$roomId").put("name", roomId))
                .put("participant", peerJson(me))
                .put("otherParticipants", JSONArray().apply { list.forEach { put(peerJson(it)) } })
                .toString())
            list += me
            meeting.present += userId
            meeting.joined += userId
            update(me, true)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val me = peer ?: return
            val message = try {
                JSONObject(text)
            } catch (e: Exception) {
                return
            }
            when (message.optString("type")) {
                "track" -> {
                    me.tracks[message.optString("sid")] = message.optString("source") to message.optBoolean("muted")
                    update(me, true)
                }
                "unpublish" -> {
                    me.tracks.remove(message.optString("sid"))
                    update(me, true)
                }
                "data" -> {
                    val relay = JSONObject()
                        .put("type", "data")
                        .put("participantSid", me.sid)
                        .put("payload", message.optString("payload"))
                    message.optString("topic").takeIf { it.isNotEmpty() }?.let { relay.put("topic", it) }
                    val destinations = message.optJSONArray("destinationSids")?.let { array -> (0 until array.length()).map { array.optString(it) }.toSet() }
                    rooms[me.roomId]?.forEach { other ->
                        if (other !== me && (destinations.isNullOrEmpty() || other.sid in destinations)) other.socket?.send(relay.toString())
                    }
                }
                "leave" -> leave(webSocket)
            }
        }

        private fun leave(webSocket: WebSocket) {
            val me = peer ?: return
            peer = null
            rooms[me.roomId]?.remove(me)
            update(me, false)
            webSocket.close(1000, null)
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = leave(webSocket)

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = leave(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            val me = peer ?: return
            peer = null
            rooms[me.roomId]?.remove(me)
            update(me, false)
        }
    }
}
