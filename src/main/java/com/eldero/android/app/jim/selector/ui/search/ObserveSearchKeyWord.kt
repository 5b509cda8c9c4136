/*
 * Feeds each activity-level search keyword to SearchKeyWordCollector and suspends while
 * collecting.
 */
package com.eldero.android.app.jim.selector.ui.search

internal suspend fun SelectFromSearchAllFragment.observeSearchKeyWord() {
    activityViewStates.searchKeyWord.collect(SearchKeyWordCollector(this))
}
