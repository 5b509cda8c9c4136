/*
 * Passes each emitted selection map, keyed by id, to the search-group fragment's viewStates, so
 * the chosen marks track the shared selection.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.coroutines.flow.FlowCollector

internal class GroupSelectedListCollector(
    private val fragment: SelectFromSearchGroupFragment,
) : FlowCollector<HashMap<String, SelectedItem>> {
    override suspend fun emit(value: HashMap<String, SelectedItem>) {
        fragment.apply {
            // An empty map clears every chosen mark; otherwise the chosen marks follow the map's
            // entries.
            if (value.isEmpty()) {
                viewStates.clearChosen()
            } else {
                viewStates.updateChosen(value)
            }
        }
    }
}
