package com.eldero.android.platform.network.exception

import okhttp3.Response

/**
 * The server refused the request's parameters (status 4xx).
 */
open class RequestParamsException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    tag: Any? = null
) : HttpResponseException(response, message, cause, tag)
