/*
 * Gives Navigator and FragmentNavigator one fluent set of put methods over a private Bundle, each
 * returning the concrete builder so calls chain. The type parameter is the subclass itself, for
 * example BundleBuilder<Navigator>, which lets self() cast this and keep the subclass type through
 * a chain. The bundle is only read through getBundle, and Navigator and FragmentNavigator copy it
 * before use, so puts made after navigating do not change a bundle already handed on.
 */
package com.eldero.android.app.router.impl

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import java.io.Serializable
import java.util.ArrayList

/**
 * Collects route parameters into a Bundle for the navigators. A null value of a primitive type is
 * not put; a null object value is put as null.
 */
@Suppress("UNCHECKED_CAST")
abstract class BundleBuilder<T : IBundleBuilder<T>> : IBundleBuilder<T> {

    /**
     * There is one bundle per builder for its whole lifetime; a repeated put under the same key
     * overwrites the earlier value, so the last value wins.
     */
    private val mBundle = Bundle()

    /**
     * This unchecked cast holds only while a subclass passes itself as T, as Navigator and
     * FragmentNavigator do.
     */
    private fun self(): T = this as T

    override fun getBundle(): Bundle = mBundle

    /**
     * Boxed primitives let callers pass a nullable value: putInt with null leaves the key absent,
     * so a reader gets its own default instead of a stored value.
     */
    override fun putBoolean(key: String?, value: Boolean?): T = self().also { if (value != null) mBundle.putBoolean(key, value) }
    override fun putByte(key: String?, value: Byte?): T = self().also { if (value != null) mBundle.putByte(key, value) }
    override fun putChar(key: String?, value: Char?): T = self().also { if (value != null) mBundle.putChar(key, value) }
    override fun putShort(key: String?, value: Short?): T = self().also { if (value != null) mBundle.putShort(key, value) }
    override fun putInt(key: String?, value: Int?): T = self().also { if (value != null) mBundle.putInt(key, value) }
    override fun putLong(key: String?, value: Long?): T = self().also { if (value != null) mBundle.putLong(key, value) }
    override fun putFloat(key: String?, value: Float?): T = self().also { if (value != null) mBundle.putFloat(key, value) }
    override fun putDouble(key: String?, value: Double?): T = self().also { if (value != null) mBundle.putDouble(key, value) }
    /**
     * Object values are put even when null: putString("id", null) leaves "id" present and clears
     * any earlier value. Because containsKey is then true, a query parameter "id" in Navigator's
     * url is not copied in.
     */
    override fun putString(key: String?, value: String?): T = self().also { mBundle.putString(key, value) }
    override fun putCharSequence(key: String?, value: CharSequence?): T = self().also { mBundle.putCharSequence(key, value) }
    override fun putParcelable(key: String?, value: Parcelable?): T = self().also { mBundle.putParcelable(key, value) }
    override fun <P : Parcelable> putParcelableArray(key: String?, value: Array<P>?): T =
        self().also { mBundle.putParcelableArray(key, value) }
    override fun putParcelableArrayList(key: String?, value: ArrayList<out Parcelable?>?): T =
        self().also { mBundle.putParcelableArrayList(key, value) }
    override fun putSparseParcelableArray(key: String?, value: SparseArray<out Parcelable?>?): T =
        self().also { mBundle.putSparseParcelableArray(key, value) }
    override fun putIntegerArrayList(key: String?, value: ArrayList<Int>?): T = self().also { mBundle.putIntegerArrayList(key, value) }
    override fun putStringArrayList(key: String?, value: ArrayList<String?>?): T = self().also { mBundle.putStringArrayList(key, value) }
    override fun putCharSequenceArrayList(key: String?, value: ArrayList<CharSequence?>?): T =
        self().also { mBundle.putCharSequenceArrayList(key, value) }
    override fun putSerializable(key: String?, value: Serializable?): T = self().also { mBundle.putSerializable(key, value) }
    override fun putByteArray(key: String?, value: ByteArray?): T = self().also { mBundle.putByteArray(key, value) }
    override fun putShortArray(key: String?, value: ShortArray?): T = self().also { mBundle.putShortArray(key, value) }
    override fun putCharArray(key: String?, value: CharArray?): T = self().also { mBundle.putCharArray(key, value) }
    override fun putFloatArray(key: String?, value: FloatArray?): T = self().also { mBundle.putFloatArray(key, value) }
    override fun putCharSequenceArray(key: String?, value: Array<CharSequence?>?): T =
        self().also { mBundle.putCharSequenceArray(key, value) }
    override fun putBundle(key: String?, value: Bundle?): T = self().also { mBundle.putBundle(key, value) }
    /**
     * A null bundle is skipped; otherwise every key is copied in, overwriting existing keys of the
     * same name.
     */
    override fun putAll(bundle: Bundle?): T = self().also { if (bundle != null) mBundle.putAll(bundle) }
    override fun putBooleanArray(key: String?, value: BooleanArray?): T = self().also { mBundle.putBooleanArray(key, value) }
    override fun putIntArray(key: String?, value: IntArray?): T = self().also { mBundle.putIntArray(key, value) }
    override fun putLongArray(key: String?, value: LongArray?): T = self().also { mBundle.putLongArray(key, value) }
    override fun putStringArray(key: String?, value: Array<String>?): T = self().also { mBundle.putStringArray(key, value) }
    override fun putDoubleArray(key: String?, value: DoubleArray?): T = self().also { mBundle.putDoubleArray(key, value) }
}
