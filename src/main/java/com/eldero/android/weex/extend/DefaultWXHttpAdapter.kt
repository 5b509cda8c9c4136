/*
 * Carries out Weex's HTTP requests over OkHttp. sendRequest reports the start and builds the
 * request from the WXRequest's headers, method and body. It then runs the call asynchronously with
 * a per-request overall timeout. Headers, byte count and a WXResponse go back through the
 * listener, and failures before or during the call finish with status "-1".
 */
package com.eldero.android.weex.extend

import com.taobao.weex.adapter.IWXHttpAdapter
import com.taobao.weex.common.WXRequest
import com.taobao.weex.common.WXResponse
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * The Weex engine's network access (bundles, the stream module) over OkHttp. The request's
 * paramMap becomes headers; the answer carries the status as text, the body bytes and the headers.
 */
class DefaultWXHttpAdapter : IWXHttpAdapter {

    /**
     * Built lazily once. Each request derives a client from it with newBuilder, so the per-call
     * timeout applies without changing this client, while the connection pool and dispatcher stay
     * shared.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    override fun sendRequest(request: WXRequest, listener: IWXHttpAdapter.OnHttpListener?) {
        listener?.onHttpStart()
        // url throws IllegalArgumentException for an unparsable URL, which ends the request at
        // once with -1 and the URL in the message.
        val builder = try {
            Request.Builder().url(request.url)
        } catch (e: IllegalArgumentException) {
            listener?.onHttpFinish(failure("-1", "bad url: ${request.url}"))
            return
        }
        // header replaces any earlier value under the same name.
        request.paramMap?.forEach { (key, value) -> builder.header(key, value) }
        val method = (request.method ?: "GET").uppercase()
        if (method == "GET" || method == "HEAD") {
            // OkHttp rejects a body on GET and HEAD, so none is attached.
            builder.method(method, null)
        } else {
            // The media type comes from a Content-Type entry in paramMap, else form-urlencoded; an
            // unparsable type becomes a null media type.
            val contentType = request.paramMap?.get("Content-Type") ?: "application/x-www-form-urlencoded"
            // A null body is sent as an empty string, so a POST without a body still carries zero
            // bytes.
            builder.method(method, (request.body ?: "").toRequestBody(contentType.toMediaTypeOrNull()))
        }
        // callTimeout bounds the whole call, and any timeoutMs below 1000, including 0, is raised
        // to 1000 ms.
        val call = client.newBuilder()
            .callTimeout(request.timeoutMs.toLong().coerceAtLeast(1000L), TimeUnit.MILLISECONDS)
            .build()
            .newCall(builder.build())
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Connection failures, timeouts and cancels all arrive here and are reported with
                // status -1 and the exception text.
                listener?.onHttpFinish(failure("-1", e.toString()))
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the body has been read.
                response.use {
                    val headers = it.headers.toMultimap()
                    listener?.onHeadersReceived(it.code, headers)
                    // The whole body is read into memory, and progress is reported once with its
                    // total size.
                    val bytes = it.body?.bytes() ?: ByteArray(0)
                    listener?.onHttpResponseProgress(bytes.size)
                    val result = WXResponse()
                    result.statusCode = it.code.toString()
                    result.originalData = bytes
                    result.headers = headers
                    // Non-2xx replies still deliver body and headers, with errorCode set as well:
                    // a 404 gives statusCode and errorCode "404".
                    if (!it.isSuccessful) {
                        result.errorCode = it.code.toString()
                        result.errorMsg = it.message
                    }
                    listener?.onHttpFinish(result)
                }
            }
        })
    }

    private fun failure(code: String, message: String) = WXResponse().apply {
        statusCode = code
        errorCode = code
        errorMsg = message
    }
}
