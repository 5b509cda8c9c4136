/*
 * Wraps the live-course backend calls. Four methods build a JSON body, call
 * JAGSRepository.requestJAGS, report each outcome through requestAnalytics, and turn any exception
 * into an empty list, false or 0. requestLiveUrl instead posts form parameters with requestPost,
 * sends no analytics, and lets its errors reach the caller. Every public method runs inside
 * withIO.
 */
package com.eldero.android.app.jim.live.data

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.app.jim.base.data.repo.JAGSRepository
import com.eldero.android.app.jim.base.data.repo.addNecessaryPropertyForJPaas
import com.eldero.android.app.jim.base.data.repo.converter.JMPortalWebServerConverter
import com.eldero.android.app.jim.base.spi.StatisticsSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.live.data.model.LiveAccessResponse
import com.eldero.android.app.jim.live.data.model.LiveCountResponse
import com.eldero.android.app.jim.live.data.model.LiveResponse
import com.eldero.android.app.jim.live.data.model.LiveUrlResponse
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.withIO
import com.eldero.android.sdk.analytics.AnalyticsAgent
import java.util.UUID
import kotlin.reflect.typeOf
import org.json.JSONObject

/**
 * 直播数据仓库
 * 处理所有与直播相关的API请求
 */
object LiveRepository {
    
    private val statisticsService by lazy { service(StatisticsSpi::class) }
    private val userService by lazy { service(UserSpi::class) }
    
    /**
     * 上报统计信息
     */
    private suspend fun requestAnalytics(interfaceId: String, bizContent: String, isSuccess: Boolean, msg: String) = withIO {
        // If sharedInstance returns null, the safe call skips the whole block, so no event is
        // built or sent.
        AnalyticsAgent.sharedInstance()?.run {
            // A new random id is made for each report, so two reports of the same request carry
            // different data_iid values.
            val dataIid = UUID.randomUUID().toString()
            val versionCode = AppConfig.versionCode.toString()
            // Success is reported as "0" and failure as "1".
            val boolSuccess = if (isSuccess) "0" else "1"
            // The message goes to content on failure and to success_content on success, and the
            // other field is left as an empty string.
            val contentMsg = if (isSuccess) "" else msg
            val successContentMsg = if (isSuccess) msg else ""
            trackCustomEvent(
                "c1ca3e307b724eb8874273edc0bfc8f3",
                2L,
                mapOf(
                    "data_iid" to dataIid,
                    "version" to versionCode,
                    "address" to interfaceId,
                    "param" to bizContent,
                    "bool_success" to boolSuccess,
                    "content" to contentMsg,
                    "success_content" to successContentMsg
                )
            )
        }
    }
    
    /**
     * 请求群组/分组直播课列表
     */
    suspend fun requestGroupLiveList(userId: String, groupId: String): List<LiveInfo> = withIO {
        val json = JSONObject().apply {
            put("userId", userId)
            put("teamId", groupId)
        }
        val interfaceCode = "jlearn-get-team-live"
        // This runs before toString on the next line, so whatever it adds to json is part of
        // bizContent and of the analytics param field.
        json.addNecessaryPropertyForJPaas()
        val bizContent = json.toString()
        
        // Any exception lands in the catch, including one thrown by the success-path
        // requestAnalytics call. In that case the same request is reported a second time, as a
        // failure.
        try {
            val response = JAGSRepository.requestJAGS<LiveResponse>(
                "zbpxljfsb",
                interfaceCode,
                bizContent,
                succeed = typeOf<LiveResponse>()
            )
            // response is nullable, and Kotlin's toString on null yields "null", so an empty reply
            // is still logged as a success.
            requestAnalytics(interfaceCode, bizContent, true, response.toString())
            // A null response, data or liveInfo all give an empty list, so callers cannot tell "no
            // lives" from a missing payload.
            response?.data?.liveInfo ?: emptyList()
        } catch (e: Exception) {
            requestAnalytics(interfaceCode, bizContent, false, e.message ?: "")
            emptyList()
        }
    }
    
