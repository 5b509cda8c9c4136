/*
 * Maps each SPI class plus a name to a Callable in one concurrent map. register and unregister
 * must use the same pair. get calls the Callable on every lookup, so whether one instance is
 * reused is up to the Callable.
 */
package com.eldero.android.app.router.impl.service

import com.eldero.android.app.router.support.Callable
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * Registry of SPI implementations, keyed by the SPI interface and a name ("" for the default one).
 * Each entry holds a Callable, so an implementation is built only when first asked for (the
 * generated modules pass a SingletonCallable, which then keeps that one instance).
 */
object ServiceManager {

    private val serviceMap = ConcurrentHashMap<String, Callable<*>>()

    /**
     * Class name and name are joined directly: PermissionSpi with "" gives its bare class name,
     * and with "pay" the class name followed by "pay".
     */
    private fun key(tClass: KClass<*>, name: String) = tClass.java.name + name

    fun <T : Any> register(tClass: KClass<T>, name: String = "", callable: Callable<out T>) {
        serviceMap[key(tClass, name)] = callable
    }

    fun unregister(tClass: KClass<*>, name: String = "") {
        serviceMap.remove(key(tClass, name))
    }

    /**
     * The implementation registered for tClass under name, or null when there is none.
     */
    operator fun <T : Any> get(tClass: KClass<T>, name: String = ""): T? {
        val callable = serviceMap[key(tClass, name)] ?: return null
        // A value that is not a T makes the cast throw ClassCastException.
        return tClass.java.cast(callable.get())
    }
}
