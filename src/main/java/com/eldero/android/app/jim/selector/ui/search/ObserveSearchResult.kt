/*
 * Collects search results into a collector bound to this fragment, suspending for as long as
 * collection runs.
 */
package com.eldero.android.app.jim.selector.ui.search

internal suspend fun SelectFromSearchGroupFragment.observeSearchResult() {
    viewStates.searchResult.collect(GroupSearchResultCollector(this))
}
