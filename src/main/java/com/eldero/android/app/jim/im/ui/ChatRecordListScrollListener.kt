/*
 * Tracks chat list scrolling: each state change updates isScrollToLast, and readChatRecords runs
 * once scrolling stops. While scrolling it drives the first-page history load and folds the
 * bulletin banner.
 */
package com.eldero.android.app.jim.im.ui

import androidx.recyclerview.widget.RecyclerView
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.platform.recyclerviewx.layoutmanager.HoverLinearLayoutManager
import com.eldero.android.platform.recyclerviewx.utils.getModels

/**
 * ChatRecord列表的滚动监听
 */
class ChatRecordListScrollListener(
    private val activity: ChatMsgActivity,
    private val list: RecyclerView
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // True with no layout manager, or when the last visible position is models size minus one,
        // e.g. position 19 of 20; any other layout manager type gives false.
        activity.isScrollToLast = list.layoutManager == null || (list.layoutManager
                as? HoverLinearLayoutManager)?.findLastVisibleItemPosition()
            .let {
                it != null && it ==
                        (list.getModels()?.size ?: 0) - 1
            }

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.readChatRecords()
        }

    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // While the counter is 1, leaving the top bumps it so this block stops running; staying at
        // position 0, or a non-hover layout manager, requests history.
        if (activity.loadTimesForFirstPage == 1) {
            if (((recyclerView.layoutManager as? HoverLinearLayoutManager)
                    ?.findFirstCompletelyVisibleItemPosition() ?: 0) != 0
            ) {
                activity.loadTimesForFirstPage++
            } else {
                activity.loadChatRecords(locateMessage = false, loadType = LoadType.HISTORY)
            }

            activity.readChatRecords()
        }

        // Negative dy folds the banner.
        if (dy < 0) {
            activity.binding.bulletinTopBanner.foldView()
        }
    }
}
