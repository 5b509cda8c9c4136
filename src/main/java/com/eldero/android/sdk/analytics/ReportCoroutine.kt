package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.extension.converter
import com.eldero.android.platform.network.extension.setKType
import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.request.RequestMethod
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.coroutineScope
import com.eldero.android.platform.logdog.LogDog
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 以 POST 方式发送上报请求，响应解析为 [ReportResponse]
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun requestPost(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): ReportResponse = withContext(Dispatchers.IO) {
    // A cancelled coroutine stops here before any request object is built.
    ensureActive()
    val request = BodyRequest()
    request.setPath(path)
    request.method = RequestMethod.POST
    // The request is grouped under the caller's exception handler, if any.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)

    // 全局请求拦截
    GNetConfig.requestInterceptor?.interceptor(request)

    // The response type is recorded on the OkHttp request, which the converter reads when the
    // response arrives.
    request.okHttpRequest.setKType(typeOf<ReportResponse>())
    // execute() blocks, which is why this runs on the IO dispatcher.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    // Cancellation and network-layer exceptions pass through unchanged; any other failure is
    // wrapped as ConvertException with the response attached.
    try {
        response.request.converter().onConvert<ReportResponse>(typeOf<ReportResponse>().javaType, response) as ReportResponse
    } catch (e: CancellationException) {
        throw e
    } catch (e: GNetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}

/**
 * The reports AnalyticsCore sends by itself: the page access depth, normal events (app start and
 * the like, with the location) and crash logs found by xCrash.
 */
internal object ReportCoroutine {

    private fun AnalyticsCore.reportUserId(): String =
        configOptions.userID.takeUnless { it == "未知" } ?: eCode

    /**
     * Reports how many pages were opened since the last report; the counter starts again from 0
     * once the server took it.
     */
    suspend fun pageAccess(core: AnalyticsCore, depth: Int) {
        val options = core.configOptions.jmubaConfigOptions
        val data = AccessDepthTrackData(
            userId = core.reportUserId(),
            dataIid = UUID.randomUUID().toString(),
            eventTime = TimeFormat.format(System.currentTimeMillis()),
            version = options.appVersion,
            useTime = depth,
            channelId = options.channelID,
        )
        val success = coroutineScope { ReportPostCoroutine(data).post(this) }
        if (success) {
            AnalyticsPreferences.INSTANCE.pageAccessDepth = 0
        }
    }

    /**
     * Reports a normal event: mechanism is its NormalEventType value, pageName the page or event
     * name, with the province and city it happened in.
     */
    suspend fun location(core: AnalyticsCore, mechanism: Int, pageName: String, province: String, city: String) {
        val options = core.configOptions
        val data = NormalTrackData(
            eventTime = TimeFormat.format(System.currentTimeMillis()),
            channelId = options.jmubaConfigOptions.channelID,
            eCode = mechanism.toString(),
            userId = core.reportUserId(),
            age = options.userAge,
            sex = options.userSex.value,
            province = province,
            city = city,
            buryPointType = mechanism,
            version = options.jmubaConfigOptions.appVersion,
            dataIid = UUID.randomUUID().toString(),
            deviceId = core.eCode,
            siteName = options.jmubaConfigOptions.siteName,
            pageName = pageName,
            triggerTime = System.currentTimeMillis(),
        )
        coroutineScope { postNormalTrackData(data) }
    }

    /**
     * Uploads a crash or ANR log file and deletes it once the server took it. Blocking: runs on
     * the caller's (worker) thread. A failed upload is only logged, so it never becomes a crash
     * of its own.
     */
    fun file(crashTrackData: CrashTrackData, logFile: File) {
        try {
            CrashReportSender(crashTrackData, logFile)()
        } catch (e: Exception) {
            LogDog.e(e)
        }
    }
}
