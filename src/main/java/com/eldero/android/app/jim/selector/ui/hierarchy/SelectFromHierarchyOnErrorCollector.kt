/*
 * Drives the screen's refresh layout from a Boolean error flow: true shows the refresh error
 * state, false switches back to content.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.platform.recyclerviewx.PageRefreshLayout

import kotlinx.coroutines.flow.FlowCollector

class SelectFromHierarchyOnErrorCollector(private val hierarchy: SelectFromHierarchy)
    : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The binding is read on every emission, so it must exist while collection runs.
        val refreshLayout: PageRefreshLayout = hierarchy.binding.refreshLayout
        if (value) refreshLayout.showError(isRefresh = true)
        else refreshLayout.showContent()
    }
}
