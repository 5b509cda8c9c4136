/*
 * Computes a property value on first read and keeps it, including a computed null. A set before
 * the first read means block never runs.
 */
package com.eldero.android.platform.serializer.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property computed by [block] on first read (with the owner as receiver and the property as
 * argument), then held; it can also be set.
 */
fun <T, V> T.lazyField(block: T.(KProperty<*>) -> V): ReadWriteProperty<T, V> = LazyField(block)

private class LazyField<T, V>(private val block: T.(KProperty<*>) -> V) : ReadWriteProperty<T, V> {

    // Sentinel that tells apart "not computed yet" from a stored null.
    private object Unset

    @Volatile
    private var value: Any? = Unset

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // Double-checked locking: the volatile field lets reads skip the lock once a value is set,
        // and the second check inside the lock keeps block to a single run.
        if (value === Unset) {
            synchronized(this) {
                if (value === Unset) value = block(thisRef, property)
            }
        }
        return value as V
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: V) {
        synchronized(this) { this.value = value }
    }
}
