/*
 * Carries one page of group members together with its paging, search and sort settings, decoded by
 * kotlinx serialization.
 */
package com.eldero.android.app.jim.group.data.model.response

import com.eldero.android.app.jim.base.data.model.group.GroupMemberFromAll
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode as page 1, size 10, ascending order and a null,
 * not empty, member list.
 */
@Serializable
data class GetAllGroupMemberResponse(
    val pageNo : Int = 1,
    val pageSize : Int = 10,
    val totalCount : Int = 0,
    val totalPage : Int = 0,
    val searchText : String = "",
    val sortField : String = "",
    val sortOrder : String = "ASC",
    val list: List<GroupMemberFromAll>? = null
)
