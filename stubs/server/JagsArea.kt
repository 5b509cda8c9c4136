/*
 * Part of the stand-in backend (see StubServer.kt): the JAGS signed gateway
 * (jpaas-jags-server/interface/createsign.do and gateway.do). createsign.do signs the parameters;
 * gateway.do checks the sign (SM3 over the sorted parameters, as the app's jags_helper signs),
 * then answers with the interface its app_id and interface_id name (Routes.jags).
 */
package com.eldero.stub.server

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object JagsArea : ServerArea {

    const val CREATE_SIGN = "/api-gateway/jpaas-jags-server/interface/createsign.do"
    const val GATEWAY = "/api-gateway/jpaas-jags-server/interface/gateway.do"

    private val REQUIRED = listOf("app_id", "interface_id", "version", "charset", "timestamp", "origin")

    override fun register(routes: Routes, state: ServerState) {
        routes.post(CREATE_SIGN) { call ->
            val missing = REQUIRED.firstOrNull { call.param(it).isEmpty() }
            if (missing != null) {
                jsonResponse(buildJsonObject {
                    put("success", false); put("code", 400); put("message", "缺少参数 $missing"); put("data", JsonNull); put("total", 0)
                })
            } else {
                jsonResponse(buildJsonObject {
                    put("success", true); put("code", 200); put("message", "成功")
                    putJsonObject("data") { put("sign", Crypto.jagsSign(call.params)) }
                    put("total", 0)
                })
            }
        }
        routes.post(GATEWAY) { call ->
            val appId = call.param("app_id")
            val interfaceId = call.param("interface_id")
            val handler = routes.jagsInterfaces["$appId/$interfaceId"]
            when {
                REQUIRED.any { call.param(it).isEmpty() } -> gateway(false, 400, "缺少参数", "")
                call.param("sign") != Crypto.jagsSign(call.params) -> gateway(false, 401, "签名校验失败", "")
                handler == null -> gateway(false, 404, "接口不存在：$appId/$interfaceId", "")
                else -> gateway(true, 200, "成功", handler(call, call.param("biz_content").replace("&quot;", "\"")))
            }
        }
    }

    /** The gateway's answer (GatewayResponse): data is the interface's answer as a string. */
    private fun gateway(success: Boolean, code: Int, msg: String, data: String) = jsonResponse(buildJsonObject {
        put("success", success)
        put("code", code)
        put("msg", msg)
        put("data", data)
    })
}
