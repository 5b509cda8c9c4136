package com.eldero.android.app.jim.im.ui.adapter

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxLayoutManagerForCollapseMessage(context: Context) : FlexboxLayoutManager(context) {
    private val mutableOriginalFlexLines = mutableListOf<FlexLine>()
    val originalFlexLines: List<FlexLine>
        get() = mutableOriginalFlexLines

    /**
     * Keeps at most five flex lines for layout; the full list is saved first.
     */
    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        return super.getFlexLinesInternal().also {
            if (it.size > 5){
                // Snapshot refreshed only when truncating; with five or fewer lines it keeps the
                // previous value.
                with(mutableOriginalFlexLines){
                    clear()
                    addAll(it)
                }
                // Clears lines in place, so the layout lays out only the first five.
                it.subList(5, it.size).clear()
            }
        }
    }
}
