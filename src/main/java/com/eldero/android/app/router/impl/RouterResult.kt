package com.eldero.android.app.router.impl

/**
 * A navigation that reached its target: the request as the caller built it and the request as it
 * left the interceptors.
 */
class RouterResult(
    val originalRequest: RouterRequest,
    val targetRequest: RouterRequest,
)
