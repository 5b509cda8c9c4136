/*
 * Reacts to each new search keyword by updating the fragment's search state, scrolling the list to
 * the top and requesting data.
 */
package com.eldero.android.app.jim.selector.ui.search

import kotlinx.coroutines.flow.FlowCollector

internal class KeywordCollector(
    private val fragment: SelectFromSearchGroupFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // An emitted keyword equal to the current one is dropped, so getData is not called again
        // for it.
        if (value ==fragment.currentKeyword) return

        fragment.currentKeyword = value
        // An empty keyword shows loading, clears the list and restarts at page 1; a non-empty
        // keyword leaves pageNo unchanged.
        if (value.isEmpty()) {
            fragment.binding.refreshLayout.showLoading()
            fragment.viewStates.clearList()
            fragment.pageNo = 1
        }
        fragment.binding.rvSelector.scrollToPosition(0)
        fragment.getData()
    }
}
