/*
 * Resolves a String from the calling activity's intent extras, returning the stored default when
 * the activity, intent or extra is missing or is not a String.
 */
package com.eldero.android.app.jim.im.dev

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import kotlin.reflect.KProperty

/**
 * Reads a property from the activity's intent extras, falling back to the default value.
 */
class BundleStringDefault3(private val name: String?, private val defValue: Any?) :
    Function2<Activity?, KProperty<*>, Any?> {

    override fun invoke(activity: Activity?, property: KProperty<*>): Any? {
        // The explicit name takes priority; a null name makes the property's own name the key.
        val key = this.name ?: property.name
        val intent: Intent? = activity?.intent
        // String is not Parcelable, so the Serializable getter is the branch taken.
        return if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            intent?.getParcelableExtra<Parcelable>(key) as? String
        } else {
            intent?.getSerializableExtra(key) as? String
        } ?: this.defValue
    }
}
