/*
 * Part of the stand-in backend (see StubServer.kt): the config source the app starts from
 * (jpaas-jim-web-server/front/app/getCacheSetting and getImSetting): the server addresses, law
 * pages, VPN parameters and limits, and the IM message keys encrypted with the app's default key.
 */
package com.eldero.stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object ConfigArea : ServerArea {

    const val GET_CACHE_SETTING = "/api-gateway/jpaas-jim-web-server/front/app/getCacheSetting"
    const val GET_IM_SETTING = "/api-gateway/jpaas-jim-web-server/front/app/getImSetting"

    override fun register(routes: Routes, state: ServerState) {
        routes.any(GET_CACHE_SETTING) { ok(cacheSetting(state)) }
        routes.any(GET_IM_SETTING) {
            ok(buildJsonObject {
                put("aesKey", Crypto.sm2Encrypt(state.messagePublicKey, state.appDefaultPublicKey))
                put("attribute", Crypto.sm2Encrypt(state.messagePrivateKey, state.appDefaultPublicKey))
            })
        }
    }

    private fun cacheSetting(state: ServerState) = buildJsonObject {
        val config = state.configSettings
        val settings = state.settings
        listOf("share", "fileExpireDay", "sendLimitSize", "watermark", "screenshot", "sendInterval").forEach { key ->
            put(key, config[key] ?: kotlinx.serialization.json.JsonPrimitive(0))
        }
        putJsonObject("lawFile") {
            put("serviceAgreementUrl", settings.getProperty("law.userAgreementUrl", ""))
            put("privacyAgreementUrl", settings.getProperty("law.privacyPolicyUrl", ""))
        }
        put("vpnParam", config["vpnParam"] ?: JsonNull)
        put("loginEncodeKey", state.loginPublicKey)
        put("loginDecodeKey", JsonNull)
        put("loginEnv", JsonArray(emptyList()))
        putJsonObject("jmportalSetting") {
            put("mobileTerminalId", settings.getProperty("mobile.id", ""))
            put("mobileSiteId", settings.getProperty("site.id", ""))
        }
        put("wsUrl", settings.getProperty("server.wsUrl", ""))
        putJsonObject("applicationSetting") {
            put("meetingUrl", settings.getProperty("server.sourceUrl", ""))
            put("meetingDomain", settings.getProperty("server.jmeetingDomain", ""))
        }
        put("zipVideo", config["zipVideo"] ?: JsonNull)
    }
}
