/*
 * Starts the activity's refresh layout loading more chat records when a row at or above the
 * preload index is bound while the list is scrolling.
 */
package com.eldero.android.app.jim.im.dev

import androidx.recyclerview.widget.RecyclerView

import com.eldero.android.platform.recyclerviewx.BindingAdapter
import com.eldero.android.platform.recyclerviewx.listener.OnBindViewHolderListener

/**
 * 聊天记录加载更多
 */
internal class ChatRecordBindListener(
    private val activity: DevChatMsgActivity,
) : OnBindViewHolderListener {

    override fun onBindViewHolder(
        rv: RecyclerView,
        adapter: BindingAdapter,
        holder: BindingAdapter.BindingViewHolder,
        position: Int,
    ) {
        val refreshLayout = activity.binding.refreshLayout
        // All three conditions must hold: the list is not idle, preloadIndex is not -1, and the
        // bound position is at or above it. For example, preloadIndex 3 triggers for positions 0
        // to 3 during a scroll but not for position 4.
        if (rv.scrollState != RecyclerView.SCROLL_STATE_IDLE
            && refreshLayout.preloadIndex != -1
            && refreshLayout.preloadIndex >= position
        ) {
            refreshLayout.autoRefresh()
        }
    }
}
