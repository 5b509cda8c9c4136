/*
 * Intent to fetch a group's members filtered by keyword. result is null by default, so the reply
 * can carry the member list in a copy.
 */
package com.eldero.android.app.jim.ding.domain

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll

sealed class DingSelectorInGroupIntent {
    data class GetAllGroupMember(
        val groupId: String,
        val keyword: String,
        val result: List<GroupMemberFromAll>? = null
    ) : DingSelectorInGroupIntent()
}
