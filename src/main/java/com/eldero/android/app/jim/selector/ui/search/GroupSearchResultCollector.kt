/*
 * Collects group search results for SelectFromSearchGroupFragment and switches its refresh layout
 * between the empty, loading and content states. For content, each result is copied with selection
 * flags taken from the fragment's shared selection map before being set as the list models. The
 * rows therefore reflect choices made elsewhere in the selector.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.selector.data.model.SearchGroupResult
import com.eldero.android.platform.recyclerviewx.utils.setModels
import kotlinx.coroutines.flow.FlowCollector

internal class GroupSearchResultCollector(
    private val fragment: SelectFromSearchGroupFragment,
) : FlowCollector<List<SearchGroupResult>?> {
    override suspend fun emit(value: List<SearchGroupResult>?) {
        when (value) {
            // An empty list compares equal to emptyList(), so this branch must stay before else to
            // show the empty state.
            emptyList<SearchGroupResult>() -> {
                fragment.binding.refreshLayout.showEmpty()
            }

            // Null means results are still pending, so a non-refreshing loading state is shown.
            null -> fragment.binding.refreshLayout.showLoading(refresh = false)
            else -> {
                fragment.binding.refreshLayout.showContent()
                // Looks up each result's selection by groupId, so a later selection change updates
                // these flags on the next emission.
                val chosenData = fragment.selectedStates.selectedList.value
                // Carry the current selection state over to each result
                val newList = value.map {
                    // Groups missing from the selection stay selectable, because enSelected falls
                    // back to true.
                    it.copy(
                        isSelected = chosenData.keys.contains(it.groupId),
                        enSelected = chosenData[it.groupId]?.enSelected ?: true,
                    )
                }
                // Example: with a selection map holding g1 with enSelected false, result g1
                // becomes selected and locked, while g2 stays unselected and selectable.
                fragment.binding.rvSelector.setModels(newList)
            }
        }
    }
}
