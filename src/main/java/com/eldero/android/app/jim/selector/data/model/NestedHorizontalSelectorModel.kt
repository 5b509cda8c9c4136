/*
 * Holds the list of selected items shown in one horizontal selector row, exposed as a list item
 * with a stable id.
 */
package com.eldero.android.app.jim.selector.data.model

import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.platform.recyclerviewx.item.ItemStableId

data class NestedHorizontalSelectorModel(
    var list: List<SelectedItem> = listOf()
) : ItemStableId {
    /**
     * The id is the list size, so three selected items give id 3, and the id changes whenever the
     * mutable list is replaced with one of a different length.
     */
    private val stableId: Long
        get() = list.size.toLong()

    override val itemId: Long
        get() = stableId
}
