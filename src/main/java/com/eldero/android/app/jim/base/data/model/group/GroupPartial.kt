/*
 * Holds a serializable group summary with selection state for list items, and maps the JSON keys
 * iid, groupNick and memberNum onto differently named fields.
 */
package com.eldero.android.app.jim.base.data.model.group

import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON that omits a key decodes to an empty string, zero, or
 * selectable but unselected.
 */
@Serializable
data class GroupPartial(
    @SerialName("iid")
    val groupId: String = "",
    val groupName: String = "",
    @SerialName("groupNick")
    val groupAvatar: String = "",
    @SerialName("memberNum")
    val groupMemberCount: Int = 0,
    val groupState: Int = 0,

    // 元素是否可选，默认为可选
    val enSelected: Boolean = true,
    // 是否被选中
    val isSelected: Boolean = false,
    // 选择群组的时间戳
    val selectedTime: Long = 0L
) : ItemStableId {
    // 由群组 ID 派生，参与序列化，不参与 equals/hashCode/copy
    private val stableId: Long = groupId.hashCode().toLong()

    /**
     * Equal group ids give equal item ids, but distinct ids can share one because the value comes
     * from a 32-bit string hash.
     */
    override val itemId: Long
        get() = stableId
}
