/*
 * Reads a ChatType intent extra, keyed by the given name or else the property name, and picks the
 * read method by whether ChatType is Parcelable.
 */
package com.eldero.android.app.jim.im.ui

import android.app.Activity
import android.os.Parcelable
import com.eldero.android.app.jim.base.data.model.im.ChatType
import kotlin.reflect.KProperty

class ChatMsgActivityBundleDefault2(private val name:String?,private val default: Any?) : Function2<Activity?, KProperty<*>, Any?>  {
    override fun invoke(activity: Activity?, property: KProperty<*>): Any?{
        val key = name ?: property.name

// 根据目标类型选择读取方式

        val value: ChatType? = if (Parcelable::class.java.isAssignableFrom(ChatType::class.java)) {

            activity?.intent?.getParcelableExtra<Parcelable>(key) as? ChatType

        } else {

            activity?.intent?.getSerializableExtra(key) as? ChatType

        }

        // A null activity, a null intent, a missing key or a value of another type all arrive here
        // as null and yield the default.
        return value ?: this.default

    }
}
