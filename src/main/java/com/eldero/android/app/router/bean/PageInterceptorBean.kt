package com.eldero.android.app.router.bean

/**
 * A page interceptor of a route, named as registered by the modules; higher priority runs first.
 */
class PageInterceptorBean(
    val priority: Int,
    val name: String,
)
