/*
 * Grid layout manager whose scrolling can be switched off. Both canScroll checks are ANDed with
 * scrollEnabled, so false stops touch scrolling on either axis, and true leaves
 * GridLayoutManager's orientation-based answer.
 */
package com.eldero.android.platform.recyclerviewx.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [com.eldero.android.platform.recyclerviewx.utils.grid] 创建的网格布局管理器，可关闭滚动。
 * No model in this app marks a row to hover, so it lays out as a plain GridLayoutManager.
 */
open class HoverGridLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    /**
     * Defaults to true; RecyclerUtils.grid sets it from its scrollEnabled argument.
     */
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
