package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.coroutineScope

/**
 * @param accessToken String
 * @param userId String 用户id
 * @param specialAttention Boolean true关注/false取消关注
 * @return Boolean
 */
internal suspend fun requestSpecialAttention(
    accessToken: String,
    userId: String,
    specialAttention: Boolean
): Boolean = coroutineScope {
    requestPost<Boolean>(path = "/api-gateway/jpaas-jim-web-server/manager/relation/specialAttention") {
        addHeader("access-token", accessToken)
        // The boolean is sent as "status": true marks userId for special attention, false removes
        // it. The server's Boolean reply is returned unchanged.
        json("userId" to userId, "status" to specialAttention)
    }.await()
}
