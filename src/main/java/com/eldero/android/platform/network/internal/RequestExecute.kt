/*
 * Runs a request from start to end: the interceptor, the type tag, sending and conversion. The
 * suspending and blocking forms differ only in await versus executeListed.
 */
package com.eldero.android.platform.network.internal

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.exception.ConvertException
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.extension.converter
import com.eldero.android.platform.network.extension.setKType
import com.eldero.android.platform.network.request.BaseRequest
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KType
import kotlin.reflect.javaType
import okhttp3.Response

/**
 * Runs the global request interceptor, records the result type, sends the request and converts
 * its response into [type].
 */
@PublishedApi
internal suspend fun <M> BaseRequest.awaitResult(type: KType): M {
    // Must run before buildRequest so the interceptor's changes and the KType tag are in the built
    // request.
    prepare(type)
    val response = okHttpClient.newCall(buildRequest()).await()
    return response.convert(type)
}

/** Like [awaitResult], blocking this thread. */
@PublishedApi
internal fun <M> BaseRequest.executeResult(type: KType): M {
    prepare(type)
    val response = okHttpClient.newCall(buildRequest()).executeListed()
    return response.convert(type)
}

private fun BaseRequest.prepare(type: KType) {
    GNetConfig.requestInterceptor?.interceptor(this)
    okHttpRequest.setKType(type)
}

@OptIn(ExperimentalStdlibApi::class)
@Suppress("UNCHECKED_CAST")
private fun <M> Response.convert(type: KType): M {
    try {
        // The converter comes from the request's tag, or else GNetConfig.converter. type.javaType
        // gives the Type that converters compare against, e.g. String::class.java for a String
        // type.
        return request.converter().onConvert<M>(type.javaType, this) as M
    } catch (e: CancellationException) {
        throw e
    } catch (e: GNetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(this, cause = e)
    }
}
