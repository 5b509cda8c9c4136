package com.eldero.android.platform.network.exception

/**
 * The request URL could not be parsed (a relative path with no base URL set, a bad scheme...).
 */
class URLParseException(
    val url: String?,
    cause: Throwable? = null
) : IllegalArgumentException("Invalid URL: $url", cause)
