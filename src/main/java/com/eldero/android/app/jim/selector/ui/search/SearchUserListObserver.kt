/*
 * Suspends while collecting the fragment's search result flow, handing each emission to
 * SearchUserListCollector.
 */
package com.eldero.android.app.jim.selector.ui.search

class SearchUserListObserver(private val fragment: SelectFromSearchUserFragment) {

    suspend fun observe() {
        // 观察联系人数据，根据 item 更新各个 item 的选中状态
        fragment.viewStates.run {
            searchResult.collect(SearchUserListCollector(fragment))
        }
    }

}
