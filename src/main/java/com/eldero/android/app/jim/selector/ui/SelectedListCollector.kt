/*
 * Renders the bottom selected-items panel from the selection map. It syncs the chosen state into
 * viewStates, then updates the count label, the selected list and the confirm button, and finally
 * scrolls that list back to the top.
 */
package com.eldero.android.app.jim.selector.ui

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.platform.recyclerviewx.utils.setDifferModels
import kotlinx.coroutines.flow.FlowCollector

/**
 * 已选列表底部布局的样式收集
 * */
internal class SelectedListCollector(private val selector: PersonSelector) :
    FlowCollector<HashMap<String, SelectedItem>> {
    override suspend fun emit(value: HashMap<String, SelectedItem>) {
        val selectedLayout = selector.binding.layoutSelectorSelected
        val maxCount = selector.selectedStates.selectScene.memberMaxCount
        // An empty map clears the chosen state and disables the confirm button at half opacity,
        // labelled 0 out of the scene's maximum.
        if (value.isEmpty()) {
            selector.viewStates.clearChosen()
            selectedLayout.tvSelectorSelectedCount.text = "已选择(0)"
            selectedLayout.rvSelectorSelected.setDifferModels(emptyList())
            selectedLayout.btnSelectorSelectedConfirm.apply {
                isEnabled = false
                isClickable = false
                alpha = 0.5f
                text = "确定(0/${maxCount})"
            }
        } else {
            selector.viewStates.updateChosen(value)
            // Entries are de-duplicated by id and shown newest first by selectedTime; both labels
            // use selectedCount rather than this list's size.
            val currentList = value.values.distinctBy { it.id }
            selectedLayout.tvSelectorSelectedCount.text =
                "已选择(${selector.selectedStates.selectedCount})"
            selectedLayout.rvSelectorSelected.setDifferModels(
                currentList.sortedByDescending {
                    it.selectedTime
                })
            selectedLayout.btnSelectorSelectedConfirm.apply {
                isEnabled = true
                isClickable = true
                alpha = 1.0f
                text = "确定(${selector.selectedStates.selectedCount}/$maxCount)"
            }

        }
        // This runs after either branch, so each change leaves the list at its first, newest
        // entry.
        selectedLayout.rvSelectorSelected.scrollToPosition(0)
    }

}
