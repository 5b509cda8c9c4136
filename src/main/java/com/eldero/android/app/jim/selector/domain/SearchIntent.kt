/*
 * Search requests for people or groups, each with a keyword and page, sent to the requester and
 * returned as a copy with results filled in.
 */
package com.eldero.android.app.jim.selector.domain

import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.app.jim.selector.data.model.SearchUserResult

/**
 * result stays empty on a request; only the copy sent back carries the matches.
 */
sealed class SearchIntent {
    // 搜索个人
    data class SearchUser(
        val keyword: String,
        val pageNo: Int,
        val pageSize: Int,
        val result: List<SearchUserResult> = emptyList(),
    ) : SearchIntent()

    // 搜索群组
    data class SearchGroup(
        val keyword: String,
        val pageNo: Int,
        val pageSize: Int,
        val result: List<SearchGroupResult> = emptyList(),
    ) : SearchIntent()
}
