/*
 * Holds a title and drawable icon for one file-editing option.
 */
package com.eldero.android.chat.data.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class EditFileItem(
    val title: String,
    @DrawableRes
    val icon: Int,
)
