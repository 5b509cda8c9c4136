/*
 * Defines the closed set of group chat setting requests: loading group data, pinning a chat,
 * clearing records, dissolving or leaving, setting join, screenshot and do-not-disturb flags, and
 * changing nickname, name or avatar. Each request carries a group id, except SetChatMessageTop,
 * which takes an id, a type string and a chat type.
 */
package com.eldero.android.app.jim.group.domain.setting

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/**
 * Because the class is sealed, a when over its subclasses can be exhaustive without an else
 * branch. The success flags default to false, so a request can be built from the group id alone.
 * LoadGroupInfo's user and group flow likewise default to null. As data classes, two requests with
 * equal fields compare equal.
 */
sealed class GroupChatSettingIntent {
    /**
     * 加载群信息
     */
    data class LoadGroupInfo(
        val groupId: String,
        val userInfo: CurrentUser? = null,
        val groupInfo: StateFlow<Group>? = null
    ) : GroupChatSettingIntent()

    /**
     * 设置消息置顶
     */
    data class SetChatMessageTop(
        val id: String,
        val type: String,
        val chatType: Int
    ) : GroupChatSettingIntent()

    /**
     * 清空聊天记录
     */
    data class ClearChatRecord(val groupId: String, val success: Boolean = false) :
        GroupChatSettingIntent()

    /**
     * 解散群聊
     */
    data class DissolveGroup(val groupId: String, val success: Boolean = false) :
        GroupChatSettingIntent()

    /**
     * 解散并退出
     */
    data class DissolveAndQuitGroup(val groupId: String, val success: Boolean = false) :
        GroupChatSettingIntent()

    /**
     * 退出群聊
     */
    data class QuitGroup(val groupId: String, val success: Boolean = false) :
        GroupChatSettingIntent()

    /**
     * 设置入群方式
     */
    data class SetJoinPermission(val groupId: String, val joinPermission: Int) :
        GroupChatSettingIntent()

    /**
     * 设置防截屏
     */
    data class SetGroupAntiScreenshot(val groupId: String, val antiScreenshot: Int) :
        GroupChatSettingIntent()

    /**
     * 设置免打扰
     */
    data class SetGroupDisturb(val groupId: String, val isDisturb: Int) : GroupChatSettingIntent()

    /**
     * 保存群聊昵称
     */
    data class SaveGroupNickname(
        val groupId: String,
        val groupNickname: String,
    ) : GroupChatSettingIntent()

    /**
     * 修改群聊名称
     */
    data class ModifyGroupName(val groupId: String, val groupName: String) : GroupChatSettingIntent()

    /**
     * 上传群头像
     */
    data class UploadGroupAvatar(val groupId: String, val avatar: File) : GroupChatSettingIntent()
}
