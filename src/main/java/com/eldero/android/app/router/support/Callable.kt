/*
 * ServiceManager.get calls get on every lookup, so any caching belongs to the implementation.
 */
package com.eldero.android.app.router.support

/**
 * Supplies a value on demand; the service registry keeps one per SPI and asks it only when the
 * service is first looked up.
 */
fun interface Callable<T> {
    fun get(): T
}
