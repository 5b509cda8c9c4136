package com.eldero.android.platform.serializer.serialize.delegate

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty

/** A property kept in [kv] (see [SerialDelegate]), read on every access. */
inline fun <reified V : Any> serial(default: V, kv: MMKV? = null, name: String? = null): ReadWriteProperty<Any?, V> =
    SerialDelegate(default, V::class.javaObjectType, { name }, kv)

/** A property kept in [kv] (see [SerialLazyDelegate]), read once. */
inline fun <reified V : Any> serialLazy(default: V, kv: MMKV? = null, name: String? = null): ReadWriteProperty<Any?, V> =
    SerialLazyDelegate(default, V::class.javaObjectType, { name }, kv)

/** A property kept in this store (see [SerialLazyDelegate]), read once. */
inline fun <reified V : Any> MMKV.serialLazy(default: V, name: String? = null): ReadWriteProperty<Any?, V> =
    SerialLazyDelegate(default, V::class.javaObjectType, { name }, this)

/** A property kept in this store (see [SerialDelegate]), read on every access. */
inline fun <reified V : Any> MMKV.serial(default: V, name: String? = null): ReadWriteProperty<Any?, V> =
    SerialDelegate(default, V::class.javaObjectType, { name }, this)
