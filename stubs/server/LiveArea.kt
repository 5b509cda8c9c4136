/*
 * Part of the stand-in backend (see StubServer.kt): the learning lives (JAGS app zbpxljfsb):
 * jlearn-get-live-by-userid and jlearn-get-team-live (the ongoing lives, all or of one team),
 * jlearn-get-live-num-by-userid (their count) and jlearn-limit-check (whether entering is limited,
 * here never). The lives come from the data file's "lives" section ({liveId, liveTitle, anchorName,
 * liveCoverPic, beginTime, state, teamList: [{teamId, teamName}]}); a live is ongoing with state 2.
 */
package com.eldero.stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object LiveArea : ServerArea {

    const val APP_ID = "zbpxljfsb"

    /** The lives, by liveId. */
    val lives = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()

    override fun register(routes: Routes, state: ServerState) {
        lives.clear()
        state.data["lives"]?.jsonArray?.forEach { lives[it.jsonObject.string("liveId")] = it.jsonObject }

        routes.jags(APP_ID, "jlearn-get-live-by-userid") { _, _ -> liveList(null) }
        routes.jags(APP_ID, "jlearn-get-team-live") { _, biz -> liveList(bizField(biz, "teamId")) }
        routes.jags(APP_ID, "jlearn-get-live-num-by-userid") { _, _ ->
            buildJsonObject { putJsonObject("data") { put("count", ongoing(null).size) } }.toString()
        }
        routes.jags(APP_ID, "jlearn-limit-check") { _, _ ->
            buildJsonObject { putJsonObject("data") { put("isLimited", false) } }.toString()
        }
    }

    private fun bizField(biz: String, name: String): String? = try {
        (Json.parseToJsonElement(biz) as? JsonObject)?.string(name)?.ifEmpty { null }
    } catch (e: Exception) {
        null
    }

    private fun ongoing(teamId: String?): List<JsonObject> = lives.values
        .filter { (it["state"]?.jsonPrimitive?.intOrNull ?: 2) == 2 }
        .filter { live -> teamId == null || live["teamList"]?.jsonArray?.any { it.jsonObject.string("teamId") == teamId } == true }
        .sortedBy { it.string("beginTime") }

    private fun liveList(teamId: String?): String {
        val list = ongoing(teamId)
        return buildJsonObject {
            putJsonObject("data") {
                put("liveInfo", JsonArray(list))
                put("num", list.size)
            }
        }.toString()
    }
}
