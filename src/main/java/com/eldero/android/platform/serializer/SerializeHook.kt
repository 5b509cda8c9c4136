/*
 * Supplies default conversions between values and bytes, plus opening stores, which a custom hook
 * can override in part. Values are written by checking Parcelable before Serializable, so a class
 * implementing both is written as a parcel. Reading picks the decoder from the declared type, not
 * from the bytes. Reads therefore match writes only when the declared type's kind agrees with the
 * written value's.
 */
package com.eldero.android.platform.serializer

import android.os.Parcel
import android.os.Parcelable
import com.tencent.mmkv.MMKV
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * How values are turned into bytes for MMKV and back, and how a store is opened. The defaults
 * write Parcelable values as parcels and Serializable ones with Java serialization; a hook set
 * through [Serialize.setHook] can handle other types (e.g. as JSON) and call these for the rest.
 */
interface SerializeHook {

    /** The bytes of [data], declared as [type], stored under [name]. */
    fun <T> serialize(name: String, type: Class<T>, data: Any): ByteArray? {
        return when (data) {
            is Parcelable -> {
                // The parcel comes from a pool; the finally returns it even if writing throws.
                val parcel = Parcel.obtain()
                try {
                    data.writeToParcel(parcel, 0)
                    parcel.marshall()
                } finally {
                    parcel.recycle()
                }
            }
            is Serializable -> ByteArrayOutputStream().use { bytes ->
                ObjectOutputStream(bytes).use { it.writeObject(data) }
                bytes.toByteArray()
            }
            else -> throw IllegalArgumentException("$name: ${data.javaClass.name} is neither Parcelable nor Serializable; set a SerializeHook for it")
        }
    }

    /** The value of [type] read back from [bytes] stored under [name]. */
    fun <T : Any> deserialize(name: String, type: Class<T>, bytes: ByteArray): Any? {
        // Only a Parcelable declared type is read as a parcel; any other type is read with Java
        // deserialization.
        return if (Parcelable::class.java.isAssignableFrom(type)) {
            val parcel = Parcel.obtain()
            try {
                parcel.unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the position at the end, so reading would start past the data
                // without this reset.
                parcel.setDataPosition(0)
                // Reads the class's static CREATOR by reflection; a type without that field throws
                // here.
                val creator = type.getField("CREATOR").get(null) as Parcelable.Creator<*>
                creator.createFromParcel(parcel)
            } finally {
                parcel.recycle()
            }
        } else {
            ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() }
        }
    }

    /** Opens the store [mmapID] (the default store when null). */
    fun mmkvWithID(mmapID: String?, mode: Int, cryptKey: String?): MMKV {
        // Mode and cryptKey apply only to named stores; the default store ignores them.
        return if (mmapID == null) MMKV.defaultMMKV() else MMKV.mmkvWithID(mmapID, mode, cryptKey)
    }
}
