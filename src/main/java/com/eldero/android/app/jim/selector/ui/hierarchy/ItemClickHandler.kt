/*
 * Handles a click on a group row in one of three ways, chosen by toggleMode and
 * canSelectHierarchy. Multi-select with group selection allowed toggles the row. Without group
 * selection, the click drills into that group. Otherwise the group is selected and the selection
 * finishes at once.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 列表项被点击
 */
class ItemClickHandler(
    private val hierarchy: SelectFromHierarchy,
    private val adapter: BindingAdapter,
): ((BindingAdapter.BindingViewHolder, Int)->Unit) by({ holder, _ ->
    with(adapter) {
        with(hierarchy) {
            val model = holder.getModel<UCenterGroup>()
            // return@with leaves only the inner block, so a disabled group does nothing when
            // clicked.
            if (!model.enSelected) return@with

            val canStrategy = selectedStates.selectScene.canSelectHierarchy
            // 多选模式 + 可以选择部门
            if (toggleMode && canStrategy) checkedSwitch(holder.bindingAdapterPosition)
            // 不支持选择部门
            else if (!canStrategy) {
                // The current rows are cleared before the selected level moves to the clicked
                // group.
                models = emptyList()
                viewStates.updateSelectedLevel(holder.getModel<UCenterGroup>())
            }
            // 单选模式
            else {
                selectedStates.also {
                    it.setSelected(model)
                    it.finish()
                }
            }
        }
    }
})
