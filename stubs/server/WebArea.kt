/*
 * Part of the stand-in backend (see StubServer.kt): what the web hosts and the push SDK call.
 *  - uploads: the JS-SDK/Weex file upload (jpaas-jags-server/interface/newfileup.do) and the JPaaS
 *    media upload behind the gateway (app "YOUR_APP_MARK" interface "mtwjsc", and the Weex voice
 *    upload's "your_app_mark"/"your_interface_id": multipart picfile/picfileN/videofile/audiofile);
 *    files are kept in memory and served back under /web-files/;
 *  - the push SDK (JMS) reports behind the gateway (app "jmspush", the manifest's
 *    REPORT_TOKEN_APP_ID): sendTokenweb, appcallbackweb, jms-updateTouchState (receipt of a
 *    reminder), jms-pushWssMessage (a reminder's button or body tapped), jms-findMessage (the
 *    reminders not yet received);
 *  - the JMS reminder socket (/jms-ws?userId=..., the manifest's JMS_WS_URL): reminders are pushed
 *    as {"data":{"remindCodes":[..],"touchMap":{code:touchCode},"messageBodies":{touchCode:[..]}}};
 *    pushReminder (or POST /jms-admin/remind) sends one;
 *  - Weex page bundles under /weex-bundles/ (the Weex package's pages, MainPageArea.weexPages; a
 *    short script for any other path; the stand-in Weex host does not run it, it only needs a
 *    bundle to fetch);
 *  - the server's web apps under /jmopen_files/webapp/html5/ (full-text search, live room,
 *    schedule, ...): each app's page, titled with its name from the data file's "webApps" section
 *    (app folder to name; the folder itself for any other app). The page's script is not served.
 * Every report is kept in [reports], for tests and the start command's log.
 */
