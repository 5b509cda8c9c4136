/*
 * Defines a closed set of group-member operations, each holding its request inputs plus a result
 * field that defaults to false or an empty list until a filled copy is made.
 */
package com.eldero.android.app.jim.group.domain.member

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import com.eldero.android.app.jim.group.data.model.response.GetGroupMemberResponse

sealed class GroupMemberIntent {
    data class InviteGroupMember(val groupId: String, val userIds: String, val organizationIds:String, val result:Boolean = false): GroupMemberIntent()
    data class RemoveMember(val groupId: String, val userId: String, val result:Boolean = false): GroupMemberIntent()
    /**
     * pageNo defaults to 0 but pageSize has no default, so every caller must supply a page size.
     */
    data class GetGroupMember(val groupId: String, val keyword: String, val pageNo: Int = 0, val pageSize: Int, val result:List<GetGroupMemberResponse.Member> = listOf()): GroupMemberIntent()
    data class GetAllGroupMember(val groupId: String, val keyword: String, val result:List<GroupMemberFromAll> = listOf()): GroupMemberIntent()
}
