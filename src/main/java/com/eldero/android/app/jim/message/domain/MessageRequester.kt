/*
 * Handles each message-screen intent through the repository or a lazily found service. Intents
 * that return data get a copy of the intent carrying the result. Reads either wrap a database Flow
 * in a StateFlow tied to viewModelScope, or fetch a page from the server and report its size.
 * Writes call the server first and change the local conversation row only on success. Each service
 * may be absent, and each branch then falls back to an empty value or ends without sending a
 * result.
 */
package com.eldero.android.app.jim.message.domain

import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.domain.GNetMVIDispatcher
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.spi.WorkbenchSpi
import com.eldero.android.app.jim.message.data.repo.MessageRepository
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * 消息页的请求分发：会话列表分页、置顶、删除、当前用户与会话 Flow、快捷功能、直播、JMS 提醒操作
 */
class MessageRequester : GNetMVIDispatcher<MessageIntent>() {
    /**
     * Resolved on first use and nullable, so every call site goes through ?. and picks its own
     * fallback.
     */
    private val userService by lazy { service(UserSpi::class) }
    private val configService by lazy { service(ConfigSpi::class) }
    private val groupService by lazy { service(GroupSpi::class) }
    private val workbenchService by lazy { service(WorkbenchSpi::class) }
    private val liveService by lazy { service(LiveSpi::class) }
    private val mainService by lazy { service(MainSpi::class) }

    /**
     * How long a StateFlow handed to the screen keeps its upstream after the last subscriber.
     */
    private val defaultTimeout = configService?.stateFlowTimeout ?: 5000L

    /**
     * Falls back to an empty string when there is no user service or current user; requests then
     * go out with that empty value rather than being skipped.
     */
    private suspend fun accessToken(): String = userService?.queryCurrentUserInfo()?.accessToken ?: ""

    override suspend fun onHandle(event: MessageIntent) {
        when (event) {
            is MessageIntent.LoadCurrentUser -> {
                // A null user service leaves userInfo null in the result. Otherwise the StateFlow
                // starts from a one-off query, so subscribers get a value before the Flow first
                // emits. It stops the upstream defaultTimeout ms after the last subscriber leaves.
                val flow = userService?.queryCurrentUserInfoFlow()
                sendResult(
                    event.copy(
                        userInfo = flow?.stateIn(
                            viewModelScope,
                            SharingStarted.WhileSubscribed(defaultTimeout),
                            userService?.queryCurrentUserInfo()
                        )
                    )
                )
            }

            is MessageIntent.LoadMessages -> {
                val flow = MessageRepository.queryChatMessagesFlow()
                sendResult(
                    event.copy(
                        chatMessages = flow.stateIn(
                            viewModelScope,
                            SharingStarted.WhileSubscribed(defaultTimeout),
                            MessageRepository.getChatMessages()
                        )
                    )
                )
            }

            is MessageIntent.GetChatMessages -> {
                // Fetches one page and reports only its size. For example, pageSize 20 with a full
                // page sends chatMessages = 20, while an empty page saves nothing and sends 0.
                val messages = MessageRepository.requestMessages(
                    accessToken(), event.skip, event.pageSize, event.time, event.clientType
                )
                saveChatMessages(messages)
                sendResult(event.copy(chatMessages = messages.size))
            }

            is MessageIntent.SetChatMessageTop -> {
                val success = MessageRepository.requestSetChatMessageTop(
                    event.id, accessToken(), event.type, event.chatType.toString()
                )
                // Local state changes only after the server accepts. type is parsed as the new
                // isTop, e.g. "1" gives 1, while a non-numeric value keeps the current flag. No
                // result is sent either way.
                if (success) {
                    MessageRepository.getChatMessage(event.id)?.let {
                        MessageRepository.updateChatMessage(it.copy(isTop = event.type.toIntOrNull() ?: it.isTop))
                    }
                }
            }

            is MessageIntent.DeleteChatMessage -> {
                val success = MessageRepository.requestDeleteChatMessage(
                    event.id, accessToken(), event.time, event.chatType.toString()
                )
                // The local row is deleted only if the server call succeeded and the row still
                // exists; nothing is sent back.
                if (success) {
                    MessageRepository.getChatMessage(event.id)?.let {
                        MessageRepository.deleteChatMessage(it)
                    }
                }
            }

            is MessageIntent.GetWorkbenchShortcuts -> {
                // Without a site id or channel id the branch returns and sends nothing; a missing
                // workbench service still sends an empty list.
                val siteId = userService?.queryCurrentUserInfo()?.siteId ?: return
                val channelId = mainService?.getMessageChannelId() ?: return
                val shortcuts = workbenchService?.getWorkbenchShortcuts(siteId, channelId) ?: emptyList()
                sendResult(event.copy(shortcuts = shortcuts))
            }

            is MessageIntent.JmsReminderOperate -> {
                // The token is fetched before switching to the IO context. The response is awaited
                // but discarded, and no result is sent.
                val token = accessToken()
                withIO {
                    requestGet<String>(event.appActionUrl) {
                        addHeader("access-token", token)
                    }.await()
                }
            }

            is MessageIntent.GetLiveList -> {
                // Both live branches send nothing when there is no user id, but send an empty list
                // or 0 when only the live service is missing.
                val userId = userService?.queryCurrentUserInfo()?.userId ?: return
                sendResult(event.copy(liveList = liveService?.requestLiveList(userId) ?: emptyList()))
            }

            is MessageIntent.GetLiveCount -> {
                val userId = userService?.queryCurrentUserInfo()?.userId ?: return
                sendResult(event.copy(liveCount = liveService?.requestLiveCount(userId) ?: 0))
            }

            is MessageIntent.EnterLiveRoom -> {
                // A null URL, whether from a missing service or an unknown room, ends the branch
                // with no result.
                val liveUrl = liveService?.getLiveRoomUrl(event.liveId) ?: return
                sendResult(event.copy(liveUrl = liveUrl))
            }

            MessageIntent.GetAllRemarkAndIcon -> {
                // Runs the remark fetch first, then re-saves every stored conversation through
                // saveChatMessages. saveChatMessages queries remarks and icons at the moment it is
                // called.
                userService?.getAllUserRemarkAndIcon(accessToken())
                saveChatMessages(MessageRepository.getChatMessages())
            }

            MessageIntent.UpdateOwnIcon -> {
                userService?.refreshUserInfo()
            }
        }
    }

    /**
     * 保存会话时带上本地的备注名与头像、群名与群头像、免打扰与特别关注标记
     */
    private suspend fun saveChatMessages(messages: List<ChatMessage>) {
        // An empty list returns before any query. Otherwise each missing service adds an empty
        // list or set, and messages are saved without those names, icons or flags.
        if (messages.isEmpty()) return
        MessageRepository.saveChatMessages(
            messages,
            userService?.queryAllUserRemarkAndIcon() ?: emptyList(),
            groupService?.queryAllGroupNameAndIcon() ?: emptyList(),
            userService?.noDisturbGroupIds ?: hashSetOf(),
            userService?.noDisturbUserIds ?: hashSetOf(),
            userService?.specialAttentionUserIds ?: hashSetOf()
        )
    }
}
