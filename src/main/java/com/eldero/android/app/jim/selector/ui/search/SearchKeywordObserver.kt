/*
 * Suspends while collecting the fragment's activity-level search keyword flow, handing each
 * keyword to a UserSearchKeywordCollector.
 */
package com.eldero.android.app.jim.selector.ui.search

class SearchKeywordObserver(private val fragment: SelectFromSearchUserFragment) {

    suspend fun observe() {
        // 观察搜索关键词，有新的关键词时，重新加载数据
        fragment.activityViewStates.run {
            searchKeyWord.collect(UserSearchKeywordCollector(fragment))
        }
    }

}
