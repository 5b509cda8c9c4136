/*
 * Holds one image or video message found by a search, with every field defaulting to empty, zero
 * or false so it can deserialize from partial data. Its list item ID comes only from msgId.
 */
package com.eldero.android.app.jim.im.data.model.search

import com.eldero.android.platform.recyclerviewx.item.ItemStableId

import kotlinx.serialization.Serializable

@Serializable
data class SearchImageAndVideoResult(
        val msgId: String = "",
        val createTime: Long = 0,
        val avatar: String = "",
        val sendName: String = "",
        val title: String = "",
        val time: String = "",
        val url: String = "",
        val isVideo: Boolean = false,
        val group: String = "",
        val keyword: String = "",
) : ItemStableId{
    override val itemId get() = stableId

    /**
     * The 32-bit String hash is widened to Long, so different msgIds whose hashes collide get the
     * same item ID.
     */
    private val stableId get() = msgId.hashCode().toLong()
}
