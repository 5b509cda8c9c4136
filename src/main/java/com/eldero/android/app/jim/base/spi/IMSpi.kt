/*
 * Extends JToDoSpi, so an instant-messaging implementation also answers schedule and pending
 * counts. It covers the message service lifecycle: start and bind with a ServiceConnection, hand
 * over the binder, unbind and stop. It exposes Flow streams of socket events, chat messages and
 * remind messages, and sends raw strings. It also makes token-based requests that clear records,
 * send read receipts and fetch read or unread lists. Android unbinds by connection object, so the
 * ServiceConnection passed to startAndBindJIMService must be the same one later passed to
 * unbindJIMService.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.text.SpannableStringBuilder
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.socketx.Event
import java.io.File
import kotlinx.coroutines.flow.Flow

// 即时通讯
interface IMSpi : JToDoSpi {

    /**
     * Read-only here; clearDingNum is the only declared way to change it.
     */
    val dingNum: Int

    fun clearDingNum()

    // 跳转到对应聊天界面
    fun jumpToChatActivity(
        title: String, context: Context, chatType: ChatType, otherSideUserId: String? = null,
        groupId: String? = null,
        msgTime: Long = System.currentTimeMillis(), msgId: String? = null,
    )

    /**
     * 展示会话账号已被禁用/注销
     * 退出登录、断开连接
     * 解绑WS服务，结束WS服务，停止WS线程
     */
    fun disconnectWebSocket(errMsg: String)

    /**
     * 消息解密、格式化、解封禁
     */
    fun parseMessageContent(context: Context, chatMessage: ChatMessage): SpannableStringBuilder

    /**
     * 从手机端清空聊天记录<br></br>
     * 清除本地聊天记录
     */
    suspend fun clearChatRecord(accessToken: String, otherSideUserId: String, groupId: String, chatType: ChatType): Boolean

    /**
     * 系统搜索
     */
    fun jumpToConversationSearchActivity(context: Context, type: ChatType, id: String? = null, name: String? = null, keyword: String? = null, msgType: MsgType = MsgType.UNKNOWN)

    /**
     * 单聊已读回执
     */
    suspend fun readSingleChatRecord(accessToken: String, otherSideUserId: String, startTime: Long, endTime: Long, msgIds: Array<String>): Boolean

    /**
     * 群聊已读回执
     */
    suspend fun readGroupChatRecord(accessToken: String, groupId: String, startTime: Long, endTime: Long, msgIds: Array<String>): Boolean

    /**
     * 群聊未读列表查询
     */
    suspend fun requestUnreadList(accessToken: String, groupId: String, msgId: String): List<UserRemarkAndIcon>

    /**
     * 群聊已读列表查询
     */
    suspend fun requestReadList(accessToken: String, groupId: String, msgId: String): List<UserRemarkAndIcon>

    // 贴文件返回的地址，通过长连接往后端发送消息的时候使用的地址
    suspend fun uploadFile(accessToken: String, file: File, type: String, progress: ProgressListener? = null): String

    // 连接消息服务(websocket)
    fun startAndBindJIMService(context: Context, connection: ServiceConnection)

    fun unbindJIMService(context: Context, connection: ServiceConnection)

    /**
     * Takes the IBinder that Android hands to ServiceConnection.onServiceConnected after a
     * successful bind.
     */
    fun onServiceConnected(binder: IBinder)

    fun stopJIMService(context: Context)

    /**
     * Returns an Flow stream of socket events, separate from the message stream.
     */
    fun observeWSEvent(): Flow<Event>

    /**
     * Chat messages arrive typed as JIMWSMessage wrapping JIMWSMessageData, and remind messages
     * come on the separate stream below.
     */
    fun observeWSMessage(): Flow<JIMWSMessage<JIMWSMessageData>>
    fun observeJMSWSMessage(): Flow<RemindMessageBean>

    /**
     * Takes a plain String, so callers serialize the message themselves.
     */
    fun sendMessage(message: String)

}
