/*
 * Reads a String intent extra for a delegated Activity property and returns a default when it is
 * absent.
 */
package com.eldero.android.app.jim.group.ui.setting

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

internal class GroupChatSettingBundleExtraReader(
    private val name: String?,
    private val defValue: Any?
) : (Activity?, KProperty<*>) -> Any? {
    override fun invoke(thisRef: Activity?, property: KProperty<*>): Any? {
        // With a null name, the property's own name is the key, so a property named groupId reads
        // the extra "groupId".
        val n = name ?: property.name
        val value = when {
            // String does not implement Parcelable, so this check is false and the value comes
            // from getSerializableExtra.
            Parcelable::class.java.isAssignableFrom(String::class.java) -> thisRef?.intent?.getParcelableExtra<Parcelable>(n) as? String
            else -> thisRef?.intent?.getSerializableExtra(n) as? String
        }
        // A null activity, a missing extra or a non-String value all yield defValue.
        return value ?: defValue
    }
}
