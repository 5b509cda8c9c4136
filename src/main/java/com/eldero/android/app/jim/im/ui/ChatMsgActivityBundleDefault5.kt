/*
 * Reads a Long intent extra for a delegated property, keyed by the name or the property name, and
 * falls back to the default, throwing when both are null.
 */
package com.eldero.android.app.jim.im.ui

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

class ChatMsgActivityBundleDefault5(private val name:String?,private val default: Any?) : Function2<Activity?, KProperty<*>, Any?>  {
    override fun invoke(activity: Activity?, property: KProperty<*>): Any?{
        val key = name ?: property.name

// 根据目标类型选择读取方式

        val value: Long? = if (Parcelable::class.java.isAssignableFrom(Long::class.javaObjectType)) {

            activity?.intent?.getParcelableExtra<Parcelable>(key) as? Long

        } else {

            // java.lang.Long is not Parcelable, so the boxed value is always read as a
            // Serializable.
            activity?.intent?.getSerializableExtra(key) as? Long

        }

        return value ?: this.default ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Long")

    }
}
