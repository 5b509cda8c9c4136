/*
 * Pushes each change of the selected map into the view states. An empty map clears the chosen
 * marks, and any other map is passed to updateChosen.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * 层级选择页：已选择列表数据收集器。
 */
internal class SelectedListCollector(
    private val hierarchy: SelectFromHierarchy,
) : FlowCollector<HashMap<String/* ID */, SelectedItem>> {

    override suspend fun emit(value: HashMap<String/* ID */, SelectedItem>) {
        val holder = hierarchy.viewStates
        if (value.isEmpty()) {
            holder.clearChosen()
        } else {
            holder.updateChosen(value)
        }
    }
}
