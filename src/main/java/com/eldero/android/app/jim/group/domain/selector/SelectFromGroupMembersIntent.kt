/*
 * Requests sent to the requester, which sends back the same intent copied with its result or
 * success field filled in.
 */
package com.eldero.android.app.jim.group.domain.selector

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll

sealed class SelectFromGroupMembersIntent {

    /**
     * result stays null on the request; a reply always holds a list, empty when none came back.
     */
    data class GetGroupMember(
        val groupId: String,
        val keyword: String,
        val result: List<GroupMemberFromAll>? = null,
    ) : SelectFromGroupMembersIntent()

    /**
     * 转让群聊
     */
    data class TransferGroup(
        val groupId: String,
        val userId: String,
        val success: Boolean = false,
    ) : SelectFromGroupMembersIntent()
}
