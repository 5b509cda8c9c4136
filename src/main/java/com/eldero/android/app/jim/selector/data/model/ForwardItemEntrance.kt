/*
 * Wraps a ForwardEntranceAction as a list item whose itemId is the enum ordinal, so SELECT_GROUP
 * yields 1.
 */
package com.eldero.android.app.jim.selector.data.model

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

data class ForwardItemEntrance(val action: ForwardEntranceAction) : ItemStableId {
    private val stableId: Long
        get() = action.ordinal.toLong()

    override val itemId: Long
        get() = stableId
}
