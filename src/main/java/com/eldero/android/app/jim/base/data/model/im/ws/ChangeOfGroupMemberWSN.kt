package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * WS Notify 群成员变动通知
 *
 * @property user 操作用户
 * @property operation 操作人
 * @property groupId 群id
 * @property groupInfo 群信息
 * @property type 操作方式
 * @property size 成员数量
 * @property addType 用户加入群聊的方式
 */
@Serializable
data class ChangeOfGroupMemberWSN constructor(
    val user: List<User> = emptyList(),
    val operation: User? = null,
    val groupId: String = "",
    val groupInfo: GroupInfo? = null,
    val type: String = "",
    val size: Int = 0,
    val addType: Int = 0
): JIMWSMessageData() {

    /**
     * Every field has a default, so a notification missing any key still decodes. The JSON key
     * "groupNick" is read into groupIcon, so the wire name and the property name differ.
     */
    @Serializable
    data class GroupInfo(
        val iid: String = "",
        val groupName: String = "",
        @SerialName("groupNick")
        val groupIcon: String = "",
        val createTime: Long = 0,
        val updateTime: Long = 0,
        val groupState:Int = 0,
        val memberNum: Int = 0
    )

    /**
     * The defaults are empty strings, so an absent id or name decodes as "" rather than failing.
     */
    @Serializable
    data class User(
        val imUserId: String = "",
        val imRealName: String = "",
        val imUserName: String = ""
    )
}
