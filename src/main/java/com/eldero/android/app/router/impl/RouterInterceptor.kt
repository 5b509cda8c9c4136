/*
 * Interceptors form a chain started by Router.navigate through InterceptorChain.start. Each one is
 * handed a Chain holding the current request and returns the RouterResult of the navigation.
 */
package com.eldero.android.app.router.impl

/**
 * Runs before a navigation reaches its target. It may wait (a login, a permission), start other
 * navigations, or fail by throwing; it passes the navigation on with chain.proceed(request).
 */
interface RouterInterceptor {

    suspend fun intercept(chain: Chain): RouterResult

    interface Chain {
        /** The request as it reaches this interceptor. */
        fun request(): RouterRequest

        /** Runs the rest of the chain, and finally the target, with request. */
        suspend fun proceed(request: RouterRequest): RouterResult
    }
}
