/*
 * Part of the stand-in backend (see StubServer.kt): what the chat module's screens call.
 *  - manager/file: the files of a chat (queryEncodeFileList: the file and folder messages of the
 *    chat that ChatArea keeps, newest first, with search and paging), their online preview address
 *    (getPreviewPath, previewFolderFile: a page of this server that names the file), a forwarded
 *    folder's entries (previewFolder: the entries of the zip the folder message points at) and
 *    deleting files (deleteFile: the file shows as deleted from then on);
 *  - front/app/downloadOriginFile (the bytes of a file message), front/app/getVersionInfo (the
 *    version the server offers, [version]), manager/app/confirmToLogin;
 *  - manager/user/uploadUserAvatar (the file becomes the user's avatar), setPrivateChatDisturb,
 *    manager/chatRecord/redirectMessageDetail (the records of a forwarded chat record);
 *  - the JAGS interfaces of the group live replays (app zbpxljfsb: searchPlayBack, removePlayBack,
 *    from the data file's "playBacks" section, "{server}" in a replay's detail page for this
 *    server's address) and of the work notice page (app jmsnzyywpimp:
 *    h5Page, a page of this server).
 */
package com.eldero.stub.server

import java.io.ByteArrayInputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object ChatModuleArea : ServerArea {

    private const val WEB = "/api-gateway/jpaas-jim-web-server/"
    const val QUERY_FILE_LIST = WEB + "manager/file/queryEncodeFileList"
    const val GET_PREVIEW_PATH = WEB + "manager/file/getPreviewPath"
    const val DELETE_FILE = WEB + "manager/file/deleteFile"
    const val PREVIEW_FOLDER = WEB + "manager/file/previewFolder"
    const val PREVIEW_FOLDER_FILE = WEB + "manager/file/previewFolderFile"
    const val SAVE_FILE_OPERATION = WEB + "manager/file/saveFileOperation"
    const val DOWNLOAD_ORIGIN_FILE = WEB + "front/app/downloadOriginFile"
    const val GET_VERSION_INFO = WEB + "front/app/getVersionInfo"
    const val CONFIRM_TO_LOGIN = WEB + "manager/app/confirmToLogin"
    const val UPLOAD_USER_AVATAR = WEB + "manager/user/uploadUserAvatar"
    const val SET_PRIVATE_CHAT_DISTURB = WEB + "manager/user/setPrivateChatDisturb"
    const val REDIRECT_MESSAGE_DETAIL = WEB + "manager/chatRecord/redirectMessageDetail"

    /** Pages of this server: a file's preview, a folder entry's bytes, the avatars, the work notices. */
    const val PREVIEW_PAGE = "/chat-module/preview"
    const val FOLDER_ENTRY = "/chat-module/folder-entry"
    const val AVATARS = "/chat-module/avatar/"
    const val WORK_NOTICE_PAGE = "/chat-module/work-notice"

    private const val MSG_FILE = ChatArea.MSG_FILE
    private const val MSG_FOLDER = ChatArea.MSG_FOLDER

    /**
     * The version the server offers (getVersionInfo's data): the app offers an update when build is
     * greater than its own version code. Tests may set it.
     */
    @Volatile
    var version: JsonObject = defaultVersion()

    /** File messages deleted through deleteFile. */
    private val deleted: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Avatars uploaded, by id: type and bytes. */
    private val avatars = ConcurrentHashMap<String, Pair<String, ByteArray>>()

    /** The group live replays (searchPlayBack), from the data file's "playBacks" section. */
    private val playBacks = CopyOnWriteArrayList<JsonObject>()

    /** The no-disturb choices of private chats, by "user|friend" ("1" on). */
    val privateChatDisturb: MutableMap<String, String> = ConcurrentHashMap()

    /** Users that confirmed a forced logout (confirmToLogin). */
    val confirmedLogouts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The version offered when the data file names none: build 1, so no update. */
    fun defaultVersion() = buildJsonObject {
        put("build", "1")
        put("downloadUrl", "")
        put("updateType", 0)
        put("title", "")
        put("updateDescription", "[]")
    }

    override fun register(routes: Routes, state: ServerState) {
        deleted.clear()
        avatars.clear()
        privateChatDisturb.clear()
        confirmedLogouts.clear()
        playBacks.clear()
        val base = state.settings.getProperty("server.sourceUrl", "").trimEnd('/')
        state.data["playBacks"]?.jsonArray?.forEach { playBacks += Json.parseToJsonElement(it.toString().replace("{server}", base)).jsonObject }
        version = state.data["appVersion"]?.jsonObject ?: defaultVersion()

        routes.post(QUERY_FILE_LIST) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val chatType = call.param("chatType").toIntOrNull() ?: ConversationArea.CHAT_TYPE_GROUP
            val chatId = call.param("chatId")
            val search = call.param("searchText")
            val pageNo = (call.param("pageNo").toIntOrNull() ?: 1).coerceAtLeast(1)
            val pageSize = (call.param("pageSize").toIntOrNull() ?: 20).coerceAtLeast(1)
            val files = fileRecords(user.id, chatType, chatId)
                .filter { search.isEmpty() || fileName(it).contains(search, ignoreCase = true) }
            val page = files.drop((pageNo - 1) * pageSize).take(pageSize)
            ok(buildJsonObject {
                put("pageNo", pageNo)
                put("pageSize", pageSize)
                put("totalCount", files.size)
                put("totalPage", (files.size + pageSize - 1) / pageSize)
                put("searchText", search)
                put("list", buildJsonArray {
                    page.forEachIndexed { index, record ->
                        add(buildJsonObject {
                            put("docId", index)
                            put("pkValue", record.msgId)
                            put("data", buildJsonObject {
                                put("msgType", record.msgType)
                                put("fileState", if (record.msgId in deleted) "1" else "0")
                                put("expireDayNum", -1)
                                put("createTime", record.time.toString())
                                put("extra", record.extras.toString())
                                put("fromId", record.from)
                                put("messageContent", record.content)
                            })
                        })
                    }
                })
            })
        }
        routes.post(GET_PREVIEW_PATH) { call ->
            call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val record = ChatArea.record(call.param("msgId")) ?: return@post fail(404, "文件不存在")
            if (record.msgId in deleted) return@post fail(404, "文件已被删除")
            ok(buildJsonObject {
                put("previewPath", "$base$PREVIEW_PAGE?name=${encode(fileName(record))}&msgId=${record.msgId}")
            })
        }
        routes.post(PREVIEW_FOLDER_FILE) { call ->
            call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val path = call.param("path")
            ok(buildJsonObject {
                put("previewPath", "$base$PREVIEW_PAGE?name=${encode(path.substringAfterLast('/'))}&msgId=${call.param("msgId")}")
            })
        }
        routes.post(PREVIEW_FOLDER) { call ->
            call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val record = ChatArea.record(call.param("msgId")) ?: return@post fail(404, "文件夹不存在")
            val folder = call.param("path").trim('/')
            ok(JsonArray(folderEntries(record, folder).map { (name, isFile, size) ->
                val entryPath = if (folder.isEmpty()) name else "$folder/$name"
                buildJsonObject {
                    put("id", entryPath)
                    put("name", if (isFile) name.substringBeforeLast('.') else name)
                    put("fullName", name)
                    put("absolutePath", "$base$FOLDER_ENTRY/${record.msgId}/${encode(entryPath)}")
                    put("size", size)
                    put("lastModify", record.time)
                    put("file", isFile)
                }
            }))
        }
        routes.post(DELETE_FILE) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val ids = call.param("msgIds").split(',').map { it.trim() }.filter { it.isNotEmpty() }
            if (ids.isEmpty()) return@post fail(400, "请选择要删除的文件")
            val records = ids.map { ChatArea.record(it) ?: return@post fail(404, "文件不存在") }
            if (records.any { it.from != user.id }) return@post fail(403, "只能删除自己发送的文件")
            deleted += ids
            ok(JsonPrimitive(true), "删除成功")
        }
        routes.any(SAVE_FILE_OPERATION) { call ->
            call.user ?: return@any fail(401, "登录已失效，请重新登录")
            ok()
        }
        routes.any(DOWNLOAD_ORIGIN_FILE) { call ->
            call.user ?: return@any fail(401, "登录已失效，请重新登录")
            val record = ChatArea.record(call.param("msgId")) ?: return@any MockResponse().setResponseCode(404)
            val file = ChatArea.uploadedFile(ChatArea.plainContent(record.content).substringBefore('?'))
                ?: return@any MockResponse().setResponseCode(404)
            MockResponse().setHeader("Content-Type", file.second).setBody(Buffer().write(file.third))
        }
        routes.any(GET_VERSION_INFO) { _ -> ok(version) }
        routes.any(CONFIRM_TO_LOGIN) { call ->
            val user = call.user ?: return@any fail(401, "登录已失效，请重新登录")
            confirmedLogouts += user.id
            state.revokeAccessTokens(user)
            ok()
        }
        routes.post(UPLOAD_USER_AVATAR) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val part = call.files.firstOrNull() ?: return@post fail(500, "没有文件")
            val id = UUID.randomUUID().toString().replace("-", "")
            avatars[id] = (part.contentType ?: "image/jpeg") to part.bytes
            user.avatar = "$base$AVATARS$id"
            ok(JsonPrimitive(user.avatar), "头像上传成功")
        }
        routes.prefix(AVATARS) { call ->
            val avatar = avatars[call.path.removePrefix(AVATARS)] ?: return@prefix MockResponse().setResponseCode(404)
            MockResponse().setHeader("Content-Type", avatar.first).setBody(Buffer().write(avatar.second))
        }
        routes.post(SET_PRIVATE_CHAT_DISTURB) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            privateChatDisturb["${user.id}|${call.param("friendId")}"] = call.param("type")
            ok()
        }
        routes.post(REDIRECT_MESSAGE_DETAIL) { call ->
            val user = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            // the app sends the forwarded record's ids as a JSON array (["id1","id2"])
            val ids = Json.parseToJsonElement(call.param("msgIds").ifEmpty { "[]" }).jsonArray.map { it.jsonPrimitive.content }
            val chats = ids.mapNotNull { ChatArea.record(it) }
            ok(buildJsonObject {
                put("from", user.id)
                put("chats", buildJsonArray {
                    chats.forEach { r ->
                        add(buildJsonObject {
                            put("msgId", r.msgId)
                            put("msgType", r.msgType)
                            put("userid", r.from)
                            put("username", state.users[r.from]?.name ?: "")
                            put("icon", state.users[r.from]?.avatar ?: "")
                            put("speaker", if (r.from == user.id) "customer" else "server")
                            put("time", r.time)
                            put("createTime", r.time)
                            put("content", r.content)
                            put("extras", r.extras)
                        })
                    }
                })
            })
        }
        routes.get(PREVIEW_PAGE) { call ->
            textResponse("<html><head><title>${call.param("name")}</title></head><body><h3>${call.param("name")}</h3></body></html>", "text/html;charset=UTF-8")
        }
        routes.prefix(FOLDER_ENTRY) { call ->
            val rest = call.path.removePrefix("$FOLDER_ENTRY/")
            val record = ChatArea.record(rest.substringBefore('/')) ?: return@prefix MockResponse().setResponseCode(404)
            val entry = java.net.URLDecoder.decode(rest.substringAfter('/'), "UTF-8")
            val bytes = zipEntry(record, entry) ?: return@prefix MockResponse().setResponseCode(404)
            MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(bytes))
        }
        routes.get(WORK_NOTICE_PAGE) { _ ->
            textResponse("<html><head><title>工作通知</title></head><body><h3>工作通知</h3></body></html>", "text/html;charset=UTF-8")
        }

        routes.jags("zbpxljfsb", "searchPlayBack") { _, biz ->
            val params = parse(biz)
            val groupId = params.string("groupId")
            val userId = params.string("userId")
            val mine = params.string("type") == "2"
            val searchText = params.string("searchText")
            val pageNo = (params.string("pageNo").toIntOrNull() ?: 1).coerceAtLeast(1)
            val pageSize = (params.string("pageSize").toIntOrNull() ?: 10).coerceAtLeast(1)
            val list = playBacks.filter { it.string("groupId") == groupId }
                .filter { !mine || it.string("creatorId") == userId }
                .filter { searchText.isEmpty() || it.string("videoName").contains(searchText) }
            buildJsonObject {
                put("data", buildJsonObject {
                    put("total", list.size)
                    put("list", JsonArray(list.drop((pageNo - 1) * pageSize).take(pageSize)))
                })
            }.toString()
        }
        routes.jags("zbpxljfsb", "removePlayBack") { _, biz ->
            val params = parse(biz)
            val item = playBacks.firstOrNull { it.string("iid") == params.string("iid") }
            val allowed = item != null && item.string("creatorId") == params.string("userId")
            if (allowed) playBacks.remove(item)
            buildJsonObject {
                put("success", allowed)
                put("message", if (allowed) "删除成功" else "只能删除自己的直播回放")
            }.toString()
        }
        routes.jags("jmsnzyywpimp", "h5Page") { _, _ ->
            buildJsonObject {
                put("data", buildJsonObject { put("url", "$base$WORK_NOTICE_PAGE") })
            }.toString()
        }
    }

    /** The file and folder messages of a chat, newest first; chatId is the group or the peer. */
    private fun fileRecords(userId: String, chatType: Int, chatId: String): List<ChatArea.Record> {
        val group = chatType != ConversationArea.CHAT_TYPE_SINGLE
        return ChatArea.chatRecords(userId, if (group) "" else chatId, if (group) chatId else "",
            if (group) ConversationArea.CHAT_TYPE_GROUP else ConversationArea.CHAT_TYPE_SINGLE)
            .filter { !it.withdrawn && (it.msgType == MSG_FILE || it.msgType == MSG_FOLDER) }
            .sortedByDescending { it.time }
    }

    /** The file name a file message carries (its address ends "?fileName=…&fileSize=…"). */
    private fun fileName(record: ChatArea.Record): String {
        val plain = ChatArea.plainContent(record.content)
        val query = plain.substringAfter('?', "")
        val name = query.split('&').firstOrNull { it.startsWith("fileName=") }?.substringAfter('=')
        return java.net.URLDecoder.decode(name ?: plain.substringBefore('?').substringAfterLast('/'), "UTF-8")
    }

    /** The bytes of the zip a folder message points at, or null. */
    private fun zipBytes(record: ChatArea.Record): ByteArray? =
        ChatArea.uploadedFile(ChatArea.plainContent(record.content).substringBefore('?'))?.third

    /** The entries directly under [folder] of the folder message's zip: name, whether a file, size. */
    private fun folderEntries(record: ChatArea.Record, folder: String): List<Triple<String, Boolean, Long>> {
        val bytes = zipBytes(record) ?: return emptyList()
        val prefix = if (folder.isEmpty()) "" else "$folder/"
        val entries = LinkedHashMap<String, Triple<String, Boolean, Long>>()
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val name = entry.name.trimEnd('/')
                if (name.startsWith(prefix) && name.length > prefix.length) {
                    val rest = name.removePrefix(prefix)
                    val first = rest.substringBefore('/')
                    val isFile = !rest.contains('/') && !entry.isDirectory
                    val size = if (isFile) zip.readBytes().size.toLong() else 0L
                    entries.putIfAbsent(first, Triple(first, isFile, size))
                }
                entry = zip.nextEntry
            }
        }
        return entries.values.toList()
    }

    private fun zipEntry(record: ChatArea.Record, path: String): ByteArray? {
        val bytes = zipBytes(record) ?: return null
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                if (entry.name == path) return zip.readBytes()
                entry = zip.nextEntry
            }
        }
        return null
    }

    private fun encode(text: String): String = java.net.URLEncoder.encode(text, "UTF-8").replace("+", "%20")

    private fun parse(text: String): JsonObject = try {
        Json.parseToJsonElement(text).jsonObject
    } catch (e: Exception) {
        JsonObject(emptyMap())
    }
}
