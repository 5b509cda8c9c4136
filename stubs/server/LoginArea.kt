/*
 * Part of the stand-in backend (see StubServer.kt): signing in. The login service behind the JAGS
 * gateway (app yhzx: authenticate, isTokenValid, callBack; the account arrives SM2-encrypted and
 * the answers go back SM2-encrypted, with the login pair of the app's settings), then the
 * jim-web-server's login (interface/login/doLogin by tokenId: one result per site of the user),
 * token check and refresh, the user's state, and the user's main page (manager/user/mainPage,
 * with the viewer's no-disturb and pin of their chat, as ChatModuleArea and ConversationArea keep them,
 * and the organisation paths in the site of the caller's token first).
 */
package com.eldero.stub.server

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

object LoginArea : ServerArea {

    const val DO_LOGIN = "/api-gateway/jpaas-jim-web-server/interface/login/doLogin"
    const val CHECK_AND_REFRESH_TOKEN = "/api-gateway/jpaas-jim-web-server/interface/login/checkAndRefreshToken"
    const val QUERY_USER_STATE = "/api-gateway/jpaas-jim-web-server/manager/app/queryUserState"
    const val MAIN_PAGE = "/api-gateway/jpaas-jim-web-server/manager/user/mainPage"

    /** The message the login service gives for a wrong account or password. */
    const val WRONG_PASSWORD = "用户名或密码错误"

    override fun register(routes: Routes, state: ServerState) {
        // --- the login service (JAGS app yhzx) ---
        routes.jags("yhzx", "authenticate") { _, biz ->
            val account = decryptParams(state, biz)
            val user = state.userByAccount(account.string("username"))
            val answer = if (user != null && user.password == account.string("password") && user.state != 2) {
                buildJsonObject {
                    put("code", "200"); put("message", "成功")
                    putJsonObject("data") { put("tokenId", state.issueLoginToken(user)) }
                }
            } else {
                buildJsonObject {
                    put("code", "401"); put("message", WRONG_PASSWORD)
                    putJsonObject("data") {}
                }
            }
            loginAnswer(state, answer.toString(), encrypt = true)
        }
        routes.jags("yhzx", "isTokenValid") { _, biz ->
            val tokenId = parse(biz).string("tokenid")
            loginAnswer(state, (state.userByLoginToken(tokenId) != null).toString(), encrypt = true)
        }
        routes.jags("yhzx", "callBack") { _, biz ->
            val request = decryptParams(state, biz)
            val ok = state.userByLoginToken(request.string("tokenId")) != null && request.string("qrCode").isNotEmpty()
            loginAnswer(state, buildJsonObject { put("message", if (ok) "成功" else "二维码已失效") }.toString(), encrypt = false)
        }

        // --- the jim-web-server ---
        routes.post(DO_LOGIN) { call ->
            val user = state.userByLoginToken(call.param("tokenId"))
                ?: return@post fail(401, "登录已失效，请重新登录")
            ok(buildJsonArray {
                state.sitesOf(user).forEach { site ->
                    add(buildJsonObject {
                        putJsonObject("result") {
                            put("accessToken", state.issueAccessToken(user, site.siteId))
                            put("user", loginUser(user, site))
                            put("sessionTime", state.sessionTime)
                        }
                        put("siteId", site.siteId)
                        put("envUrl", state.settings.getProperty("server.sourceUrl", ""))
                    })
                }
            })
        }
        routes.post(QUERY_USER_STATE) { call ->
            val user = call.user
            ok(buildJsonObject { put("state", user?.state ?: -1) })
        }
        routes.post(CHECK_AND_REFRESH_TOKEN) { call ->
            val user = call.user
            if (user == null || user.state != 0) {
                jsonResponse(buildJsonObject {
                    put("success", false); put("code", 401); put("message", "登录已失效，请重新登录"); put("data", JsonNull)
                })
            } else {
                val site = call.param("siteId").ifEmpty { state.siteOfAccessToken(call.header("access-token")) ?: "" }
                jsonResponse(buildJsonObject {
                    put("success", true); put("code", 200); put("message", "成功")
                    putJsonObject("data") {
                        put("accessToken", state.issueAccessToken(user, site))
                        put("sessionTime", state.sessionTime)
                    }
                })
            }
        }
        routes.post(MAIN_PAGE) { call ->
            val me = call.user ?: return@post fail(401, "登录已失效，请重新登录")
            val target = call.param("otherId").takeIf { it.isNotEmpty() }?.let { state.users[it] } ?: me
            ok(buildJsonObject { put("mainPage", mainPage(state, target, me, state.siteOfAccessToken(call.header("access-token")) ?: "")) })
        }
    }

