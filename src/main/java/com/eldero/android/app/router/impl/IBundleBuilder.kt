/*
 * Declares a fluent builder for an Android Bundle. Each put method takes a key and value and
 * returns T, the implementing type, so calls can be chained and getBundle called at the end. Keys
 * and values are all nullable in the signatures; how nulls are stored is left to implementations.
 */
package com.eldero.android.app.router.impl

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray

import java.io.Serializable
import java.util.ArrayList

/**
 * Bundle的构建器，方便编写数据
 *
 * @param T 传入实现类 CRTP
 */
interface IBundleBuilder<T : IBundleBuilder<T>?> {
    /**
     * @return 构建的Bundle
     */
    fun getBundle(): Bundle?
    fun putBoolean(key: String?, value: Boolean?): T
    /**
     * Returning T rather than IBundleBuilder keeps chains typed to the implementation, e.g.
     * builder.putByte("a", 1).putInt("b", 2).
     */
    fun putByte(key: String?, value: Byte?): T
    fun putChar(key: String?, value: Char?): T
    fun putShort(key: String?, value: Short?): T
    fun putInt(key: String?, value: Int?): T
    fun putLong(key: String?, value: Long?): T
    fun putFloat(key: String?, value: Float?): T
    fun putDouble(key: String?, value: Double?): T
    fun putString(key: String?, value: String?): T
    fun putCharSequence(key: String?, value: CharSequence?): T
    fun putParcelable(key: String?, value: Parcelable?): T
    /**
     * The type parameter P exists because Kotlin arrays are invariant. An Array<MyParcel> is not
     * an Array<Parcelable>, but it is accepted here as Array<P>.
     */
    fun <P : Parcelable> putParcelableArray(key: String?, value: Array<P>?): T
    /**
     * The out projection lets an ArrayList of any Parcelable subtype be passed, for the same
     * reason as putParcelableArray.
     */
    fun putParcelableArrayList(key: String?, value: ArrayList<out Parcelable?>?): T
    fun putSparseParcelableArray(key: String?, value: SparseArray<out Parcelable?>?): T
    fun putIntegerArrayList(key: String?, value: ArrayList<Int>?): T
    fun putStringArrayList(key: String?, value: ArrayList<String?>?): T
    fun putCharSequenceArrayList(key: String?, value: ArrayList<CharSequence?>?): T
    fun putSerializable(key: String?, value: Serializable?): T
    fun putByteArray(key: String?, value: ByteArray?): T
    fun putShortArray(key: String?, value: ShortArray?): T
    fun putCharArray(key: String?, value: CharArray?): T
    fun putFloatArray(key: String?, value: FloatArray?): T
    fun putCharSequenceArray(key: String?, value: Array<CharSequence?>?): T
    fun putBundle(key: String?, value: Bundle?): T
    /**
     * Unlike the other puts, this takes no key; it adds every entry of another Bundle at once.
     */
    fun putAll(bundle: Bundle?): T
    fun putBooleanArray(key: String?, value: BooleanArray?): T
    fun putIntArray(key: String?, value: IntArray?): T
    fun putLongArray(key: String?, value: LongArray?): T
    /**
     * Elements must be non-null Strings here, whereas putCharSequenceArray and putStringArrayList
     * accept null elements.
     */
    fun putStringArray(key: String?, value: Array<String>?): T
    fun putDoubleArray(key: String?, value: DoubleArray?): T
}
