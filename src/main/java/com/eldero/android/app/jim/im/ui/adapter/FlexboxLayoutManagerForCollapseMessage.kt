/*
 * Lays out items with flexbox but keeps at most five flex lines, while originalFlexLines exposes
 * the full line list from the last computation before the cut.
 */
package com.eldero.android.app.jim.im.ui.adapter

import android.content.Context
import com.google.android.flexbox.FlexLine
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxLayoutManagerForCollapseMessage(context: Context) : FlexboxLayoutManager(context) {
    private val mutableOriginalFlexLines = mutableListOf<FlexLine>()
    val originalFlexLines: List<FlexLine>
        get() = mutableOriginalFlexLines

    override fun getFlexLinesInternal(): MutableList<FlexLine> {
        return super.getFlexLinesInternal().also {
            // Snapshot refreshed on every new line list; a list already cut to five keeps it.
            if (!isTruncatedFromSnapshot(it)){
                with(mutableOriginalFlexLines){
                    clear()
                    addAll(it)
                }
            }
            if (it.size > 5){
                // Cuts the superclass's own list in place, so seven lines drop to five for layout.
                it.subList(5, it.size).clear()
            }
        }
    }

    /**
     * Compares each line by identity: true only if the snapshot has more than five lines and this
     * list is exactly its first five.
     */
    private fun isTruncatedFromSnapshot(lines: List<FlexLine>): Boolean =
        mutableOriginalFlexLines.size > 5 && lines.size == 5 &&
            lines.indices.all { i -> lines[i] === mutableOriginalFlexLines[i] }
}
