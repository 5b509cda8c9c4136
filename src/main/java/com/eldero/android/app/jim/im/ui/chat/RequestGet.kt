/*
 * Suspends a coroutine until a GET request's body arrives as a string, wrapping the library's
 * deferred call.
 */
package com.eldero.android.app.jim.im.ui.chat

import com.eldero.android.platform.network.request.UrlRequest
import com.eldero.android.platform.network.requestGet
import kotlinx.coroutines.CoroutineScope

/**
 * A GET of [path] whose body is returned as text; the network library's requestGet does the work
 * (request building, the global interceptor, conversion and its exceptions).
 */
suspend inline fun CoroutineScope.requestGet(path: String, tag: Any? = null, noinline block: Function1<UrlRequest, kotlin.Unit>? = null): kotlin.String {
    // await suspends until the deferred text is ready; block passes through unchanged to the
    // library call.
    return requestGet<kotlin.String>(path, tag, block).await()
}
