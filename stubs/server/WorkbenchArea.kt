/*
 * Part of the stand-in backend (see StubServer.kt), part "tools": the mobile portal's component
 * list (jpaas-jmportal-web-server/interface/showcomponent), which gives the shortcuts shown on the
 * messages tab for a site's channel. Shortcuts come from the data file's "workbench" section (per
 * "siteId/channelId", else "default"); each one's jumpUrl is its own "jumpUrl" there (the app's
 * built-in screens: "meeting", "calendar", "worklog"), else a page of this server titled with the
 * shortcut's title.
 */
package com.eldero.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

object WorkbenchArea : ServerArea {

    const val SHOW_COMPONENT = "/api-gateway/jpaas-jmportal-web-server/interface/showcomponent"
    const val PAGE = "/workbench/app.html"

    override fun register(routes: Routes, state: ServerState) {
        val data = state.data["workbench"]?.jsonObject ?: JsonObject(emptyMap())
        val base = state.settings.getProperty("server.sourceUrl", "").trimEnd('/')
        routes.post(SHOW_COMPONENT) { call ->
            val shortcuts = data["${call.param("siteId")}/${call.param("channelId")}"]?.jsonArray
                ?: data["default"]?.jsonArray ?: JsonArray(emptyList())
            ok(buildJsonObject {
                put("lists", buildJsonArray {
                    add(buildJsonObject {
                        put("contentConfigs", buildJsonArray {
                            shortcuts.forEach { element ->
                                val item = element.jsonObject
                                add(buildJsonObject {
                                    put("title", item.string("title"))
                                    put("iconPath", item.string("iconPath"))
                                    put("jumpUrl", item.string("jumpUrl").ifEmpty { "$base$PAGE?key=${item.string("keyValue")}" })
                                    put("descriptionName", item.string("descriptionName"))
                                    put("unreadNum", item.string("unreadNum").toIntOrNull() ?: 0)
                                    put("keyValue", item.string("keyValue"))
                                })
                            }
                        })
                    })
                })
            })
        }
        routes.get(PAGE) { call ->
            val key = call.param("key")
            // titled with the title of the shortcut that names it
            val title = data.values.flatMap { it.jsonArray }.map { it.jsonObject }
                .firstOrNull { it.string("keyValue") == key }?.string("title")?.ifEmpty { null } ?: key
            textResponse(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
                    "<body><h1>$title</h1></body></html>",
                "text/html;charset=UTF-8"
            )
        }
    }
}
