package com.eldero.android.app.jim.im.ui.chat

import android.gov.nist.core.a_2
import android.gov.nist.core.b_2
import android.gov.nist.javax.sdp.fields.c_2
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.extension.converter
import com.eldero.android.platform.network.extension.setKType
import com.eldero.android.platform.network.request.RequestMethod
import com.eldero.android.platform.network.request.UrlRequest
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineScope
import ni.b0_2

@OptIn(ExperimentalStdlibApi::class)
private suspend fun CoroutineScope.requestGetString(
    path: String?,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): String {
    val request = c_2.e(this)
    request.path = path
    request.method = RequestMethod.GET
    b_2.o(coroutineContext, b0_2.a_2.a, request, tag)
    block?.invoke(request)
    // The global interceptor runs after the caller's block, so it sees and may override the
    // caller's settings.
    GNetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val requestBody = request.buildRequest()
    val response = a_2.h(request, requestBody)
    // Cancellation and network exceptions pass through unchanged; any other conversion failure is
    // wrapped as ConvertException with the response attached.
    val newResponse = try {
        response.request.converter().onConvert(typeOf<String>().javaType, response) as String
    } catch (e: CancellationException) {
        throw e
    } catch (e: GNetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e, null)
    }
    return newResponse
}
