/*
 * Sends an authenticated POST to the disturb-id endpoint and suspends until its parsed response is
 * available. The token reaches the request through the configurator built by
 * AllSpecialAttentionAndNoDisturbBlock.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.user.data.model.response.AllSpecialAttentionAndNoDisturbResponse
import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.CoroutineScope

/**
 * POST 请求
 */
internal suspend fun CoroutineScope.requestAllSpecialAttentionAndNoDisturb(
    accessToken: String
): AllSpecialAttentionAndNoDisturbResponse {
    // The type argument sets the class that the response body is parsed into, and await() suspends
    // this coroutine until that value is ready.
    return requestPost<AllSpecialAttentionAndNoDisturbResponse>(
        "/api-gateway/jpaas-jim-web-server/manager/app/getAllDisturbId",
        block=AllSpecialAttentionAndNoDisturbBlock(accessToken)).await()
}
