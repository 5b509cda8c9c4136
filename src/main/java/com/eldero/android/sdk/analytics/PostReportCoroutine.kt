/*
 * Sends a POST to the given path and converts the response into ReportResponse2. The request is
 * built and tied to the coroutine context and data. The optional block and then any global request
 * interceptor may adjust it before the expected type is recorded and the call executes. Conversion
 * errors other than cancellation and GNetException are wrapped in ConvertException along with the
 * response.
 */
package com.eldero.android.sdk.analytics

import android.gov.nist.core.b_2
import android.gov.nist.core.net.a_2
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.extension.converter
import com.eldero.android.platform.network.extension.setKType
import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.request.RequestMethod
import kotlinx.coroutines.CoroutineScope
import requestcall.RequestCalls
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

@OptIn(ExperimentalStdlibApi::class)
suspend fun <T : Any?> CoroutineScope.postReport(
    url: String, data: T, block: (BodyRequest.() -> Unit)? = null
): ReportResponse2 {
    val request = b_2.f(this)
    request.setPath(url)
    request.method = RequestMethod.POST
    // 将协程上下文与 data 一并关联到请求
    a_2.o(this.coroutineContext, ni.b0_2.a_2.a, request, data)
    // Caller changes run before the global interceptor, so the interceptor sees them and can
    // override them.
    block?.invoke(request)
    GNetConfig.requestInterceptor?.interceptor(request)
    // Records the target type on the request; the converter below is given the same type.
    request.okHttpRequest.setKType(typeOf<ReportResponse2>())
    val response = RequestCalls.execute(request, request.buildRequest())
    try {
        val converted: Any? = response.request.converter().onConvert(typeOf<ReportResponse2>().javaType, response)
        return converted as ReportResponse2
    } catch (e: CancellationException) {
        throw e
    } catch (e: GNetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
