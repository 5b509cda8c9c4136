/*
 * Suspends while posting a push token to the gateway, then returns the String reply.
 */
package com.eldero.android.app.jim.push.data.repo

import com.eldero.android.app.jim.push.data.PushApi
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO

object PushRepository {

    /**
     * 上传华为推送token
     */
    suspend fun sendTokenForPush(userId: String, type: Int, token: String): String = withIO {
        requestPost<String>(PushApi.SEND_TOKEN_FOR_PUSH) {
            // With an empty token, equipmentType becomes 2 and userId is sent as the token;
            // otherwise it is 1 and the real token is sent.
            param("equipmentType", if (token.isEmpty()) 2 else 1)
            param("token", if (token.isEmpty()) userId else token)
            param("userId", userId)
            param("type", type)
        }.await()
    }
}
