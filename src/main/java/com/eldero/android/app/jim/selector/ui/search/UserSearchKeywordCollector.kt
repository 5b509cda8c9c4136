/*
 * Handles each search keyword emitted for the user search fragment. It skips repeats and stores
 * the new keyword on the fragment. For an empty keyword it also resets the list and paging. It
 * then scrolls to the top and asks the fragment to load data.
 */
package com.eldero.android.app.jim.selector.ui.search

import kotlinx.coroutines.flow.FlowCollector

class UserSearchKeywordCollector(private val fragment: SelectFromSearchUserFragment) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        // Repeated keywords are dropped, so retyping the same text does not reload or scroll.
        if (value == fragment.currentKeyword) return
        // Stored before any loading, so the equality check above drops the next emission of this
        // same value.
        fragment.currentKeyword = value
        // 如果关键词为空，清除数据，显示默认正在加载状态
        if (value.isEmpty()) {
            fragment.binding.run { refreshLayout.showLoading() }
            fragment.viewStates.clearList()
            // Paging restarts only for an empty keyword; other keywords keep pageNo as it stands.
            fragment.pageNo = 1
        }
        // 重新加载数据
        fragment.binding.rvSelector.scrollToPosition(0)
        fragment.getData()
    }

}
