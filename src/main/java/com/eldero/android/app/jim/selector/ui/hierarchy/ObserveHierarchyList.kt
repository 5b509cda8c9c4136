/*
 * Feeds every hierarchyList emission into a HierarchyListCollector bound to this screen.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

/**
 * 观察当前层级列表数据更新
 */
internal suspend fun SelectFromHierarchy.observeHierarchyListStates() {
    viewStates.hierarchyList.collect(HierarchyListCollector(this))
}
