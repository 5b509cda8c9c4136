/*
 * Part of the stand-in backend (see StubServer.kt): the analytics (JMUBA) report server the app's
 * settings point at: event reports and crash uploads, kept in [reports].
 */
package com.eldero.stub.server

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

object AnalyticsArea : ServerArea {

    /** Every report received (its body), in order. */
    val reports: MutableList<String> = CopyOnWriteArrayList()

    override fun register(routes: Routes, state: ServerState) {
        val answer: Handler = { call ->
            reports += call.body
            jsonResponse(buildJsonObject {
                put("code", "200")
                put("message", "成功")
                put("success", true)
            })
        }
        val base = java.net.URI(state.settings.getProperty("analytics.serverUrl", "")).path.orEmpty().trimEnd('/')
        routes.post("$base/jpaas-jpoint-front-server/interface/point/report", answer)
        routes.post("$base/jpaas-jpoint-front-server/interface/point/jmuba/crashError", answer)
    }
}
