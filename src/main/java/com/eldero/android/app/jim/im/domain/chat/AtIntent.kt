/*
 * Describes a group-member search by keyword; result stays null until the handler fills it.
 */
package com.eldero.android.app.jim.im.domain.chat

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll

sealed class AtIntent {
    data class GetAllGroupMember(
        val groupId: String,
        val keyword: String,
        val result: List<GroupMemberFromAll>? = null,
    ) : AtIntent()
}
