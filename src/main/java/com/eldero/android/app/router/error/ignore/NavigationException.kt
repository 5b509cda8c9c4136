package com.eldero.android.app.router.error.ignore

/**
 * A navigation that could not be done: no route, a missing interceptor, no usable Context, or a
 * result that did not match.
 */
class NavigationException(
    message: String? = null,
    cause: Throwable? = null,
) : RuntimeException(message ?: cause?.message, cause)
