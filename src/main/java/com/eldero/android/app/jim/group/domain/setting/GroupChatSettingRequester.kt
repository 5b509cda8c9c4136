/*
 * Handles the group settings screen's intents one at a time in onHandle. Each branch gets a token,
 * calls the server through the repositories or platform services, updates local data, and sends
 * the intent back with sendResult. LoadGroupInfo has to run first: it stores the group and returns
 * a state flow of the stored row. The later branches only edit that row, and the flow carries each
 * edit to the screen. Services are looked up lazily and may be null, in which case a branch either
 * throws or skips that step.
 */
package com.eldero.android.app.jim.group.domain.setting

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.GroupNameAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.group.data.repo.ApplyRepository
import com.eldero.android.app.jim.group.data.repo.GroupRepository
import com.eldero.android.app.jim.group.data.repo.toGroup
import com.eldero.android.app.router.impl.service.service
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

/**
 * 群聊设置页的请求。Every request but LoadGroupInfo changes the group on the server and then the
 * stored group, whose flow (from LoadGroupInfo) redraws the settings list; a failed request
 * throws, so the screen's catch can restore the switch or show a toast.
 */
class GroupChatSettingRequester : GNetMVIDispatcher<GroupChatSettingIntent>() {

    /**
     * Each service is resolved on first use and may be null; every use below goes through ?., so a
     * missing service makes that step fail or be skipped.
     */
    private val userService: UserSpi? by lazy { service(UserSpi::class) }
    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }
    private val messageService: MessageSpi? by lazy { service(MessageSpi::class) }
    private val imService: IMSpi? by lazy { service(IMSpi::class) }
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }

    /**
     * 数据流默认最大缓存时间（默认5秒，即页面不可见超过5秒则取消上游数据流）
     */
    private val defaultTimeout: Long = configService?.stateFlowTimeout ?: 5_000L

    /**
     * No lifecycle work is done; everything happens in onHandle when an intent arrives.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    /**
     * Throws when the user service, the user or a non-empty token is missing, so a branch stops
     * before any network call.
     */
    private suspend fun accessToken(): String =
        userService?.queryCurrentUserInfo()?.accessToken?.takeIf { it.isNotEmpty() }
            ?: error("获取用户信息失败")

    /**
     * Applies a change to the stored group, if it is stored.
     */
    private suspend fun updateStoredGroup(groupId: String, change: (Group) -> Group) {
        // getGroupInfo returns an empty Group for an unknown id, and the groupId check turns that
        // into a silent skip, so only the server copy changes.
        val group = GroupRepository.getGroupInfo(groupId).takeIf { it.groupId.isNotEmpty() } ?: return
        GroupRepository.updateGroupInfo(change(group))
    }

    override suspend fun onHandle(event: GroupChatSettingIntent) {
        when (event) {
            is GroupChatSettingIntent.LoadGroupInfo -> {
                // This branch reads user.accessToken directly instead of calling accessToken(),
                // because it keeps the whole user for the result.
                val user = userService?.queryCurrentUserInfo() ?: error("获取群聊信息失败")
                // toGroup gives an empty groupId when the response holds no group, and that is
                // raised as the same failure as a missing user.
                val group = GroupRepository.requestGroupDetail(user.accessToken, event.groupId)
                    .toGroup().takeIf { it.groupId.isNotEmpty() } ?: error("获取群聊信息失败")
                // Both rows are written before the flow is built, so the flow's first database
                // value already matches the server copy.
                GroupRepository.saveGroupInfo(group)
                GroupRepository.saveGroupNameAndIcon(
                    GroupNameAndIcon(group.groupId, group.groupName, group.avatar, group.memberNum, group.groupState)
                )
                // filterNotNull drops emissions that carry no row. stateIn starts from the fetched
                // group and stops the upstream defaultTimeout milliseconds (5000 by default) after
                // the last collector leaves.
                val groupFlow = GroupRepository.getGroupInfoFlow(group.groupId)
                    .filterNotNull()
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(defaultTimeout), group)
                sendResult(event.copy(userInfo = user, groupInfo = groupFlow))
            }

            is GroupChatSettingIntent.SetChatMessageTop -> {
                // A null message service counts as failure and throws.
                val success = messageService?.setChatMessageTop(event.id, accessToken(), event.type, event.chatType.toString()) ?: false
                if (!success) error("设置置顶失败")
                // event.type is text: "1" stores 1, while text that is not a number keeps the
                // stored isTop.
                updateStoredGroup(event.id) { it.copy(isTop = event.type.toIntOrNull() ?: it.isTop) }
                sendResult(event)
            }

            is GroupChatSettingIntent.ClearChatRecord -> {
                // The only branch that does not throw on failure: it reports success in the
                // result, and it clears local records only after the server has cleared them.
                val success = imService?.clearChatRecord(accessToken(), "", event.groupId, ChatType.GROUP) ?: false
                if (success) messageService?.clearChatRecord(event.groupId)
                sendResult(event.copy(success = success))
            }

            is GroupChatSettingIntent.DissolveGroup -> {
                if (!GroupRepository.requestDissolveGroup(accessToken(), event.groupId)) error("解散群聊失败")
                // After the server confirms, the group's chat is deleted from the local message
                // data; the stored group row is left as it is.
                messageService?.deleteChatMessageByIid(event.groupId)
                sendResult(event.copy(success = true))
            }

            // The owner leaves the group without dissolving it; the server hands the group on.
            is GroupChatSettingIntent.DissolveAndQuitGroup -> {
                if (!GroupRepository.requestQuitGroup(accessToken(), event.groupId)) error("退出群聊失败")
                messageService?.deleteChatMessageByIid(event.groupId)
                sendResult(event.copy(success = true))
            }

            is GroupChatSettingIntent.QuitGroup -> {
                if (!GroupRepository.requestQuitGroup(accessToken(), event.groupId)) error("退出群聊失败")
                messageService?.deleteChatMessageByIid(event.groupId)
                sendResult(event.copy(success = true))
            }

            is GroupChatSettingIntent.SetJoinPermission -> {
                if (!ApplyRepository.requestSetJoinPermission(accessToken(), event.groupId, event.joinPermission)) {
                    error("设置入群许可失败")
                }
                updateStoredGroup(event.groupId) { it.copy(joinPermission = event.joinPermission) }
                sendResult(event)
            }

            is GroupChatSettingIntent.SetGroupAntiScreenshot -> {
                if (!GroupRepository.requestSetGroupAntiScreenshot(accessToken(), event.groupId, event.antiScreenshot)) {
                    error("设置防截屏失败")
                }
                updateStoredGroup(event.groupId) { it.copy(allowScreenshot = event.antiScreenshot) }
                sendResult(event)
            }

            is GroupChatSettingIntent.SetGroupDisturb -> {
                if (!GroupRepository.requestSetGroupDisturb(accessToken(), event.groupId, event.isDisturb)) {
                    error("设置免打扰失败")
                }
                updateStoredGroup(event.groupId) { it.copy(isDisturb = event.isDisturb) }
                // The message list gets a Boolean: only isDisturb 1 turns no-disturb on there, and
                // any other value turns it off.
                messageService?.updateNoDisturb(event.groupId, event.isDisturb == 1)
                sendResult(event)
            }

            is GroupChatSettingIntent.SaveGroupNickname -> {
                if (!GroupRepository.requestSaveGroupNickName(accessToken(), event.groupId, event.groupNickname)) {
                    error("保存群昵称失败")
                }
                updateStoredGroup(event.groupId) { it.copy(groupNickname = event.groupNickname) }
                sendResult(event)
            }

            is GroupChatSettingIntent.ModifyGroupName -> {
                if (!GroupRepository.requestModifyGroupName(accessToken(), event.groupId, event.groupName)) {
                    error("修改群名称失败")
                }
                // Updates the stored group, its name and icon, and the chat in the message list.
                groupService?.updateGroupName(event.groupId, event.groupName)
                sendResult(event)
            }

            is GroupChatSettingIntent.UploadGroupAvatar -> {
                val avatar = GroupRepository.requestUploadGroupAvatar(accessToken(), event.groupId, event.avatar)
                // An empty address from the server counts as failure; a non-empty one is handed to
                // the group service as the new icon.
                if (avatar.isEmpty()) error("上传群头像失败")
                groupService?.updateGroupIcon(event.groupId, avatar)
                sendResult(event)
            }
        }
    }
}