package com.eldero.stub.server

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object WebArea : ServerArea {

    const val NEW_FILE_UP = "/api-gateway/jpaas-jags-server/interface/newfileup.do"
    const val WEB_FILES = "/web-files/"
    const val JMS_APP_ID = "jmspush"
    const val JMS_WS_PATH = "/jms-ws"
    const val JMS_ADMIN_REMIND = "/jms-admin/remind"
    const val WEEX_BUNDLES = "/weex-bundles/"
    const val WEB_APPS = "/jmopen_files/webapp/html5/"

    /** One report the app made: its gateway interface (or path) and its parameters. */
    data class Report(val interfaceId: String, val params: JsonObject)

    /** A reminder waiting for the user's receipt: the touch code and the message. */
    private data class Pending(val userId: String, val touchCode: String, val message: JsonObject)

    val reports: MutableList<Report> = CopyOnWriteArrayList()

    private lateinit var state: ServerState
    private val files = ConcurrentHashMap<String, Triple<String, String, ByteArray>>()
    private val sockets = ConcurrentHashMap<String, CopyOnWriteArrayList<WebSocket>>()
    private val pending = CopyOnWriteArrayList<Pending>()

    override fun register(routes: Routes, state: ServerState) {
        this.state = state
        reports.clear()
        files.clear()
        sockets.clear()
        pending.clear()

        // --- uploads ---
        routes.post(NEW_FILE_UP) { call ->
            val part = call.files.firstOrNull()
                ?: return@post jsonResponse(buildJsonObject { put("code", "500"); put("msg", "没有文件"); put("data", "") })
            val url = keep(part)
            reports += Report("newfileup.do", buildJsonObject { put("fileName", part.fileName); put("url", url) })
            val data = buildJsonObject {
                put("result", "true")
                put("fileName", part.fileName)
                put("fileSize", part.bytes.size)
                put("fileUrl", url)
            }
            jsonResponse(buildJsonObject { put("code", "200"); put("msg", "成功"); put("data", data.toString()) })
        }
        routes.jags("YOUR_APP_MARK", "mtwjsc") { call, _ -> mediaUpload(call) }
        routes.jags("your_app_mark", "your_interface_id") { call, _ -> mediaUpload(call) }
        routes.prefix(WEB_FILES) { call ->
            val id = call.path.removePrefix(WEB_FILES).substringBefore('/')
            val file = files[id] ?: return@prefix MockResponse().setResponseCode(404)
            MockResponse().setHeader("Content-Type", file.second).setBody(Buffer().write(file.third))
        }

        // --- the push SDK's reports ---
        routes.jags(JMS_APP_ID, "sendTokenweb") { _, biz -> report("sendTokenweb", biz) }
        routes.jags(JMS_APP_ID, "appcallbackweb") { _, biz -> report("appcallbackweb", biz) }
        routes.jags(JMS_APP_ID, "jms-updateTouchState") { _, biz ->
            val params = parse(biz)
            pending.removeIf { it.message.string("iid") == params.string("iid") && it.touchCode == params.string("touchCode") }
            report("jms-updateTouchState", biz)
        }
        routes.jags(JMS_APP_ID, "jms-pushWssMessage") { _, biz ->
            val params = parse(biz)
            pending.removeIf { it.message.string("iid") == params.string("iid") && it.touchCode == params.string("touchCode") }
            report("jms-pushWssMessage", biz)
        }
        routes.jags(JMS_APP_ID, "jms-findMessage") { _, biz ->
            val userId = parse(biz).string("userInfo")
            reports += Report("jms-findMessage", parse(biz))
            buildJsonObject {
                put("success", true)
                put("code", 200)
                put("message", "成功")
                put("data", buildJsonObject { put("notification", frameData(pending.filter { it.userId == userId })) }.toString())
            }.toString()
        }
        routes.webSocket(JMS_WS_PATH) { call -> socketListener(call.param("userId")) }
        routes.post(JMS_ADMIN_REMIND) { call ->
            val body = call.json ?: return@post fail(400, "需要 JSON")
            val userId = body.string("userId")
            val message = body["message"]?.jsonObject ?: return@post fail(400, "缺少 message")
            val sent = pushReminder(userId, message)
            ok(buildJsonObject { put("sockets", sent) })
        }

        // --- Weex bundles ---
        routes.prefix(WEEX_BUNDLES) { call ->
            val name = call.path.removePrefix(WEEX_BUNDLES)
            if (!name.endsWith(".js")) return@prefix MockResponse().setResponseCode(404)
            textResponse(MainPageArea.weexPages[name] ?: "// Weex bundle $name\n", "application/javascript;charset=UTF-8")
        }

        // --- web apps ---
        routes.prefix(WEB_APPS) { call ->
            val app = call.path.removePrefix(WEB_APPS).substringBefore('/')
            val name = state.data["webApps"]?.jsonObject?.string(app)?.ifEmpty { null } ?: app
            textResponse(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$name</title></head><body><h1>$name</h1></body></html>",
                "text/html;charset=UTF-8"
            )
        }
    }

    /**
     * Sends a reminder [message] (a RemindMessageBean: iid, touchCode, title, body, buttons, ...)
     * to [userId]'s reminder sockets and keeps it until the app reports its receipt. Returns how
     * many sockets it went to.
     */
    fun pushReminder(userId: String, message: JsonObject): Int {
        val touchCode = message.string("touchCode")
        val item = Pending(userId, touchCode, message)
        pending += item
        val frame = buildJsonObject { put("data", frameData(listOf(item))) }.toString()
        val targets = sockets[userId].orEmpty()
        targets.forEach { it.send(frame) }
        return targets.size
    }

    /** Whether [userId] has a reminder socket open. */
    fun isConnected(userId: String): Boolean = !sockets[userId].isNullOrEmpty()

    /** The frame's data: one remind code per touch code, its messages under the touch code. */
    private fun frameData(items: List<Pending>) = buildJsonObject {
        val byTouchCode = items.groupBy { it.touchCode }
        putJsonArray("remindCodes") { byTouchCode.keys.map { it.substringBefore('_') }.distinct().forEach { add(kotlinx.serialization.json.JsonPrimitive(it)) } }
        putJsonObject("touchMap") { byTouchCode.keys.forEach { put(it.substringBefore('_'), it) } }
        putJsonObject("messageBodies") {
            byTouchCode.forEach { (touchCode, list) -> put(touchCode, JsonArray(list.map { it.message })) }
        }
    }

    private fun socketListener(userId: String) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (userId.isNotEmpty()) sockets.getOrPut(userId) { CopyOnWriteArrayList() } += webSocket
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
            forget(webSocket)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = forget(webSocket)

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)

        private fun forget(webSocket: WebSocket) {
            sockets[userId]?.remove(webSocket)
        }
    }

    /** The media upload's answer: the gateway's data is itself {code, msg, data: "<result>"}. */
    private fun mediaUpload(call: Call): String {
        val pictures = call.files.filter { it.name.startsWith("picfile") }.sortedBy { it.name.removePrefix("picfile").toIntOrNull() ?: 0 }
        val video = call.files.firstOrNull { it.name == "videofile" }
        val audio = call.files.firstOrNull { it.name == "audiofile" }
        val result = buildJsonObject {
            put("result", if (call.files.isEmpty()) "false" else "true")
            put("picjsonArray", pictures.joinToString(",") { keep(it) })
            put("videojson", video?.let { keep(it) } ?: "")
            put("voicejson", audio?.let { keep(it) } ?: "")
        }
        reports += Report("mtwjsc", result)
        return buildJsonObject {
            put("code", "200")
            put("msg", if (call.files.isEmpty()) "没有文件" else "成功")
            put("data", result.toString())
        }.toString()
    }

    private fun keep(part: Call.FilePart): String {
        val id = UUID.randomUUID().toString().replace("-", "")
        files[id] = Triple(part.fileName, part.contentType ?: "application/octet-stream", part.bytes)
        val base = state.settings.getProperty("server.sourceUrl", "").trimEnd('/')
        return "$base$WEB_FILES$id/${part.fileName}"
    }

    /** A report's answer, as the push SDK reads it (ReportResponse). */
    private fun report(interfaceId: String, biz: String): String {
        reports += Report(interfaceId, parse(biz))
        return buildJsonObject { put("success", true); put("code", 200); put("message", "成功") }.toString()
    }

    private fun parse(text: String): JsonObject = try {
        Json.parseToJsonElement(text).jsonObject
    } catch (e: Exception) {
        JsonObject(emptyMap())
    }
}
