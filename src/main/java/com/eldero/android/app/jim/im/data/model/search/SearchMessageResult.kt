/*
 * Holds one message-search hit as a serializable row, and every field has a default so absent
 * fields still deserialize.
 */
package com.eldero.android.app.jim.im.data.model.search

import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.serialization.Serializable

@Serializable
data class SearchMessageResult(
    val msgId: String = "",
    @Serializable(with = MsgTypeSerializer::class)
    val msgType: MsgType = MsgType.TEXT,
    val createTime: Long = 0,
    val avatar: String = "",
    val title: String = "",
    val content: String = "",
    val time: String = "",
    val extras: NormalMsgExtra? = null,
    val keyword: String = "",
) : ItemStableId {

    /**
     * Widens msgId's Int hash to Long, so results with equal msgId share one item id whatever
     * their other fields hold.
     */
    private val stableId: Long
        get() = msgId.hashCode().toLong()

    /**
     * Fulfils ItemStableId with the hash-based id, recomputed on each read because it is a getter
     * and not a stored field.
     */
    override val itemId: Long
        get() = stableId

}
