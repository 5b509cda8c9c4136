/*
 * Property delegate that reads a SelectFromGroupInput extra from the Activity's intent, keyed by
 * name or else the property name, and falls back to defValue when the Activity, intent or extra is
 * missing.
 */
package com.eldero.android.app.jim.selector.ui.group

import android.app.Activity
import android.os.Parcelable
import com.eldero.android.app.jim.base.data.model.contact.SelectFromGroupInput
import kotlin.jvm.functions.Function2
import kotlin.reflect.KProperty

// 从 Intent 中读取 SelectFromGroupInput 的委托，读取不到时使用默认值
class SelectFromGroupBundleDefault(
    private val name: String?,
    private val defValue: SelectFromGroupInput?
) : Function2<Activity?, KProperty<*>, SelectFromGroupInput> {

    override fun invoke(thisRef: Activity?, property: KProperty<*>): SelectFromGroupInput {
        val propertyKey = name ?: property.name

        val value = if (Parcelable::class.java.isAssignableFrom(SelectFromGroupInput::class.java)) {
            // 如果 SelectFromGroupInput 是 Parcelable 的子类型，使用 getParcelableExtra
            thisRef?.intent?.getParcelableExtra<Parcelable>(propertyKey)
        } else {
            // 否则使用 getSerializableExtra
            thisRef?.intent?.getSerializableExtra(propertyKey)
        }

        // A value of another type also yields defValue, since as? gives null.
        return value as? SelectFromGroupInput ?: defValue as SelectFromGroupInput
    }
}
