/*
 * Enumerates the four chat-content categories a setting item can name.
 */
package com.eldero.android.chat.data.bean

import androidx.annotation.Keep

@Keep
enum class ChatContentSettingType {
    FILE,
    IMAGE_AND_VIDEO,
    LINK,
    LIVE_REPLAY,
}
