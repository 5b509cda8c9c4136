/*
 * Reacts to a check-state change by asking the adapter to redraw that one row; the checked and
 * checkedAll flags are ignored.
 */
package com.eldero.android.app.jim.selector.ui.search

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 选中改变监听器：选中态改变时，重绘条目，让选定组件选中态同步
 *
 * @property adapter RecyclerView的适配器
 */
internal class CheckChangedNotifier(private val adapter: BindingAdapter) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(position: Int, checked: Boolean, checkedAll: Boolean) {
        adapter.notifyItemChanged(position)
    }
}
