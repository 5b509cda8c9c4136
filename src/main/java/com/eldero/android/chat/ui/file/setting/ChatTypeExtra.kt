/*
 * Property delegate that reads a FileSettingChatType extra from the activity's intent. The key is
 * name, or the property name when name is null, and the delegate falls back to defValue.
 */
package com.eldero.android.chat.ui.file.setting

import android.app.Activity
import android.os.Parcelable
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import kotlin.reflect.KProperty

class ChatTypeExtra(private val name: String?, private val defValue: FileSettingChatType?) :
    Function2<Activity?, KProperty<*>, FileSettingChatType> {

    override fun invoke(activity: Activity?, property: KProperty<*>): FileSettingChatType {
        val extraName = name ?: property.name
        val value = if (Parcelable::class.java.isAssignableFrom(FileSettingChatType::class.java)) {
            activity?.intent?.getParcelableExtra<Parcelable>(extraName)
        } else {
            activity?.intent?.getSerializableExtra(extraName)
        }
        // If the extra can be missing or of another type, defValue must be non-null, or this cast
        // throws.
        return (value as? FileSettingChatType ?: defValue) as FileSettingChatType
    }
}
