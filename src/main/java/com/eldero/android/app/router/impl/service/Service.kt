package com.eldero.android.app.router.impl.service

import kotlin.reflect.KClass

/**
 * The implementation registered for the SPI interface tClass, or null when none is registered.
 */
fun <T : Any> service(tClass: KClass<T>, name: String = ""): T? = ServiceManager.get(tClass, name)

/**
 * Same lookup as service(T::class).
 */
inline fun <reified T : Any> service(name: String = ""): T? = ServiceManager.get(T::class, name)

/**
 * Same lookup as service(this).
 */
@JvmName("serviceOf")
fun <T : Any> KClass<T>.service(name: String = ""): T? = ServiceManager.get(this, name)
