package com.eldero.android.platform.network.exception

import okhttp3.Response

/**
 * An error about a response that arrived; [tag] is whatever the converter attaches.
 */
open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null
) : GNetException(response.request, message, cause)
