package com.eldero.android.app.router.api.anno

/**
 * Declares the names under which the fragment can be created through the router.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class FragmentAnno(
    vararg val value: String,
)