    private fun parse(text: String): JsonObject = try {
        Json.parseToJsonElement(text).jsonObject
    } catch (e: Exception) {
        JsonObject(emptyMap())
    }

    /** The login service's request: biz_content {"params": SM2 hex of the JSON account}. */
    private fun decryptParams(state: ServerState, biz: String): JsonObject =
        parse(Crypto.sm2Decrypt(parse(biz).string("params"), state.loginPrivateKey))

    /** The login service's answer: {"code":"200","data": the answer, SM2-encrypted when [encrypt]}. */
    private fun loginAnswer(state: ServerState, answer: String, encrypt: Boolean) = buildJsonObject {
        put("code", "200")
        put("data", if (encrypt) Crypto.sm2Encrypt(answer, state.loginPublicKey) else answer)
    }.toString()

    private fun loginUser(user: ServerState.User, site: ServerState.Organisation) = buildJsonObject {
        val now = System.currentTimeMillis()
        put("iid", user.id)
        put("ctime", now)
        put("ordernum", 0)
        put("loginName", user.account)
        put("name", user.name)
        put("headPath", user.avatar)
        put("lastUpdatePwdTime", now)
        put("groupId", user.departments.firstOrNull() ?: "")
        put("headship", user.position)
        put("status", user.state)
        put("enabled", 1)
        put("lastLoginTime", now)
        put("isDefault", 1)
        put("enableNotity", 1)
        put("enablePend", 1)
        put("enableAlarm", 1)
        put("olTotalTime", 0)
        put("groupName", site.name)
        put("jobNumber", user.jobNumber)
        put("hireDate", 0)
        put("userType", "0")
    }

    /** The main page of [user] as [viewer] sees it; contact fields SM2-encrypted with the app's default key. */
    fun mainPage(state: ServerState, user: ServerState.User, viewer: ServerState.User, site: String = "") = buildJsonObject {
        put("id", user.id)
        put("name", user.name)
        put("jobNumber", user.jobNumber)
        put("userPosition", user.position)
        put("icon", user.avatar)
        put("mobile", Crypto.sm2Encrypt(user.mobile, state.appDefaultPublicKey))
        put("email", Crypto.sm2Encrypt(user.email, state.appDefaultPublicKey))
        put("hireDate", 0)
        put("showDetail", NotifyArea.messageDetail[user.id]?.toInt() ?: 0)
        put("userState", 1)
        put("hierarchicalMechanism", hierarchy(state, user, site).toString())
        put("userType", 0)
        put("offlinePushType", NotifyArea.messagePush[user.id]?.toInt() ?: 0)
        put("sendGroupName", "")
        val (remark, specialAttention) = PeopleArea.relationOf(viewer.id, user.id)
        put("remark", remark)
        put("isFriend", user.id != viewer.id)
        put("hasTogetherGroup", if (user.id == viewer.id || PeopleArea.shareGroup(viewer.id, user.id)) 0 else 1)
        // the viewer's own settings of the chat with the user (免打扰, 置顶)
        put("isDisturb", if (ChatModuleArea.privateChatDisturb["${viewer.id}|${user.id}"] == "1") 1 else 0)
        put("specialAttention", specialAttention)
        put("topMessage", ConversationArea.conversationsOf(viewer.id)[user.id]?.top ?: 0)
    }

    /** The user's organisation paths as the app reads them (List<List<HierarchicalData>>), those in [site] first. */
    fun hierarchy(state: ServerState, user: ServerState.User, site: String = "") = buildJsonArray {
        state.hierarchyOf(user).sortedByDescending { it.first().siteId == site }.forEach { path ->
            add(buildJsonArray {
                path.forEach { unit ->
                    add(buildJsonObject {
                        put("id", unit.id)
                        put("includeSub", unit.includeSub)
                        put("name", unit.name)
                        put("parentId", unit.parentId)
                        put("showState", unit.showState)
                        put("siteId", unit.siteId)
                        put("siteName", unit.siteName)
                    })
                }
            })
        }
    }
}
