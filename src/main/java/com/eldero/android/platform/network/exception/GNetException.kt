/*
 * Root of the library's errors. It extends IOException, so these errors pass through OkHttp
 * callbacks and IOException catch blocks.
 */
package com.eldero.android.platform.network.exception

import java.io.IOException
import okhttp3.Request

/**
 * Base of the errors raised while a request runs; [request] is the request that failed.
 */
open class GNetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause) {

    override fun getLocalizedMessage(): String? {
        // Always names the URL: message timeout gives timeout (url), and an empty message gives
        // just the URL.
        return if (message.isNullOrEmpty()) request.url.toString() else "$message (${request.url})"
    }
}
