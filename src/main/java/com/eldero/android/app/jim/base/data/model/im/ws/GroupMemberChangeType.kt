/*
 * Models the kind of group membership change carried in a websocket message as a sealed class
 * whose subtypes each default to their own change text. The companion's from function picks a
 * subtype by exact match against the private constants, so callers can branch with an exhaustive
 * when.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
sealed class GroupMemberChangeType(open val value: String) {
    data class GroupMemberAdd(override val value: String = GROUP_MEMBER_ADD_VALUE) : GroupMemberChangeType(value)
    data class GroupMemberRemove(override val value: String = GROUP_MEMBER_REMOVE_VALUE) : GroupMemberChangeType(value)
    data class GroupMemberExit(override val value: String = GROUP_MEMBER_EXIT_VALUE) : GroupMemberChangeType(value)
    data class GroupDismiss(override val value: String = GROUP_DISMISS_VALUE) : GroupMemberChangeType(value)
    /**
     * Unknown defaults to empty text, so from discards the unmatched input instead of keeping it
     * in value.
     */
    data class Unknown(override val value: String = "") : GroupMemberChangeType(value)

    companion object {
        private const val GROUP_DISMISS_VALUE = "解散群聊"
        private const val GROUP_MEMBER_ADD_VALUE = "新增群成员"
        private const val GROUP_MEMBER_EXIT_VALUE = "退出群聊"
        private const val GROUP_MEMBER_REMOVE_VALUE = "移出群聊"

        // Maps the change text to its type; any other text becomes Unknown.
        fun from(value: String): GroupMemberChangeType {
            return when (value) {
                GROUP_MEMBER_ADD_VALUE -> GroupMemberAdd()
                GROUP_MEMBER_REMOVE_VALUE -> GroupMemberRemove()
                GROUP_MEMBER_EXIT_VALUE -> GroupMemberExit()
                GROUP_DISMISS_VALUE -> GroupDismiss()
                else -> Unknown()
            }
        }
    }
}
