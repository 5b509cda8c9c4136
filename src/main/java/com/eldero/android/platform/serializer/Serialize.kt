/*
 * Holds one process-wide hook through which every MMKV read and write in this package turns values
 * into bytes and opens stores. The hook is looked up at each call, so setting a new one changes
 * later reads and writes but not data already stored.
 */
package com.eldero.android.platform.serializer

import com.tencent.mmkv.MMKV

/**
 * Holds the [SerializeHook] every serial delegate and [MMKV.serialize] call uses.
 */
object Serialize {

    /** The hook in use; the default one unless [setHook] was called. */
    @JvmStatic
    var hook: SerializeHook = object : SerializeHook {}
        private set

    /** Replaces the hook. */
    @JvmStatic
    @JvmName("setSerializeHook")
    fun setHook(hook: SerializeHook) {
        this.hook = hook
    }
}

/** Stores each value under its name; a null value removes the name. */
fun MMKV.serialize(vararg params: Pair<String, Any?>) {
    params.forEach { (name, value) ->
        if (value == null) {
            removeValueForKey(name)
        } else {
            // The value's runtime class is passed as its type.
            encode(name, Serialize.hook.serialize(name, value.javaClass, value))
        }
    }
}

/** The value stored under [name], read as [clazz]; null when there is none. */
@Suppress("UNCHECKED_CAST")
fun <T> MMKV.deserialize(clazz: Class<T>, name: String): T? {
    // A missing key returns null without calling the hook.
    val bytes = decodeBytes(name) ?: return null
    // The cast to Class<Any> meets the hook's non-null bound; the result is cast back unchecked.
    return Serialize.hook.deserialize(name, clazz as Class<Any>, bytes) as T?
}
