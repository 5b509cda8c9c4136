package com.eldero.android.app.router.api.anno

/**
 * Declares the names by which routes refer to the interceptor.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class InterceptorAnno(
    vararg val value: String,
)