    /**
     * 检查直播访问权限
     */
    suspend fun requestLiveAccess(liveId: String): Boolean = withIO {
        val json = JSONObject().apply {
            put("liveId", liveId)
        }
        val interfaceCode = "jlearn-limit-check"
        json.addNecessaryPropertyForJPaas()
        val bizContent = json.toString()
        
        try {
            val response = JAGSRepository.requestJAGS<LiveAccessResponse>(
                "zbpxljfsb",
                interfaceCode,
                bizContent,
                succeed = typeOf<LiveAccessResponse>()
            )
            requestAnalytics(interfaceCode, bizContent, true, response.toString())
            // Access is granted only if data is present and isLimited is false. A reply without
            // data counts as limited, and so does an exception.
            val data = response?.data
            // 如果接口没报错，data不为空，且isLimited为false，则允许直播
            data != null && !data.isLimited
        } catch (e: Exception) {
            requestAnalytics(interfaceCode, bizContent, false, e.message ?: "")
            false
        }
    }
    
    /**
     * 获取用户直播课数量
     */
    suspend fun requestLiveCount(userId: String): Int = withIO {
        val json = JSONObject().apply {
            put("userId", userId)
        }
        val interfaceCode = "jlearn-get-live-num-by-userid"
        json.addNecessaryPropertyForJPaas()
        val bizContent = json.toString()
        
        try {
            val response = JAGSRepository.requestJAGS<LiveCountResponse>(
                "zbpxljfsb",
                interfaceCode,
                bizContent,
                succeed = typeOf<LiveCountResponse>()
            )
            requestAnalytics(interfaceCode, bizContent, true, response.toString())
            // A missing response or count yields 0, the same value the catch returns on failure.
            response?.data?.count ?: 0
        } catch (e: Exception) {
            requestAnalytics(interfaceCode, bizContent, false, e.message ?: "")
            0
        }
    }
    
    /**
     * 获取直播课列表（根据用户ID）
     */
    suspend fun requestLiveList(userId: String): List<LiveInfo> = withIO {
        val json = JSONObject().apply {
            put("userId", userId)
        }
        val interfaceCode = "jlearn-get-live-by-userid"
        json.addNecessaryPropertyForJPaas()
        val bizContent = json.toString()
        
        try {
            val response = JAGSRepository.requestJAGS<LiveResponse>(
                "zbpxljfsb",
                interfaceCode,
                bizContent,
                succeed = typeOf<LiveResponse>()
            )
            requestAnalytics(interfaceCode, bizContent, true, response.toString())
            response?.data?.liveInfo ?: emptyList()
        } catch (e: Exception) {
            requestAnalytics(interfaceCode, bizContent, false, e.message ?: "")
            emptyList()
        }
    }
    
    /**
     * 获取直播课跳转链接
     */
    suspend fun requestLiveUrl(siteId: String, channelId: String): String = withIO {
        // This request has no try/catch and no analytics call. Network or conversion errors thrown
        // by await propagate to the caller.
        val response = requestPost<LiveUrlResponse>("/api-gateway/jpaas-jmportal-web-server/interface/showcomponent") {
            param("siteId", siteId)
            param("channelId", channelId)
            // isMqAction is always sent as the fixed string "1".
            param("isMqAction", "1")
            // The converter is set inside the builder, so the reply is decoded by
            // JMPortalWebServerConverter.
            converter = JMPortalWebServerConverter()
        }.await()
        
        // 提取URL：从 lists -> contentConfigs[descriptionName=livetraining] -> jumpUrl
        val jumpUrl = response.lists?.firstOrNull()
            ?.contentConfigs?.firstOrNull { it.descriptionName == "livetraining" }
            ?.jumpUrl ?: ""
        
        // Only the first entry of lists is searched. If lists is null or empty, or no config has
        // descriptionName "livetraining", the result is "", so callers must treat an empty string
        // as no link.
        jumpUrl
    }
}
