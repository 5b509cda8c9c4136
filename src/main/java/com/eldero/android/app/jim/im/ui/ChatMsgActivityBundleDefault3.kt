/*
 * Fetches a String extra from the activity's intent under the given name, or under the property
 * name when that is null, and otherwise hands back the default.
 */
package com.eldero.android.app.jim.im.ui

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

class ChatMsgActivityBundleDefault3(private val name:String?,private val default: Any?) : Function2<Activity?, KProperty<*>, Any?>  {
    override fun invoke(activity: Activity?, property: KProperty<*>): Any?{
        val key = name ?: property.name

// 根据目标类型选择读取方式

        val value: String? = if (Parcelable::class.java.isAssignableFrom(String::class.java)) {

            activity?.intent?.getParcelableExtra<Parcelable>(key) as? String

        } else {

            activity?.intent?.getSerializableExtra(key) as? String

        }

        // The default may itself be null, so callers can still receive null.
        return value ?: this.default

    }
}
