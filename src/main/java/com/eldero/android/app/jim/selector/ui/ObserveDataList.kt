/*
 * Passes each viewStates data list emission to a DataListCollector while collecting.
 */
package com.eldero.android.app.jim.selector.ui

internal suspend fun PersonSelector.observeDataList() {
    viewStates.dataList.collect(DataListCollector(this))
}
