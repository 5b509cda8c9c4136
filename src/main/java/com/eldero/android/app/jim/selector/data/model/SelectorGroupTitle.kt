/*
 * Header row whose item id is the title's hash, so headers with equal titles share an id.
 */
package com.eldero.android.app.jim.selector.data.model

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

data class SelectorGroupTitle(val title: String) : ItemStableId {
    private val stableId: Long
        get() = title.hashCode().toLong()

    override val itemId: Long
        get() = stableId
}
