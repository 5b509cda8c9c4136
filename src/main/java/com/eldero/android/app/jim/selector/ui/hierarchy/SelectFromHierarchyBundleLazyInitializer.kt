/*
 * Reads an ArrayList from a fragment's arguments as a delegated property getter, keyed by the
 * given name or else by the property's name.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import android.os.Parcelable

import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

class SelectFromHierarchyBundleLazyInitializer(private val name: String?) :
    (Fragment?, KProperty<*>) -> ArrayList<Any> {
    override fun invoke(thisRef: Fragment?, property: KProperty<*>): ArrayList<Any> {
        // The argument key falls back to the delegated property's name
        val keyName = name ?: property.name
        val list =
            if (Parcelable::class.java.isAssignableFrom(ArrayList::class.java))
                thisRef?.arguments?.getParcelable<Parcelable>(keyName)?.let { it as? ArrayList<Any> }
            else thisRef?.arguments?.getSerializable(keyName)?.let { it as? ArrayList<Any> }
        // A missing key, an absent fragment or a stored value that is not an ArrayList all yield a
        // new empty list, so callers never see null.
        return list ?: ArrayList()
    }
}
