/*
 * Coroutine request builders. Each verb picks a UrlRequest or BodyRequest and hands it to
 * gnetRequest, which fills the request in on the IO dispatcher and resolves it into M.
 */
package com.eldero.android.platform.network

import com.eldero.android.platform.network.internal.GNetDeferred
import com.eldero.android.platform.network.internal.awaitResult
import com.eldero.android.platform.network.request.BaseRequest
import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.request.RequestMethod
import com.eldero.android.platform.network.request.UrlRequest
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

// Requests started in a coroutine scope. Each runs on the IO dispatcher under its own supervisor
// job, so a failure surfaces at await() instead of cancelling the scope; the request's group is the
// scope's exception handler, so cancelling the scope cancels its requests.

inline fun <reified M> CoroutineScope.requestGet(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = gnetRequest(UrlRequest(), RequestMethod.GET, path, tag, block)

inline fun <reified M> CoroutineScope.requestPost(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = gnetRequest(BodyRequest(), RequestMethod.POST, path, tag, block)

inline fun <reified M> CoroutineScope.requestPut(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = gnetRequest(BodyRequest(), RequestMethod.PUT, path, tag, block)

/**
 * DELETE is built as a BodyRequest like POST and PUT, so it can carry a body; GET and HEAD use
 * UrlRequest.
 */
inline fun <reified M> CoroutineScope.requestDelete(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = gnetRequest(BodyRequest(), RequestMethod.DELETE, path, tag, block)

inline fun <reified M> CoroutineScope.requestHead(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = gnetRequest(UrlRequest(), RequestMethod.HEAD, path, tag, block)

@PublishedApi
internal inline fun <reified M, R : BaseRequest> CoroutineScope.gnetRequest(
    request: R,
    method: RequestMethod,
    path: String,
    tag: Any?,
    noinline block: (R.() -> Unit)?
): Deferred<M> = GNetDeferred(async(Dispatchers.IO + SupervisorJob()) {
    // Throws at once if the job was cancelled before it started, so nothing is built or sent.
    ensureActive()
    request.setPath(path)
    request.method = method
    // Inherited from the calling scope; a scope without an exception handler passes null here.
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    // The caller's block runs last, so it can override the path, method, group or tag set above.
    block?.invoke(request)
    // Passes M's full type with generics included, such as List<User>.
    request.awaitResult<M>(typeOf<M>())
})
