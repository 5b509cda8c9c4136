/*
 * Feeds every selectedList emission into a SelectedListCollector bound to this screen.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

/**
 * 观察已选择列表数据更新。
 */
internal suspend fun SelectFromHierarchy.observeSelectedListStates() {
    selectedStates.selectedList.collect(SelectedListCollector(this))
}
