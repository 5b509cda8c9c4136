/*
 * Holds one link-message search hit as a serializable record, and gives it a list item id derived
 * from its message id.
 */
package com.eldero.android.app.jim.im.data.model.search

import com.eldero.android.app.jim.base.data.model.im.link.LinkData
import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.serialization.Serializable

@Serializable
data class SearchLinkResult(
    val msgId: String = "",
    val createTime: Long = 0L,
    val avatar: String = "",
    val title: String = "",
    val content: String = "",
    val time: String = "",
    val linkMsg: Int = 0,
    val linkData: LinkData? = null,
    val keyword: String = "",
) : ItemStableId {

    /**
     * Widens the String hash of msgId to Long, so the value stays within Int range and two
     * different msgIds can share one id.
     */
    private val stableId: Long
        get() = msgId.hashCode().toLong()

    override val itemId: Long
        get() = stableId
}
