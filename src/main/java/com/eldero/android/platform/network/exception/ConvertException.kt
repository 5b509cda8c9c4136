package com.eldero.android.platform.network.exception

import okhttp3.Response

/**
 * The response could not be converted into the requested type.
 */
open class ConvertException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    tag: Any? = null
) : HttpResponseException(response, message, cause, tag)
