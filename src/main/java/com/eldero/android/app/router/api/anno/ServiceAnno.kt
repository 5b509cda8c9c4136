package com.eldero.android.app.router.api.anno

import kotlin.reflect.KClass

/**
 * Declares the class as the implementation of the given SPI interfaces.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ServiceAnno(
    vararg val value: KClass<*>,
)
