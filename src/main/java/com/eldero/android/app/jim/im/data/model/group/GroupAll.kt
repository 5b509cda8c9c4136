package com.eldero.android.app.jim.im.data.model.group

import androidx.annotation.DrawableRes

/**
 * The "everyone" entry at the top of the @ member picker: its label, icon and the number of members
 * it stands for.
 */
data class GroupAll(
    val name: String,
    @DrawableRes val icon: Int,
    val memberNum: Int,
    val isSelected: Boolean = false,
)
