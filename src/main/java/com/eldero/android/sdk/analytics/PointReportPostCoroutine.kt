/*
 * Performs a suspending POST whose response is converted to ReportResponse2. The request is set up
 * in a fixed order: path and method, body, the caller's configure block, then the global
 * interceptor, then the expected result type, before it is built and executed and its converter
 * applied.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.extension.converter
import com.eldero.android.platform.network.extension.setKType
import com.eldero.android.platform.network.interceptor.RequestInterceptor
import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.request.RequestMethod
import execution.ParameterValidator
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/** 向上报接口发送 POST 请求并转换响应。 */
class PointReportPostCoroutine(
    private val path: String?,
    private val body: Any?,
    private val configure: ((BodyRequest) -> Unit)?
) {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun post(scope: CoroutineScope): ReportResponse2 {
        val post: BodyRequest = android.gov.nist.core.b_2.f(scope)
        post.setPath(path)
        post.method = RequestMethod.POST
        android.gov.nist.core.net.a_2.o(scope.coroutineContext, CoroutineExceptionHandler.Key, post, body)
        // The configure block runs before the interceptor, so the interceptor sees the final path,
        // body and headers.
        configure?.invoke(post)
        val requestInterceptor: RequestInterceptor? = GNetConfig.requestInterceptor
        if (requestInterceptor != null) requestInterceptor.interceptor(post)
        // The expected result type is recorded on the request so the converter knows what to
        // produce.
        post.okHttpRequest.setKType(typeOf<ReportResponse2>())

        val request = post.buildRequest()
        val executed = ParameterValidator.execute(post, request)
        // Conversion errors are classified: cancellation is rethrown so coroutine cancellation
        // keeps propagating, GNetException passes through unchanged, and any other Throwable is
        // wrapped in ConvertException together with the executed result for context.
        return try {
            executed.request.converter().onConvert(typeOf<ReportResponse2>().javaType, executed) as ReportResponse2
        } catch (error: CancellationException) {
            throw error
        } catch (error: GNetException) {
            throw error
        } catch (error: Throwable) {
            throw ConvertException(executed, null, error)
        }
    }
}
