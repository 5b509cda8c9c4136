package com.eldero.android.app.router.impl.interceptor

import com.eldero.android.app.router.impl.RouterInterceptor

/**
 * A global interceptor, run for every navigation; higher priority runs first.
 */
class InterceptorBean(
    val interceptor: RouterInterceptor,
    val priority: Int = 0,
)
