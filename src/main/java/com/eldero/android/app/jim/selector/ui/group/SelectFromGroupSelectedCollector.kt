/*
 * For each emission of the selection, updates the chosen view state, the count label, the confirm
 * button and the selected-member list, then calls observeMembersOnChange. collect suspends for as
 * long as the flow lasts, so this needs its own coroutine.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.platform.recyclerviewx.utils.setDifferModels

// 监听已选成员列表
suspend fun SelectFromGroup.collectSelected(observeMembersOnChange: () -> Unit) {
    selectedStates.selectedList.collect { selected ->
        if (selected.isEmpty()) {
            viewStates.clearChosen()
        } else {
            viewStates.updateChosen(selected)
        }

        binding.layoutSelectorSelected.run {
            // 已选数量
            tvSelectorSelectedCount.text = "已选择(${selected.size})"
            btnSelectorSelectedConfirm.apply {
                // 确定按钮数量显示
                text = "确定(${selected.size}/${selectedStates.selectScene.memberMaxCount})"

                // Confirm is disabled and dimmed to half opacity while nothing is selected.
                if (selected.isEmpty()) {
                    isEnabled = false
                    isClickable = false
                    alpha = 0.5f
                } else {
                    isEnabled = true
                    isClickable = true
                    alpha = 1f
                }
            }

            // 已选成员
            rvSelectorSelected.setDifferModels(selected.values.distinctBy { it.id }
                .sortedByDescending { it.id })
            // Ids are sorted descending, so position 0 shows the highest id.
            rvSelectorSelected.scrollToPosition(0)
        }

        observeMembersOnChange()
    }
}
