/*
 * Decodes one page of group members. Absent fields fall back to page 1 of size 10 with no totals,
 * and list is null when missing.
 */
package com.eldero.android.app.jim.group.data.model.response

import kotlinx.serialization.Serializable

/**
 * 群成员分页（groupMemberList）
 */
@Serializable
data class GetGroupMemberResponse(
    val pageNo: Int = 1,
    val pageSize: Int = 10,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val list: List<Member>? = null
) {
    @Serializable
    data class Member(
        val id: String = "",
        val name: String = "",
        val icon: String = "",
        val remark: String = "",
        val role: String = ""
    )
}
