/*
 * Serializable websocket payload whose fields are optional when decoded, and which converts into
 * NormalMsgExtra.CollapseData through toCollapseData.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import kotlinx.serialization.Serializable

@Serializable
data class CollapseMessageWSN(
    val msgId: String = "",
    val collapseIds: List<String>? = null,
    val collapseItems: Map<String, NormalMsgExtra.CollapseData.CollapseItem>? = null,
    val groupId: String = "",
) : JIMWSMessageData() {
    /**
     * Arguments are positional, so reordering this call or CollapseData's parameters could
     * silently swap the same-typed msgId and groupId.
     */
    fun toCollapseData(): NormalMsgExtra.CollapseData {
        return NormalMsgExtra.CollapseData(msgId, collapseIds, collapseItems, groupId)
    }
}
