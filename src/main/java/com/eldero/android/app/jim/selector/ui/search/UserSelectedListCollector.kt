/*
 * Passes each emitted selection map, keyed by string id, to the search-user fragment's view state.
 * This keeps the list's chosen flags in step with the current selection, whether the map holds
 * entries or is empty.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.coroutines.flow.FlowCollector

class UserSelectedListCollector(private val fragment: SelectFromSearchUserFragment) : FlowCollector<HashMap<String, SelectedItem>> {

    /**
     * An empty map clears every chosen flag instead of updating with nothing.
     */
    override suspend fun emit(value: HashMap<String, SelectedItem>) {
        val holder = fragment.viewStates
        if (value.isEmpty()) {
            holder.clearChosen()
        } else {
            holder.updateChosen(value)
        }
    }

}
