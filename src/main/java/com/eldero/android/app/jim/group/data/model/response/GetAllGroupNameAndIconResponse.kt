/*
 * Decodes the group name and icon result, where each id in group maps to an item or null.
 */
package com.eldero.android.app.jim.group.data.model.response

import kotlinx.serialization.Serializable

/**
 * 所有群组名称和头像（getAllGroupById）
 *
 * The server compares the hash it is sent with its own: when they match it leaves [group] out,
 * so nothing needs refreshing; otherwise [group] maps each group id to its name and icon, the icon
 * relative to [domain].
 */
@Serializable
data class GetAllGroupNameAndIconResponse(
    val hash: Long = 0L,
    val domain: String = "",
    val group: Map<String, GroupNameAndIconItem?>? = null
) {

    /**
     * Any group map counts as a refresh, even an empty one: {} gives true, and only a missing
     * field gives false.
     */
    fun needRefresh(): Boolean = group != null

    @Serializable
    data class GroupNameAndIconItem(
        val groupName: String = "",
        val groupNick: String = "",
        val memberNum: Int = 0,
        val groupState: Int = 0
    )
}
