/*
 * Serializable item holding a collapsed-message id and a mutable count.
 */
package com.eldero.android.app.jim.im.ui.adapter

import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.serialization.Serializable

@Serializable
data class CollapseCount(val collapseMsgId: String, var count: Int = 0) : ItemStableId {
    /**
     * Recomputed from the id's hash on each read, so changes to count never change the item id.
     */
    private val stableId: Long
        get() = collapseMsgId.hashCode().toLong()

    override val itemId: Long
        get() =  stableId
}
