/*
 * Sends one POST request inside a coroutine and turns the reply into a ReportResponse. The request
 * is created for the given scope, given its path and method, and prepared with the scope's context
 * and the parameter. It is then shaped by the optional builder and the global interceptor before
 * being built and executed.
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
class ReportPostRequest(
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
        builder?.invoke(post)

        // The interceptor runs after the builder, so it sees the body the builder filled in, and
        // setKType then tells the converter which type to produce.
        GNetConfig.INSTANCE.getRequestInterceptor()?.interceptor(post)
        post.getOkHttpRequest().setKType(typeOf<ReportResponse>())

        val call = post.buildRequest()
        val response = ParameterValidator.execute(post, call)
        return try {
            val result = response.request().converter()
                .onConvert(typeOf<ReportResponse>().javaType, response)
            result as ReportResponse
        } catch (t: Throwable) {
            // Cancellation and GNetException pass through unchanged; any other failure, including
            // a failed cast to ReportResponse, is wrapped in a ConvertException that carries the
            // response.
            throw when {
                t is CancellationException -> t
                t is GNetException -> t
                else -> ConvertException(response, cause = t)
            }
        }
    }
}
