package com.eldero.android.app.jim.selector.ui.search

/**
 * Suspends while the shared selection map keeps emitting.
 */
internal suspend fun SelectFromSearchGroupFragment.observeSelectedList() {
    selectedStates.selectedList.collect(GroupSelectedListCollector(this))
}
