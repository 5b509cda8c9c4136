package com.eldero.android.platform.network.exception

import okhttp3.Response

/**
 * The downloaded body could not be written to its file.
 */
class DownloadFileException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    tag: Any? = null
) : HttpResponseException(response, message, cause, tag)
