/*
 * The blocking counterpart of the coroutine builders. get and post fill in a request, and execute
 * sends it on the current thread and converts the response into the reified type.
 */
package com.eldero.android.platform.network

import com.eldero.android.platform.network.internal.executeResult
import com.eldero.android.platform.network.request.BaseRequest
import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.request.RequestMethod
import com.eldero.android.platform.network.request.UrlRequest
import kotlin.reflect.typeOf

/**
 * Requests built for running on the calling thread: the builders return the request, and
 * [execute] sends it and converts the response.
 */
object GNetSync {

    @JvmStatic
    @JvmOverloads
    fun get(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): UrlRequest {
        // No group is set here, unlike the coroutine builders; the block runs after path, method
        // and tag, so it can override them.
        return UrlRequest().apply {
            setPath(path)
            method = RequestMethod.GET
            tag(tag)
            block?.invoke(this)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun post(path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null): BodyRequest {
        return BodyRequest().apply {
            setPath(path)
            method = RequestMethod.POST
            tag(tag)
            block?.invoke(this)
        }
    }
}

/** Sends the request on this thread and converts the response into [M]. */
inline fun <reified M> BaseRequest.execute(): M = executeResult(typeOf<M>())
