/*
 * Performs a coroutine POST for the given path and parameter and returns the decoded
 * ReportResponse. It builds the request from the scope, sets the path and the POST method, and
 * prepares it with the coroutine context and the parameter. It then applies the optional builder,
 * the optional global interceptor and the target KType before executing the built call.
 */
package com.eldero.android.sdk.analytics

import android.gov.nist.core.RequestFactory
import android.gov.nist.core.net.CoroutineRequestSender
import calls.ParameterValidator
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.extension.setKType
import com.eldero.android.platform.network.extension.converter
import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.request.RequestMethod

import java.util.concurrent.CancellationException

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * 在协程中发起 POST 请求
 */
class ReportPostRequestAlt(
    private val path: String,
    private val parameter: Any?,
    private val builder: ((BodyRequest) -> Unit)?
) : suspend (CoroutineScope) -> ReportResponse {

    @OptIn(ExperimentalStdlibApi::class)
    override suspend fun invoke(scope: CoroutineScope): ReportResponse {
        val post = RequestFactory.create(scope)
        post.setPath(path)
        post.setMethod(RequestMethod.POST)
        CoroutineRequestSender.prepare(scope.coroutineContext, CoroutineExceptionHandler, post, parameter)
        // A null builder leaves the prepared request as it is; the builder runs before the
        // interceptor, so the interceptor sees any changes it makes.
        builder?.invoke(post)

        GNetConfig.INSTANCE.getRequestInterceptor()?.interceptor(post)
        post.getOkHttpRequest().setKType(typeOf<ReportResponse>())

        val call = post.buildRequest()
        val response = ParameterValidator.execute(post, call)
        try {
            return response.request().converter()
                .onConvert(typeOf<ReportResponse>().javaType, response) as ReportResponse
        } catch (t: Throwable) {
            // The cast sits inside the try, so a reply of another type is wrapped in
            // ConvertException, while cancellation and GNetException are rethrown unchanged.
            throw when {
                t is CancellationException -> t
                t is GNetException -> t
                else -> ConvertException(response, cause = t)
            }
        }
    }
}
