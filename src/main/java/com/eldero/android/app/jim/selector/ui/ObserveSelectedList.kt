/*
 * Passes each selected map emission to a SelectedListCollector while collecting.
 */
package com.eldero.android.app.jim.selector.ui

internal suspend fun PersonSelector.observeSelectedList() {
    selectedStates.selectedList.collect(SelectedListCollector(this))
}
