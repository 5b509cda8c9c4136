/*
 * Collects the member list, overlays the current selection on each row and hands the result to the
 * member RecyclerView, so rows show what is already chosen.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.selector.data.model.NestedHorizontalSelectorModel
import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import com.eldero.android.platform.recyclerviewx.utils.setModels
import kotlinx.coroutines.flow.FlowCollector

internal class DataListCollector(private val selector: PersonSelector) :
    FlowCollector<List<ItemStableId>> {
    override suspend fun emit(value: List<ItemStableId>) {
        // The selection map is read once per emission and keyed by item id, so the key set serves
        // both the membership checks and the lookups.
        val selectedList = selector.selectedStates.selectedList.value
        val selectedIdSet = selectedList.keys
        val newValue = value.map {
            when (it) {
                is NestedHorizontalSelectorModel -> {
                    // Nested horizontal models are copied with every selected child marked
                    // isSelected and given the stored enSelected value; unselected children pass
                    // through unchanged.
                    it.copy(
                        list = it.list.map { item ->
                            if (selectedIdSet.contains(item.id)) {
                                item.copy(
                                    enSelected = selectedList[item.id]!!.enSelected,
                                    isSelected = true
                                )
                            } else {
                                item
                            }
                        }
                    )
                }

                is SelectedItem -> {
                    // A selected plain item is swapped for the stored instance; the !! holds
                    // because the key set was checked just before.
                    if (selectedIdSet.contains(it.id)) selectedList[it.id]!! else it
                }

                else -> it
            }
        }
        selector.binding.rvMember.setModels(newValue)
    }

}
