/*
 * Reads a PersonSelectorScene from the launching Intent of an Activity, keyed by the explicit name
 * or else the property name. If the extra is missing, or has the wrong type, it falls back to
 * defValue, which must then hold a non-null scene.
 */
package com.eldero.android.app.jim.selector.ui

import android.app.Activity
import android.os.Parcelable

import com.eldero.android.app.jim.base.data.model.selector.PersonSelectorScene

import java.io.Serializable

import kotlin.reflect.KProperty

class PersonSelectorBundleDefault(
    private val name: String?,
    private val defValue: Any?
): Function2<Activity?, KProperty<*>, Any?> {

    override fun invoke(thisRef: Activity?, property: KProperty<*>): Any? {
        return (name?:property.name).let {
            // The scene type decides how the extra is read: as a Parcelable if it implements
            // Parcelable, otherwise as a Serializable.
            if (Parcelable::class.java.isAssignableFrom(PersonSelectorScene::class.java)) {
                thisRef?.intent?.getParcelableExtra<Parcelable>(it) as? PersonSelectorScene
            } else {
                thisRef?.intent?.getSerializableExtra(it) as? PersonSelectorScene
            }
        }?: (defValue as PersonSelectorScene)

    }
}
