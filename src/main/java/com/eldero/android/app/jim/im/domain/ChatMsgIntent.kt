/*
 * Defines the intents sent by the chat message screen, one data class per request: loading a
 * single or group chat, reading cached chat data, paging chat records, uploading files,
 * withdrawing, Ding and collapse messages, and group bulletins, lives and @-message queries. Many
 * intents pair their inputs with an outcome field (result, success, chatRecords) that defaults to
 * an empty list, false, an empty string or null, so a new instance reads as having no outcome yet.
 * Because each subclass is a data class, equality and copy cover every field, outcome fields
 * included. Defaults are evaluated per instance, so GetChatRecords stamps the current time at
 * construction when lastMessageSendTime is omitted.
 */
package com.eldero.android.app.jim.im.domain

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmType
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.network.progress.ProgressListener
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/**
 * 聊天消息发送界面的意图
 */
sealed class ChatMsgIntent {

    //初始化的时候需要加载的缓存中的聊天对象
    data class LoadDataForSingleChat(
        val otherSideUserId: String,
        val otherSideUser: StateFlow<User?>? = null,
        val userInfo:CurrentUser?=null
    ) : ChatMsgIntent()

    //初始化的时候需要加载的缓存中的群聊天对象
    data class LoadDataForGroupChat(
        val groupId: String,
        val groupInfo: StateFlow<Group?>? = null,
        val userInfo:CurrentUser?=null
    ) : ChatMsgIntent()

    /**
     * Holds a single cached User snapshot instead of the StateFlow carried by
     * LoadDataForSingleChat; null, the default, means no cached user is attached.
     */
    data class GetCachedDataForSingleChat(
        val otherSideUserId: String,
        val cachedOtherSideUser: User? = null
    ) : ChatMsgIntent()

    /**
     * The group counterpart of GetCachedDataForSingleChat: cachedGroupInfo is a plain Group
     * snapshot, null by default when nothing is cached.
     */
    data class GetCachedDataForGroupChat(
        val groupId: String,
        val cachedGroupInfo: Group? = null
    ) : ChatMsgIntent()

    //加载消息记录
    data class GetChatRecords(
        val otherSideUserId: String? = null,
        val groupId: String? = null,
        val chatType: ChatType = ChatType.SINGLE,
        val lastMessageSendTime: Long = System.currentTimeMillis(),
        val isFirstScreen: Int = 0,
        val loadType: LoadType =
            LoadType.HISTORY,
        val scrollAfterGotData: Boolean = false,
        val chatRecords: List<ChatRecord>? = null,
    ) : ChatMsgIntent()

    //上传文件
    data class UploadFile(
        val file: File,
        val msgType: MsgType,
        val msgId: String,
        val extraUrl: String = "",
        val progress: ProgressListener? = null,
        val result: String = ""
    ) : ChatMsgIntent()

    //撤回消息
    data class WithdrawMessage(
        val msgId: String,
        val chatType: ChatType,
        val otherSideUserId: String? = null,
        val groupId: String? = null,
        val createTime: Long
    ) : ChatMsgIntent()

    //生成Ding消息
    data class CreateDingMessage(
        val chatRecord: ChatRecord,
        val chatType: ChatType,
        val otherSideUserId: String? = null,
        val groupId: String? = null,
        val joinUserIds: List<String>,
        val joinUserNames: List<String> = emptyList(),
        val result: Boolean = false
    ) : ChatMsgIntent()

    //收起消息
    data class CollapseMsg(
        val msgId: String,
        val success: Boolean = false
    ) : ChatMsgIntent()

    /**
     * Adds groupId and msgContent to the plain CollapseMsg fields; success stays false until an
     * instance is built with it set to true.
     */
    data class CollapseMsgAddOne(
        val msgId: String,
        val groupId: String,
        val msgContent: String,
        val success: Boolean = false
    ) : ChatMsgIntent()

    /**
     * An empty result is the default, so an instance with no bulletins looks the same as one that
     * has not been filled in.
     */
    data class GetTopBulletins(
        val groupId: String,
        val result: List<GroupBulletin> = emptyList()
    ) : ChatMsgIntent()

    //获取群直播列表
    data class GetGroupLives(
        val groupId: String,
        val result: List<LiveInfo> = emptyList()
    ) : ChatMsgIntent()

    //获取@消息未读列表
    data class RequestUnreadList(
        val groupId: String,
        val msgId: String,
        val result: List<String> = emptyList()
    ) : ChatMsgIntent()

    //确认@消息
    data class RequestConfirmAtMessage(
        val groupId: String,
        val msgId: String,
        val confirmType: ConfirmType,
        val success: Boolean = false
    ) : ChatMsgIntent()
}
