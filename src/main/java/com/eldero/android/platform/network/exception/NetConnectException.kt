package com.eldero.android.platform.network.exception

import okhttp3.Request

/**
 * The connection failed: host unknown, refused, reset or timed out; [cause] says which.
 */
class NetConnectException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : GNetException(request, message, cause)
