/*
 * Forwards each selection change to the fragment's view states, clearing the chosen set when the
 * map is empty and otherwise passing the whole map on.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * 选中列表变化
 */
internal class SelectedListCollector(private val fragment: SelectFromSearchAllFragment) :
    FlowCollector<HashMap<String, SelectedItem>> {
    override suspend fun emit(value: HashMap<String, SelectedItem>) {
        with(fragment.viewStates) {
            if (value.isEmpty()) {
                clearChosen()
            } else {
                updateChosen(value)
            }
        }
    }
}
