package com.eldero.android.app.router.api.anno.router

/**
 * Marks an interface whose functions each describe one navigation; its generated implementation
 * (`<Name>RouterApiGenerated`) is reached through routeApi(Name::class).
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class RouterApiAnno

/** The "host/path" a RouterApi function navigates to. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class HostAndPathAnno(val value: String)

/** Makes a RouterApi function wait for the target's result and require the given result code. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class NavigateAnno(val resultCodeMatch: Int = Int.MIN_VALUE)

/** Starts the target for a result; the default value picks a free request code. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class RequestCodeAnno(val value: Int = Int.MIN_VALUE)

/** Passes the parameter as a route parameter, under its own name unless given here. */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
annotation class ParameterAnno(val value: String = "")
