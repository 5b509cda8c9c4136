package com.eldero.android.chat.ui.file.setting

import android.app.Activity
import android.os.Parcelable
import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import kotlin.reflect.KProperty

class ChatTypeExtra(private val name: String?, private val defValue: FileSettingChatType?) :
    Function2<Activity?, KProperty<*>, FileSettingChatType> {

    /**
     * With no explicit name, the extra key is the delegated property's name.
     */
    override fun invoke(p1: Activity?, p2: KProperty<*>): FileSettingChatType {
        val extraName = name ?: p2.name
        // Chooses the parcelable or serializable lookup by whether FileSettingChatType is
        // Parcelable.
        val value = if (Parcelable::class.java.isAssignableFrom(FileSettingChatType::class.java)) {
            p1?.intent?.getParcelableExtra<Parcelable>(extraName)
        } else {
            p1?.intent?.getSerializableExtra(extraName)
        }
        // Throws if the extra is missing or of the wrong type and defValue is null.
        return (value as? FileSettingChatType ?: defValue) as FileSettingChatType
    }
}
