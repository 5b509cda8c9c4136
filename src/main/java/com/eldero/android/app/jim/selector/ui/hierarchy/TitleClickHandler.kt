/*
 * Handles breadcrumb clicks. Clicking any title except the last clears the selector list and moves
 * the current level to that row's group. Clicking the last row, which is already the current
 * level, does nothing.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.utils.setModels

internal class TitleClickHandler(
    private val adapter: BindingAdapter,
    private val hierarchy: SelectFromHierarchy,
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, id: Int) {
        if (adapter.models.let { it != null && holder.bindingAdapterPosition == it.size - 1 }) {
            // 当前层级不能点击
            return
        }
        hierarchy.binding.rvSelector.setModels(emptyList())
        hierarchy.viewStates.updateSelectedLevel(holder.model as UCenterGroup)
    }
}
