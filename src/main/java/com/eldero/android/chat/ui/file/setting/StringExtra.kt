/*
 * Property delegate that reads a String extra from the activity's intent, keyed by name or else
 * the property name. It returns defValue when the extra is absent or not a String.
 */
package com.eldero.android.chat.ui.file.setting

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

class StringExtra(private val name: String?, private val defValue: String?) :
    Function2<Activity?, KProperty<*>, String?> {

    override fun invoke(activity: Activity?, property: KProperty<*>): String? {
        val extraName = name ?: property.name
        // String does not implement Parcelable, so the extra is read with getSerializableExtra.
        val value = if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(extraName)
        } else {
            activity?.intent?.getSerializableExtra(extraName)
        }
        return value as? String ?: defValue
    }
}
