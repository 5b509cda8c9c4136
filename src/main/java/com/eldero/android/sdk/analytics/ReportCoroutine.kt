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
        response.request.converter().onConvert(typeOf<ReportResponse>().javaType, response) as ReportResponse
    } catch (e: CancellationException) {
        throw e
    } catch (e: GNetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
