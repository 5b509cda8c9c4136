/*
 * Linear layout manager whose scrolling can be switched off. Both canScroll checks are ANDed with
 * scrollEnabled, so false stops touch scrolling on either axis, and true leaves
 * LinearLayoutManager's orientation-based answer.
 */
package com.eldero.android.platform.recyclerviewx.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [com.eldero.android.platform.recyclerviewx.utils.linear] 创建的线性布局管理器，可关闭滚动。
 * No model in this app marks a row to hover, so it lays out as a plain LinearLayoutManager.
 */
open class HoverLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Defaults to true; RecyclerUtils.linear sets it from its scrollEnabled argument.
     */
    private var scrollEnabled = true

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()

    override fun canScrollHorizontally(): Boolean = scrollEnabled && super.canScrollHorizontally()
}
