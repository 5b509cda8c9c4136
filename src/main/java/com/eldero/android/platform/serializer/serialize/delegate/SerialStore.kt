/*
 * Settles which store and key each delegated property uses, and reads and writes through the
 * current Serialize hook. Both are recomputed on every call from the owner object passed in.
 */
package com.eldero.android.platform.serializer.serialize.delegate

import com.eldero.android.platform.serializer.Serialize
import com.eldero.android.platform.serializer.serialize.annotation.SerializeConfig
import com.tencent.mmkv.MMKV
import kotlin.reflect.KProperty

/**
 * The store and key of one delegated property: [kv], else the store named by the owner's
 * SerializeConfig, else the default store; the key is [name]'s result, else the owner's class
 * name and the property name.
 */
internal class SerialStore(
    private val clazz: Class<*>,
    private val name: () -> Any?,
    private val kv: MMKV?
) {
    /**
     * The name lambda wins; otherwise the key is the owner's class and the property. For example,
     * a Settings instance with a token property gives "<class name>.token", and a top-level
     * property, where thisRef is null, gives just "token".
     */
    fun key(thisRef: Any?, property: KProperty<*>): String {
        name()?.toString()?.let { return it }
        return if (thisRef == null) property.name else "${thisRef.javaClass.name}.${property.name}"
    }

    fun kv(thisRef: Any?): MMKV {
        kv?.let { return it }
        // The annotation is reflected on each call. An empty mmapID falls back to the default
        // store.
        val config = thisRef?.javaClass?.getAnnotation(SerializeConfig::class.java)
        return if (config != null && config.mmapID.isNotEmpty()) {
            // An empty cryptKey becomes null, which opens the store without a key.
            Serialize.hook.mmkvWithID(config.mmapID, MMKV.SINGLE_PROCESS_MODE, config.cryptKey.ifEmpty { null })
        } else {
            MMKV.defaultMMKV()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <V> read(thisRef: Any?, property: KProperty<*>): V? {
        val key = key(thisRef, property)
        val bytes = kv(thisRef).decodeBytes(key) ?: return null
        return Serialize.hook.deserialize(key, clazz as Class<Any>, bytes) as V?
    }

    fun write(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val key = key(thisRef, property)
        val kv = kv(thisRef)
        // A null value removes the key, so reads return null and the delegates fall back to
        // default.
        if (value == null) kv.removeValueForKey(key)
        else kv.encode(key, Serialize.hook.serialize(key, clazz, value))
    }
}
