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
import okhttp3.Response

@OptIn(ExperimentalStdlibApi::class)
suspend inline fun CoroutineScope.requestGet(path: String, tag: Any? = null, noinline block: Function1<UrlRequest, kotlin.Unit>? = null): kotlin.String {
    val request: UrlRequest = c_2.e(this)
    request.setPath(path)
    request.method = RequestMethod.GET
    b_2.o(this.coroutineContext, b0_2.a_2.a, request, tag)
    if (block != null) block(request)
    GNetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<kotlin.String>())
    val response: Response = a_2.h(request, request.buildRequest())
    try {
        return response.request.converter.onConvert<kotlin.String>(typeOf<kotlin.String>().javaType, response) as kotlin.String
    } catch (e: CancellationException) {
        throw e
    } catch (e: GNetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, null, e)
    }
}
