package com.eldero.android.app.jim.selector.ui.hierarchy

import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 适配器在状态改变时主动刷新ViewHolder的状态
 */
class NotifyOnCheckChanged(
    private val adapter: BindingAdapter
): (Int, Boolean, Boolean)->Unit by({ _, _, _ ->
    adapter.notifyDataSetChanged()
})
