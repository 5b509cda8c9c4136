/*
 * Part of the stand-in backend (see StubServer.kt): the route table, the parsed request each
 * handler gets (query, form, multipart and JSON parameters, headers, the caller's token), and the
 * answer formats of the app's servers (the jim-web-server envelope, plain JSON).
 */
package com.eldero.stub.server

import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** A request as a handler sees it. */
class Call(val request: RecordedRequest, val state: ServerState) {

    val method: String = request.method ?: "GET"

    /** The path without the query. */
    val path: String = request.requestUrl?.encodedPath ?: (request.path ?: "/").substringBefore('?')

    val body: String = request.body.clone().readUtf8()

    /** A file part of a multipart body. */
    class FilePart(val name: String, val fileName: String, val contentType: String?, val bytes: ByteArray)

    val files: List<FilePart>

    /** Query, form and multipart text parameters, and the top-level fields of a JSON body. */
    val params: Map<String, String>

    /** The JSON body, when the body is a JSON object. */
    val json: JsonObject?

    init {
        val values = LinkedHashMap<String, String>()
        request.requestUrl?.let { url ->
            for (name in url.queryParameterNames) values[name] = url.queryParameter(name) ?: ""
        }
        val contentType = request.getHeader("Content-Type") ?: ""
        val fileParts = ArrayList<FilePart>()
        var jsonBody: JsonObject? = null
        when {
            contentType.startsWith("application/x-www-form-urlencoded") -> parseForm(body, values)
            contentType.startsWith("multipart/") -> parseMultipart(contentType, values, fileParts)
            body.trimStart().startsWith("{") -> {
                jsonBody = try {
                    Json.parseToJsonElement(body) as? JsonObject
                } catch (e: Exception) {
                    null
                }
                jsonBody?.forEach { (key, value) ->
                    values[key] = if (value is JsonPrimitive) value.content else value.toString()
                }
            }
        }
        params = values
        files = fileParts
        json = jsonBody
    }

    fun param(name: String): String = params[name] ?: ""

    fun header(name: String): String = request.getHeader(name) ?: ""

    /** The user the request's access-token belongs to, or null. */
    val user: ServerState.User? get() = state.userByAccessToken(header("access-token").ifEmpty { param("accessToken") })

    private fun parseForm(text: String, into: MutableMap<String, String>) {
        text.split('&').filter { it.isNotEmpty() }.forEach { pair ->
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            into[key] = value
        }
    }

    private fun parseMultipart(contentType: String, into: MutableMap<String, String>, parts: MutableList<FilePart>) {
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return
        val bytes = request.body.clone().readByteArray()
        val raw = String(bytes, Charsets.ISO_8859_1)
        raw.split("--$boundary").forEach { section ->
            val part = section.removePrefix("\r\n")
            if (part.isEmpty() || part.startsWith("--")) return@forEach
            val headerEnd = part.indexOf("\r\n\r\n")
            if (headerEnd < 0) return@forEach
            val headers = part.substring(0, headerEnd)
            val content = part.substring(headerEnd + 4).removeSuffix("\r\n")
            val disposition = headers.lines().firstOrNull { it.startsWith("Content-Disposition", true) } ?: return@forEach
            val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: return@forEach
            val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            val partType = headers.lines().firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            val data = content.toByteArray(Charsets.ISO_8859_1)
            if (fileName != null) {
                parts += FilePart(name, fileName, partType, data)
            } else {
                into[name] = String(data, Charsets.UTF_8)
            }
        }
    }
}

typealias Handler = (Call) -> MockResponse

typealias JagsHandler = (call: Call, bizContent: String) -> String

/** The routes of the server: by method and path, by path prefix, and websocket upgrades. */
class Routes(private val state: ServerState) {

    private val exact = HashMap<String, Handler>()
    private val prefixes = ArrayList<Pair<String, Handler>>()
    private val webSockets = HashMap<String, (Call) -> WebSocketListener>()

    /** Every request served, in order (path and parameters), for tests and the start command's log. */
    val log: MutableList<String> = CopyOnWriteArrayList()

    fun get(path: String, handler: Handler) = route("GET", path, handler)

    fun post(path: String, handler: Handler) = route("POST", path, handler)

    /** Answers [path] whatever the method. */
    fun any(path: String, handler: Handler) = route("*", path, handler)

    fun route(method: String, path: String, handler: Handler) {
        exact["$method $path"] = handler
    }

    /** Answers every path that starts with [prefix] (the longest matching prefix wins). */
    fun prefix(prefix: String, handler: Handler) {
        prefixes += prefix to handler
        prefixes.sortByDescending { it.first.length }
    }

    /** The JAGS gateway's interfaces by "app_id/interface_id" (see JagsArea). */
    internal val jagsInterfaces = HashMap<String, JagsHandler>()

    /**
     * Answers the JAGS gateway's [interfaceId] of [appId]: the handler gets the request and its
     * biz_content and returns the gateway's data string (the app decodes it itself).
     */
    fun jags(appId: String, interfaceId: String, handler: JagsHandler) {
        jagsInterfaces["$appId/$interfaceId"] = handler
    }

    /** Upgrades requests for [path] to a websocket served by the listener [listener] makes. */
    fun webSocket(path: String, listener: (Call) -> WebSocketListener) {
        webSockets[path] = listener
    }

    fun dispatch(request: RecordedRequest): MockResponse {
        val call = Call(request, state)
        log += "${call.method} ${call.path} ${call.params.filterKeys { it != "biz_content" }}"
        return try {
            webSockets[call.path]?.let { return MockResponse().withWebSocketUpgrade(it(call)) }
            val handler = exact["${call.method} ${call.path}"]
                ?: exact["* ${call.path}"]
                ?: prefixes.firstOrNull { call.path.startsWith(it.first) }?.second
            handler?.invoke(call) ?: notFound(call)
        } catch (e: Exception) {
            System.err.println("stand-in server: ${call.method} ${call.path} failed: $e")
            e.printStackTrace()
            MockResponse().setResponseCode(500).setBody(e.toString())
        }
    }

    private fun notFound(call: Call): MockResponse {
        System.err.println("stand-in server: no route for ${call.method} ${call.path}")
        return MockResponse().setResponseCode(404).setBody("no route for ${call.path}")
    }
}

/** The jim-web-server answer: {"success":true,"code":200,"message":"成功","data":...}. */
fun ok(data: JsonElement = JsonNull, message: String = "成功"): MockResponse = jsonResponse(buildJsonObject {
    put("success", true)
    put("code", 200)
    put("message", message)
    put("data", data)
})

/** The jim-web-server failure answer; the app shows [message]. */
fun fail(code: Int, message: String): MockResponse = jsonResponse(buildJsonObject {
    put("success", false)
    put("code", code)
    put("message", message)
    put("data", JsonNull)
})

fun jsonResponse(body: JsonElement, status: Int = 200): MockResponse = MockResponse()
    .setResponseCode(status)
    .setHeader("Content-Type", "application/json;charset=UTF-8")
    .setBody(body.toString())

fun textResponse(body: String, contentType: String = "text/plain;charset=UTF-8"): MockResponse = MockResponse()
    .setHeader("Content-Type", contentType)
    .setBody(body)

/** The string content of a JSON field, or "". */
fun JsonObject.string(name: String): String = (this[name] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.jsonPrimitive?.content ?: ""
