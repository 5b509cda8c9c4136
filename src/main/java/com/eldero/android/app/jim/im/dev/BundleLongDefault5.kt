/*
 * Resolves a Long from the calling activity's intent extras, falling back to the stored default
 * when the activity, intent or matching extra is missing.
 */
package com.eldero.android.app.jim.im.dev

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import kotlin.reflect.KProperty

/**
 * Reads a property from the activity's intent extras, falling back to the default value.
 */
class BundleLongDefault5(private val name: String?, private val defValue: Any?) :
    Function2<Activity?, KProperty<*>, Any> {

    /**
     * Unlike the other readers, this one never returns null: if both the extra and defValue are
     * null, the throw ends the call.
     */
    override fun invoke(activity: Activity?, property: KProperty<*>): Any {
        val key = this.name ?: property.name
        val intent: Intent? = activity?.intent
        // java.lang.Long does not implement Parcelable, so the serializable branch is the one that
        // runs.
        return if (Parcelable::class.java.isAssignableFrom(Long::class.javaObjectType)) {
            intent?.getParcelableExtra<Parcelable>(key) as? Long
        } else {
            intent?.getSerializableExtra(key) as? Long
        } ?: this.defValue
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")
    }
}
