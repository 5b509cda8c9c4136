package com.eldero.android.app.router.api.anno

/**
 * Declares a route "host/path" (under the default scheme) for an Activity, or for a function that
 * builds the Intent. The named page interceptors run before the target starts.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class RouterAnno(
    val hostAndPath: String = "",
    val interceptorNames: Array<String> = [],
)
