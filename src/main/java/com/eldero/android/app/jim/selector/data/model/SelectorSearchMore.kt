/*
 * Row tied to one SelectorSearchType; its item id hashes type.type, so rows with equal type values
 * share an id.
 */
package com.eldero.android.app.jim.selector.data.model

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

data class SelectorSearchMore(val type: SelectorSearchType) : ItemStableId {
    private val stableId: Long
        get() = type.type.hashCode().toLong()

    override val itemId: Long
        get() = stableId
}
