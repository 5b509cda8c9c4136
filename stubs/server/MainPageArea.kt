/*
 * Part of the stand-in backend (see StubServer.kt): what the main page asks for on entry. The
 * mobile portal behind the JAGS gateway (app jmportalnzjk: channelfirst, the tabs' channels per
 * site; getSameVersionFlag, the Weex package version; findOnlySiteByMobileId, the user's sites),
 * the push token report, the last unprocessed DING and the to-do and schedule counts.
 */
package com.eldero.stub.server

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object MainPageArea : ServerArea {

    const val SEND_TOKEN = "/api-gateway/jpaas-jim-push-server/interface/notify/sendToken"
    const val PENDING_SCHEDULE_COUNT = "/api-gateway/jpaas-jtodo-server/interface/open-api/pending-schedule-count"

    /** Every key of a channel as the app decodes it (Channel): absent ones are sent as null. */
    private val CHANNEL_KEYS = listOf(
        "coltype", "weexOffline", "firstpic", "havenew", "orderid", "backgroundImage", "weexurl",
        "xcxPropertyContent", "type", "islogin", "hudongurl", "hudongtype", "name", "channeltype",
        "compoundPic", "id", "propertyContent",
    )

    /** Push tokens reported, by user id. */
    val pushTokens: MutableMap<String, String> = ConcurrentHashMap()

    override fun register(routes: Routes, state: ServerState) {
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
            // no Weex package is offered: the app keeps what it has
            buildJsonObject {
                put("success", true)
                put("code", 200)
                putJsonObject("data") {}
            }.toString()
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

    private fun parse(text: String): JsonObject = try {
        Json.parseToJsonElement(text).jsonObject
    } catch (e: Exception) {
        JsonObject(emptyMap())
    }
}
