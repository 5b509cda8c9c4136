package com.eldero.android.platform.network.exception

import okhttp3.Response

/**
 * The server failed (status 5xx) or answered with an error of its own; [errorCode] is the code
 * the server gave.
 */
open class ServerResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    tag: Any? = null,
    val errorCode: String? = null
) : HttpResponseException(response, message, cause, tag)
