/*
 * Reacts to a new search keyword: an empty one clears the list and resets paging to page 1, and
 * each new keyword scrolls to the top and refetches.
 */
package com.eldero.android.app.jim.selector.ui.search

import kotlinx.coroutines.flow.FlowCollector

/**
 * 标题搜索框变化
 */
internal class SearchKeyWordCollector(private val fragment: SelectFromSearchAllFragment) :
    FlowCollector<String> {
    override suspend fun emit(keyword: String) {
        // Comparing before storing keeps a re-emitted keyword from triggering another fetch.
        if (keyword == fragment.currentKeyword) return

        fragment.currentKeyword = keyword

        if (keyword.isEmpty()){
            fragment.binding.refreshLayout.showLoading(null, false)
            fragment.viewStates.clearList()
            fragment.pageNo = 1
        }
        fragment.binding.rvSelector.scrollToPosition(0)
        fragment.getData()
    }
}
