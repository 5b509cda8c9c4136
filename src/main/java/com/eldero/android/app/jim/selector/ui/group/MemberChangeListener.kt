/*
 * Ignores the position and both check flags, so toggling a single row still rebinds every row of
 * the adapter.
 */
package com.eldero.android.app.jim.selector.ui.group

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 群组人员列表多选变更监听
 * 说明: 选中状态变化时刷新整个列表。
 */
class MemberChangeListener(private val adapter: BindingAdapter) : Function3<Int, Boolean, Boolean, Unit> {
    override fun invoke(position: Int, isChecked: Boolean, isAllChecked: Boolean) {
        adapter.notifyDataSetChanged()
    }
}
