/*
 * Group id, name, icon, member count and state with defaults; @Keep retains it through shrinking.
 */
package com.eldero.android.app.jim.base.data.model.db.user

import androidx.annotation.Keep

@Keep
data class GroupNameAndIcon(
    val groupId: String = "",
    val groupName: String = "",
    val groupIcon: String = "",
    val groupMemberCount: Int = 0,
    val groupState: Int = 0
)
