/*
 * Wraps four user and relation endpoints as suspend calls. Each call builds a GET or POST request
 * with the access token as a header and its inputs as params, then awaits the typed result. Only
 * the group nickname lookup catches failures, logging them and returning an empty map; the other
 * three let exceptions reach the caller.
 */
package com.eldero.android.app.jim.user.data.repo

import android.gov.nist.core.c_2
import com.eldero.android.app.jim.user.data.model.response.GetMainPageResponse
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.coroutineScope

class UserRepository {

    /**
     * 获取群聊中的好友昵称MAP列表
     *
     * @return Map<号码, 昵称> or Map<号码, 备注>，失败时为空Map
     */
    suspend fun requestGroupNicknameMap(accessToken: String, groupId: String): Map<String, String> = coroutineScope {
        // Any exception is logged and turned into an empty map, so an empty result can mean either
        // no nicknames or a failed request.
        try {
            requestGet<Map<String, String>>("/api-gateway/jpaas-jim-web-server/manager/group/get-group-nickname-user") {
                addHeader("access-token", accessToken)
                param("groupId", groupId)
            }.await()
        } catch (e: Exception) {
            LogDog.e(e, "UserRepository")
            emptyMap()
        }
    }

    /**
     * 获取个人主页
     */
    suspend fun requestMainPage(accessToken: String, otherId: String, groupId: String): GetMainPageResponse = coroutineScope {
        // No try/catch here, so a network or parse failure propagates out of the coroutineScope to
        // the caller.
        requestPost<GetMainPageResponse>("/api-gateway/jpaas-jim-web-server/manager/user/mainPage") {
            addHeader("access-token", accessToken)
            param("otherId", otherId)
            param("groupId", groupId)
            c_2.t(false, null, 3, null, this)
        }.await()
    }

    /**
     * 修改备注
     */
    suspend fun requestModifyRemark(accessToken: String, userId: String, remark: String): Boolean = coroutineScope {
        requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/relation/modifyRemark") {
            addHeader("access-token", accessToken)
            // The endpoint expects the target user's id under the key friendId, so userId is sent
            // under that name.
            param("friendId", userId)
            param("remark", remark)
            c_2.t(false, null, 3, null, this)
        }.await()
    }

    /**
     * 设置特别关注
     * @param specialAttention true时type传1，否则传0
     */
    suspend fun requestSpecialAttention(accessToken: String, userId: String, specialAttention: Boolean) {
        // The Boolean response is awaited but dropped, so the function returns Unit; a failed
        // request still throws.
        coroutineScope {
            requestPost<Boolean>("/api-gateway/jpaas-jim-web-server/manager/relation/specialAttention") {
                addHeader("access-token", accessToken)
                param("friendId", userId)
                param("type", if (specialAttention) "1" else "0")
                c_2.t(false, null, 3, null, this)
            }.await()
        }
    }
}
