/*
 * Sends a tap on a chat-content setting row to the screen that matches the row's
 * ChatContentSettingType. Image/video rows and link rows open the group conversation search
 * filtered by message type, file rows open the file settings screen, and live-replay rows look up
 * the current user id before opening playback. Each branch reads groupId, and the group name where
 * it is needed, from the activity at tap time. A missing service skips the action, while a missing
 * groupId or group info throws IllegalStateException; any other type does nothing.
 */
package com.eldero.android.app.jim.group.ui.setting

import com.eldero.android.app.jim.base.data.model.file.FileSettingChatType
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.group.data.model.setting.ChatContentSettingItem
import com.eldero.android.app.jim.group.data.model.setting.ChatContentSettingType
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.recyclerviewx.BindingAdapter

/**
 * 群聊设置——聊天内容设置项点击监听
 *
 */
internal class RecordSettingItemClickListener(private val activity: GroupChatSettingActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    // region (BindingAdapter.BindingViewHolder, Int)

    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) {
        when (holder.getModel<ChatContentSettingItem>().type) {
            ChatContentSettingType.IMAGE_AND_VIDEO -> {
                // Nothing happens when iMService is null, and the groupId and groupInfo checks run
                // only once a service exists, with groupId checked first. This entry passes only
                // MsgType.IMAGE.
                activity.viewStates.iMService?.let { service ->
                    service.jumpToConversationSearchActivity(
                        activity,
                        ChatType.GROUP,
                        null,
                        activity.groupId ?: throw IllegalStateException("groupId is null"),
                        activity.viewStates.groupInfo?.groupName
                            ?: throw IllegalStateException("groupInfo is null"),
                        msgType = MsgType.IMAGE
                    )
                }
            }
            // With a null chatService the safe call skips the whole call, so the groupId argument
            // is never evaluated and cannot throw.
            ChatContentSettingType.FILE -> activity.chatService?.startFileSettingActivity(
                activity,
                FileSettingChatType.GROUP_CHAT,
                activity.groupId ?: throw IllegalStateException("groupId is null")
            )
            ChatContentSettingType.LINK -> {
                activity.viewStates.iMService?.let { service ->
                    service.jumpToConversationSearchActivity(
                        activity,
                        ChatType.GROUP,
                        null,
                        activity.groupId ?: throw IllegalStateException("groupId is null"),
                        activity.viewStates.groupInfo?.groupName
                            ?: throw IllegalStateException("groupInfo is null"),
                        msgType = MsgType.LINK
                    )
                }
            }
            ChatContentSettingType.LIVE_REPLAY -> {
                // The user lookup and the launch run inside the block given to scopeLife. A null
                // userService, user info or userId ends the block without opening anything.
                activity.scopeLife {
                    activity.userService?.queryCurrentUserInfo()?.userId?.let { userId ->
                        activity.chatService?.startLivePlaybackActivity(
                            activity,
                            userId,
                            activity.groupId ?: throw IllegalStateException("groupId is null")
                        )
                    }
                }
            }
            else -> {}
        }
    }

    // endregion (BindingAdapter.BindingViewHolder, Int)
}
