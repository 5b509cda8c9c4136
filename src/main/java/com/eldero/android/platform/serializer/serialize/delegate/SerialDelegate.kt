/*
 * Keeps a property in MMKV and reads it from the store on every access, so writes by other code
 * under the same key show up at once. Store and key resolution is left to SerialStore.
 */
package com.eldero.android.platform.serializer.serialize.delegate

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in MMKV and read from it on every access; [default] when nothing is stored.
 * @param clazz the class the value is read back as
 * @param name the key; null takes the property's
 * @param kv the store; null takes the owner's SerializeConfig store, else the default one
 */
open class SerialDelegate<V>(
    private val default: V,
    clazz: Class<*>,
    name: () -> Any?,
    kv: MMKV?
) : ReadWriteProperty<Any?, V> {

    private val store = SerialStore(clazz, name, kv)

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        // A missing key or a deserialized null gives default.
        return store.read<V>(thisRef, property) ?: default
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // Writing null removes the key, so the next read gives default.
        store.write(thisRef, property, value)
    }
}
