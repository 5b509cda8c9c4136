/*
 * Holds the title of a header row in image and video search results. Its item ID is the title's
 * hash widened to Long, so rows with equal titles share an ID.
 */
package com.eldero.android.app.jim.im.data.model.search

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

import kotlinx.serialization.Serializable

@Serializable
data class SearchImageAndVideoTitle(
        val title: String = "",
) : ItemStableId {
    override val itemId get() = stableId

    private val stableId get() = title.hashCode().toLong()
}
