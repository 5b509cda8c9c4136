/*
 * Sends each search result emission to the list collector, suspending while it collects.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

/**
 * 搜索结果变更监听
 */
internal suspend fun ChatSearchAllFragment.collectListData() {
    viewStates.searchResult.collect(ChatSearchAllFragmentListCollector(this))
}
