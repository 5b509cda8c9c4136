package com.eldero.android.platform.network.exception

import okhttp3.Request

/**
 * The cache mode asked for a cached response and there was none (or it had expired).
 */
class NoCacheException(
    request: Request,
    message: String? = null,
    cause: Throwable? = null
) : GNetException(request, message, cause)
