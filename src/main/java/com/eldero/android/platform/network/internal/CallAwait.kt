/*
 * Connects OkHttp calls to coroutines and to the blocking path. GNetConfig.runningCalls lists each
 * call only while it is in flight, and connection-level IOExceptions become NetConnectException.
 * Entries are weak references, and removal uses the same reference object that was added.
 */
package com.eldero.android.platform.network.internal

import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.exception.GNetException
import com.eldero.android.platform.network.exception.NetConnectException
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * Runs the call, suspending until its response; cancelling the coroutine cancels the call. The
 * call is listed in GNetConfig.runningCalls while it runs, so GNet can cancel it by id or group.
 */
internal suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    val reference = WeakReference(this)
    GNetConfig.runningCalls.add(reference)
    // Registered before enqueue, so a coroutine cancel at any point after this stops the call;
    // resuming an already cancelled continuation has no effect.
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            GNetConfig.runningCalls.remove(reference)
            continuation.resumeWithException(wrapNetworkError(call.request(), e))
        }

        override fun onResponse(call: Call, response: Response) {
            GNetConfig.runningCalls.remove(reference)
            // If the coroutine is cancelled before it takes the response, the response is closed
            // so its connection is released.
            continuation.resume(response) { response.close() }
        }
    })
}

/** Runs the call on this thread, listed in GNetConfig.runningCalls while it runs. */
internal fun Call.executeListed(): Response {
    val reference = WeakReference(this)
    GNetConfig.runningCalls.add(reference)
    try {
        return execute()
    } catch (e: IOException) {
        throw wrapNetworkError(request(), e)
    } finally {
        GNetConfig.runningCalls.remove(reference)
    }
}

/**
 * An error that is already wrapped passes through, and other IOExceptions, such as the one from a
 * cancelled call, stay as they are.
 */
private fun wrapNetworkError(request: Request, e: IOException): IOException = when (e) {
    is GNetException -> e
    is UnknownHostException, is ConnectException, is SocketTimeoutException, is SSLException ->
        NetConnectException(request, e.message, e)
    else -> e
}
