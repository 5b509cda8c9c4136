/*
 * Two paged request intents, each with a page number, a page size defaulting to 20, and a group
 * list that starts empty and is filled in the returned copy.
 */
package com.eldero.android.app.jim.group.domain.checkout

import com.eldero.android.app.jim.group.data.model.GroupDetail

sealed class MyGroupIntent {

    data class RequestCreateGroup(
        val pageNo: Int,
        val pageSize: Int = 20,
        val groups: List<GroupDetail> = listOf()
    ) : MyGroupIntent()

    data class RequestJoinedGroup(
        val pageNo: Int,
        val pageSize: Int = 20,
        val groups: List<GroupDetail> = listOf()
    ) : MyGroupIntent()
}
