/*
 * Handles a tap on a breadcrumb entry: clears the adapter's rows, then asks viewStates to move to
 * the tapped group's level. The holder's model must be a UCenterGroup, or the cast throws.
 */
package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.app.jim.base.data.model.user.UCenterGroup
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 选人-从组织架构选人中的联系人面包屑回退事件
 */
internal class HierarchyLevelReset constructor(
    private val adapter: BindingAdapter,
    private val hierarchy: SelectFromHierarchy
) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        adapter.models = emptyList()//点击回退时，先清空适配器，再在VM中刷新回退后的列表
        hierarchy.viewStates.updateSelectedLevel(holder.model as UCenterGroup)
    }
}
