package com.eldero.android.app.jim.group.data.model.response

import com.eldero.android.app.jim.group.data.model.GroupDetail
import kotlinx.serialization.Serializable

/**
 * 我创建的群 / 我加入的群（groupByMySelf、groupByJoined），one page of groups.
 */
@Serializable
data class GroupListResponse(
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val totalCount: Int = 0,
    val group: List<GroupDetail> = listOf()
)
