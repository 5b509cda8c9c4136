/*
 * Whenever the chat list's scroll state changes, stores in the activity whether the last model is
 * the last visible item.
 */
package com.eldero.android.app.jim.im.dev

import androidx.recyclerview.widget.RecyclerView

import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.getModels

/**
 * 聊天信息 RecyclerView 滚动监听
 */
internal class ChatRecordScrollListener(
    private val activity: DevChatMsgActivity,
    private val view: RecyclerView,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // With no layout manager the result is true, and a manager that is not a
        // HoverLinearLayoutManager gives false. With 10 models it is true only when position 9 is
        // the last visible one.
        activity.isScrollToLast = view.layoutManager?.run {
            (this as? HoverLinearLayoutManager)?.findLastVisibleItemPosition() ==
                (view.getModels()?.size ?: 0) - 1
        } ?: true
    }
}
