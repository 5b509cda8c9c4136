/*
 * Feeds each search result list to SearchResultCollector and suspends while collecting.
 */
package com.eldero.android.app.jim.selector.ui.search

internal suspend fun SelectFromSearchAllFragment.observeListData() {
    viewStates.searchResult.collect(
        SearchResultCollector(
            this
        )
    )
}
