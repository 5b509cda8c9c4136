/*
 * Two suspend helpers run a POST or GET request on the IO dispatcher, then return to the caller's
 * dispatcher and route the outcome to the request's own callbacks.
 */
package com.eldero.android.jmeeting.http

import com.eldero.android.jmeeting.http.request.GetRequest
import com.eldero.android.jmeeting.http.request.PostRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends [request] off the main thread, then hands its body to the request's success handler, or the
 * error to its fail handler, in the caller's context.
 */
suspend fun startRequest(request: PostRequest) {
    // Every Throwable thrown by the request goes to onFail instead of out of this function.
    val result = try {
        Result.success(withContext(Dispatchers.IO) { request.executeRequest() })
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.fold({ request.onSuccess?.invoke(it) }, { request.onFail?.invoke(it) })
}

suspend fun startRequest(request: GetRequest) {
    val result = try {
        // A null GET body is passed on to onSuccess as an empty string.
        Result.success(withContext(Dispatchers.IO) { request.executeGet() ?: "" })
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.fold({ request.onSuccess?.invoke(it) }, { request.onFail?.invoke(it) })
}
