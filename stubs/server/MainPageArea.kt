/*
 * Part of the stand-in backend (see StubServer.kt): what the main page asks for on entry. The
 * mobile portal behind the JAGS gateway (app jmportalnzjk: channelfirst, the tabs' channels per
 * site; getSameVersionFlag, the Weex package version; findOnlySiteByMobileId, the user's sites),
 * the push token report, the last unprocessed DING and the to-do and schedule counts.
 * The Weex package comes from the data file's "weexPackage" section (flag, version, buildType,
 * folder, and its pages' bundles by path): getSameVersionFlag offers it as a zip under
 * /weex-package/ (its MD5 in Content-MD5; the pages under one folder, as the app unzips it) and
 * names WebArea's /weex-bundles/ as the online address, which serves the same pages.
 */
package com.eldero.stub.server

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

object MainPageArea : ServerArea {

    const val SEND_TOKEN = "/api-gateway/jpaas-jim-push-server/interface/notify/sendToken"
    const val PENDING_SCHEDULE_COUNT = "/api-gateway/jpaas-jtodo-server/interface/open-api/pending-schedule-count"
    const val WEEX_PACKAGE = "/weex-package/"

    /** Every key of a channel as the app decodes it (Channel): absent ones are sent as null. */
    private val CHANNEL_KEYS = listOf(
        "coltype", "weexOffline", "firstpic", "havenew", "orderid", "backgroundImage", "weexurl",
        "xcxPropertyContent", "type", "islogin", "hudongurl", "hudongtype", "name", "channeltype",
        "compoundPic", "id", "propertyContent",
    )

    /** Push tokens reported, by user id. */
    val pushTokens: MutableMap<String, String> = ConcurrentHashMap()

    /** The bundles of the Weex package's pages, by path (also served online by WebArea). */
    val weexPages: MutableMap<String, String> = ConcurrentHashMap()

    override fun register(routes: Routes, state: ServerState) {
        val base = state.settings.getProperty("server.sourceUrl", "").trimEnd('/')
        val weex = state.data["weexPackage"]?.jsonObject
        weexPages.clear()
        weex?.get("pages")?.jsonObject?.forEach { (path, bundle) -> weexPages[path] = bundle.jsonPrimitive.content }
        val zip = zipOf(weex?.string("folder")?.ifEmpty { null } ?: "weex", weexPages)
        val zipName = "${weex?.string("flag")}-${weex?.string("version")}.zip"
        routes.jags("jmportalnzjk", "channelfirst") { _, biz ->
            val siteId = parse(biz).string("siteId").ifEmpty { parse(biz).string("siteid") }
            buildJsonObject {
                put("opengjr", 0)
                put("flag", state.channelFlag)
                put("channels", buildJsonArray {
                    state.channels.forEach { element ->
                        val channel = element.jsonObject
                        add(buildJsonObject {
                            CHANNEL_KEYS.forEach { key -> put(key, channel[key] ?: JsonNull) }
                            put("siteId", siteId)
                        })
                    }
                })
            }.toString()
        }
        routes.jags("jmportalnzjk", "getSameVersionFlag") { _, _ ->
            // without a package in the data file none is offered: the app keeps what it has
            buildJsonObject {
                put("success", true)
                put("code", 200)
                putJsonObject("data") {
                    if (weex != null) {
                        put("flag", weex.string("flag"))
                        put("weeksVersion", weex.string("version"))
                        put("buildType", weex.string("buildType"))
                        put("weexOffline", base + WebArea.WEEX_BUNDLES)
                        put("zipUrl", "$base$WEEX_PACKAGE$zipName")
                    }
                }
            }.toString()
        }
        routes.get(WEEX_PACKAGE + zipName) {
            MockResponse()
                .setHeader("Content-Type", "application/zip")
                .setHeader("Content-MD5", Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(zip)))
                .setBody(Buffer().write(zip))
        }
        routes.jags("jmportalnzjk", "findOnlySiteByMobileId") { _, biz ->
            val user = state.userByAccessToken(parse(biz).string("token"))
            buildJsonObject {
                put("success", true)
                put("code", 200)
                putJsonObject("data") {
                    put("siteflag", state.channelFlag)
                    put("siteList", buildJsonArray {
                        user?.let { state.sitesOf(it) }?.forEach { site ->
                            add(buildJsonObject { put("iid", site.siteId); put("name", site.siteName) })
                        }
                    })
                }
            }.toString()
        }
        routes.post(SEND_TOKEN) { call ->
            val userId = call.param("userId")
            if (call.param("type") == "1") pushTokens.remove(userId) else pushTokens[userId] = call.param("token")
            ok(JsonPrimitive("true"))
        }
        routes.get(PENDING_SCHEDULE_COUNT) {
            ok(buildJsonObject { put("scheduleCount", 0); put("pendingCount", 0) })
        }
    }

    /** The pages' bundles zipped under [folder], the folder's own entry first. */
    private fun zipOf(folder: String, pages: Map<String, String>): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("$folder/"))
            zip.closeEntry()
            pages.keys.sorted().forEach { path ->
                zip.putNextEntry(ZipEntry("$folder/$path"))
                zip.write(pages.getValue(path).toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    private fun parse(text: String): JsonObject = try {
        Json.parseToJsonElement(text).jsonObject
    } catch (e: Exception) {
        JsonObject(emptyMap())
    }
}
