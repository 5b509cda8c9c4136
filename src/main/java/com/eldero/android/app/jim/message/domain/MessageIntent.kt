/*
 * Defines the closed set of requests the message screen can issue: loading the current user and
 * chat list, paging chat messages, pinning or deleting a chat, loading workbench shortcuts,
 * handling a reminder action link, and fetching or entering live streams. Most cases are data
 * classes carrying parameters with defaults, so callers may omit them and equal fields compare
 * equal; the two parameterless requests are singleton objects.
 */
package com.eldero.android.app.jim.message.domain

import android.content.Context
import androidx.annotation.Keep
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import kotlinx.coroutines.flow.StateFlow

/**
 * Being sealed, every subclass lives here, so a `when` over it used as an expression must cover
 * each case; adding a request forces such handlers to be updated.
 */
sealed class MessageIntent {
    /**
     * 加载当前用户
     */
    data class LoadCurrentUser(val context: Context, val userInfo: StateFlow<CurrentUser?>? = null) : MessageIntent()

    /**
     * 加载消息列表
     */
    data class LoadMessages(val chatMessages: StateFlow<List<ChatMessage>>? = null) : MessageIntent()

    /**
     * 获取聊天消息列表
     */
    data class GetChatMessages(val skip: Int = 0, val pageSize: Int = 50, val time: Long = 0, val clientType: String = "1", val chatMessages: Int = 0) : MessageIntent()

    /**
     * 置顶/取消置顶消息
     */
    data class SetChatMessageTop(val id: String, val type: String, val chatType: Int) : MessageIntent()

    /**
     * 删除消息
     */
    @Keep
    data class DeleteChatMessage(val id: String, val time: Long, val chatType: Int) : MessageIntent()

    /**
     * 加载工作台快捷方式
     */
    data class GetWorkbenchShortcuts(val shortcuts: List<WorkbenchShortcutItem> = emptyList()) : MessageIntent()

    /**
     * 处理 JMS 提醒操作
     */
    data class JmsReminderOperate(val appActionUrl: String) : MessageIntent()

    /**
     * 获取直播列表
     */
    data class GetLiveList(val liveList: List<LiveInfo> = emptyList()) : MessageIntent()

    /**
     * 获取直播数
     */
    data class GetLiveCount(val liveCount: Int = 0) : MessageIntent()

    /**
     * 进入直播间
     */
    data class EnterLiveRoom(val liveId: String, val liveUrl: String? = null) : MessageIntent()

    /**
     * 获取所有通讯录备注名和图标
     */
    object GetAllRemarkAndIcon : MessageIntent()

    /**
     * 更新当前用户头像
     */
    object UpdateOwnIcon : MessageIntent()
}
