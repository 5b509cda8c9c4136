/*
 * Caches a store-backed property in memory after its first read. Writes update both the cache and
 * the store, so later reads skip the store. Changes made to the key by other code are not seen
 * after the first read.
 */
package com.eldero.android.platform.serializer.serialize.delegate

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in MMKV, read once and then held in memory; writes go to memory and MMKV.
 * [default] when nothing is stored. Parameters as for [SerialDelegate].
 */
open class SerialLazyDelegate<V>(
    private val default: V,
    clazz: Class<*>,
    name: () -> Any?,
    kv: MMKV?
) : ReadWriteProperty<Any?, V> {

    private val store = SerialStore(clazz, name, kv)

    @Volatile
    private var loaded = false
    private var value: V? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        if (!loaded) {
            synchronized(this) {
                if (!loaded) {
                    // Runs once under the lock. value is set before the volatile loaded flag, so a
                    // thread that sees loaded also sees value.
                    value = store.read<V>(thisRef, property) ?: default
                    loaded = true
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        synchronized(this) {
            this.value = value
            // Marks the value loaded even before any read, so a set before the first get skips the
            // store read.
            loaded = true
        }
        // The store write happens outside the lock.
        store.write(thisRef, property, value)
    }
}
