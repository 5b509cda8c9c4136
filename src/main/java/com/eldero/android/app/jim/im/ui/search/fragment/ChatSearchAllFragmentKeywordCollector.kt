/*
 * Takes each new search keyword, scrolls the list to the top and asks the fragment to reload from
 * the first request. A keyword equal to the current one is dropped.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import kotlinx.coroutines.flow.FlowCollector

/**
 * 搜索关键词变更
 */
internal class ChatSearchAllFragmentKeywordCollector(private val fragment: ChatSearchAllFragment) :
    FlowCollector<String> {

    override suspend fun emit(value: String) {
        if (value == fragment.currentKeyword) {
            return
        }
        fragment.currentKeyword = value

        // Only an empty keyword shows loading, clears the list and resets paging to page 1.
        if (value.isEmpty()) {
            // 搜索关键词变更时，显示loading，隐藏列表
            fragment.binding.refreshLayout.showLoading()
            fragment.viewStates.clearList()
            fragment.pageNo = 1
        }
        fragment.binding.rvMessageList.scrollToPosition(0)
        fragment.getData(true)
    }
}
