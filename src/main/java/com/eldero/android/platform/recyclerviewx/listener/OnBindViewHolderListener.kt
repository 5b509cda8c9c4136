/*
 * Callback that BindingAdapter runs for each bind, given the list, adapter, holder and position;
 * PageRefreshLayout uses it to preload the next page.
 */
package com.eldero.android.platform.recyclerviewx.listener

import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 每次绑定条目时（在 onBind 之前）回调，见 [BindingAdapter.onBindViewHolders]
 */
interface OnBindViewHolderListener {
    fun onBindViewHolder(
        rv: RecyclerView,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
        position: Int
    )
}
