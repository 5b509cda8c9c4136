/*
 * Fetches IM client configuration from a gateway and changes a user's two push-notification
 * switches. Each suspend function moves to the IO context through withIO, builds a GET or POST
 * with requestGet or requestPost, and suspends on await() until the typed response arrives. The
 * two settings calls take the server base URL as an argument, while the two push calls use
 * host-less gateway paths.
 */
package com.eldero.android.app.jim.config.data.repo

import com.eldero.android.app.jim.config.data.model.response.GetCacheSettingResponse
import com.eldero.android.app.jim.config.data.model.response.GetIMSettingResponse
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import java.util.concurrent.TimeUnit

object ConfigRepository {
    private const val TAG = "ConfigRepository"

    /**
     * 获取缓存设置
     */
    suspend fun getCacheSetting(serverUrl: String): GetCacheSettingResponse = withIO {
        requestGet<GetCacheSettingResponse>(
            "$serverUrl/api-gateway/jpaas-jim-web-server/front/app/getCacheSetting"
        ).await()
    }

    /**
     * 获取IM配置
     */
    suspend fun getIMSetting(serverUrl: String): GetIMSettingResponse = withIO {
        requestPost<GetIMSettingResponse>(
            "$serverUrl/api-gateway/jpaas-jim-web-server/front/app/getImSetting"
        ) {
            // 连接、读、写超时均为500ms
            setClient {
                // A connect, read or write step taking longer than 500 ms makes this request time
                // out.
                connectTimeout(500, TimeUnit.MILLISECONDS)
                    .readTimeout(500, TimeUnit.MILLISECONDS)
                    .writeTimeout(500, TimeUnit.MILLISECONDS)
            }
        }.await()
    }

    /**
     * 消息推送是否展示消息详情的开关
     */
    suspend fun requestChangeMessagePushDetailSwitch(userId: String, type: String): Boolean = withIO {
        // Unlike the settings calls, this path has no serverUrl prefix.
        requestPost<Boolean>(
            "/api-gateway/jpaas-jim-push-server/interface/notify/showMessageDetail"
        ) {
            // The userId and type values go through unchanged as request parameters.
            param("userId", userId)
            param("type", type)
        }.await()
    }

    /**
     * 收发消息推送开关
     */
    suspend fun requestChangeMessagePushSwitch(userId: String, type: String): Boolean = withIO {
        requestPost<Boolean>(
            "/api-gateway/jpaas-jim-push-server/interface/notify/openMessagePush"
        ) {
            // The same two parameters as the message-detail switch, sent to a different endpoint.
            param("userId", userId)
            param("type", type)
        }.await()
    }

}
