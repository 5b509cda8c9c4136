/*
 * Feeds each selected-item map to SelectedListCollector and suspends while collecting it.
 */
package com.eldero.android.app.jim.selector.ui.search

internal suspend fun SelectFromSearchAllFragment.observeSelectedList() {
    selectedStates.selectedList.collect(
        SelectedListCollector(
            this
        )
    )
}
