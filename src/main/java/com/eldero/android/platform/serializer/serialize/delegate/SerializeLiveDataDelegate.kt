/*
 * Exposes a store-backed MutableLiveData whose value starts as the stored one. The first access
 * builds one LiveData and caches it; later accesses get the same object. The overrides store every
 * set or posted value before LiveData delivers it.
 */
package com.eldero.android.platform.serializer.serialize.delegate

import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A MutableLiveData whose value is kept in MMKV: it starts with the stored value ([default] when
 * there is none) and every value set or posted is stored. Parameters as for [SerialDelegate].
 */
open class SerializeLiveDataDelegate<V>(
    private val default: V,
    clazz: Class<*>,
    name: () -> Any?,
    kv: MMKV?
) : ReadOnlyProperty<Any?, MutableLiveData<V>> {

    private val store = SerialStore(clazz, name, kv)
    private var liveData: MutableLiveData<V>? = null

    @Synchronized
    override fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<V> {
        // The cache is per delegate. The thisRef and property of the first access stay captured in
        // the LiveData.
        liveData?.let { return it }
        val initial = store.read<V>(thisRef, property) ?: default
        return object : MutableLiveData<V>(initial) {
            override fun setValue(value: V) {
                // Storing first means the key already holds the value when observers are notified.
                store.write(thisRef, property, value)
                super.setValue(value)
            }

            override fun postValue(value: V) {
                // Stored right away on the calling thread, although LiveData applies a posted
                // value later on the main thread.
                store.write(thisRef, property, value)
                super.postValue(value)
            }
        }.also { liveData = it }
    }
}
