/*
 * Copies its horizontal scroll position to one partner view set through setScrollView. Two
 * instances set on each other stay in step.
 */
package com.eldero.android.schedule.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A horizontal scroll view that scrolls another one along with it (the participants' names and
 * their columns of the conflict view).
 */
class SyncHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var other: HorizontalScrollView? = null

    fun setScrollView(view: HorizontalScrollView) {
        other = view
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Skipping equal positions stops two linked views from scrolling each other back and
        // forth.
        other?.let { if (it.scrollX != l) it.scrollTo(l, it.scrollY) }
    }
}
