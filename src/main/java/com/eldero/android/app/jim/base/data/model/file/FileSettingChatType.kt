/*
 * Two-entry enum tying each chat type to an Int code, parcelled by @Parcelize and serialized
 * through FileSettingChatTypeSerializer.
 */
package com.eldero.android.app.jim.base.data.model.file

import android.os.Parcelable
import com.eldero.android.app.jim.base.data.converter.FileSettingChatTypeSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable(with = FileSettingChatTypeSerializer::class)
enum class FileSettingChatType(val value: Int) : Parcelable {
    GROUP_CHAT(1),
    PRIVATE_CHAT(2);

    /**
     * This valueOf(Int) sits beside the built-in enum valueOf(String), and the argument type picks
     * which one runs.
     */
    companion object {
        // Unknown values fall back to GROUP_CHAT
        fun valueOf(value: Int): FileSettingChatType = when (value) {
            // For example, valueOf(2) gives PRIVATE_CHAT, but valueOf(7) gives GROUP_CHAT, whose
            // value then reads back as 1, not 7.
            1 -> GROUP_CHAT
            2 -> PRIVATE_CHAT
            else -> GROUP_CHAT
        }
    }
}
