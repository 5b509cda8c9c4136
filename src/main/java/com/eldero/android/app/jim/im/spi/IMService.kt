/*
 * Implements the IM service interface as a facade over the bound JIMService and the chat and to-do
 * repositories. Socket work (DING count, sending, the message and event flows) goes to the
 * JIMService instance, which is only available after startAndBindJIMService leads to
 * onServiceConnected. Until then those calls do nothing or return zero or empty flows. Network
 * calls go straight to the repositories. Read and unread member lists are enriched with display
 * data from the user service.
 */
package com.eldero.android.app.jim.im.spi

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.text.SpannableStringBuilder
import com.eldero.android.app.jim.base.data.model.db.message.ChatMessage
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.app.jim.im.data.repo.JToDoRepository
import com.eldero.android.app.jim.im.service.JIMService
import com.eldero.android.app.jim.im.ui.ChatMsgActivity
import com.eldero.android.app.jim.im.ui.search.ChatSearchActivity
import com.eldero.android.app.jim.im.utils.MsgContentUtil
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.socketx.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import java.io.File

/**
 * Registered through ServiceAnno under IMSpi, so other modules obtain this class by that interface
 * instead of referencing it directly.
 */
@ServiceAnno(IMSpi::class)
class IMService : IMSpi {

    /**
     * Stays null until onServiceConnected stores the bound instance, and this class never clears
     * it. Every socket-related member null-checks it rather than failing.
     */
    private var jimService: JIMService? = null

    /**
     * Resolved through the router on first use. A null result makes the member-list methods skip
     * straight to the placeholder entry.
     */
    private val userService: UserSpi? by lazy {
        service(UserSpi::class)
    }

    /**
     * 清除DING消息
     */
    override fun clearDingNum() {
        jimService?.clearDingNum()
    }

    /**
     * 断开WebSocket连接
     */
    override fun disconnectWebSocket(userId: String) {
        // Does nothing while the service is unbound.
        jimService?.disconnectWebSocket()
    }

    /**
     * 获取DING消息数量
     */
    override val dingNum: Int
        get() = jimService?.dingMessages?.size ?: 0

    /**
     * 获取待办和日程数量
     */
    override suspend fun getScheduleAndPendingCount(userId: String): Pair<Int, Int> {
        // The user id is RSA-encrypted with the inline key string into a hex string, and only that
        // encrypted value is sent in the request.
        val encryptedUserId = EncryptUtils.encryptRSA2HexString(userId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCEMP9eCvw+HPjYYpIb7saaYNZG7El2a4EJppSPV9TCQwoRusb4CG8r2JXysxIQDqXpwJOFL0os+HHlnW06iz4EvgkIFSLQ/U9VyW/fpyDe3Y3nqcFrJqZQGb2q+9YgF2oifNKqeaZ5FTO4Ix7d1qLR3Cazyv04i93NJe9ggyrKUwIDAQAB")
        val scheduleAndPendingCount = JToDoRepository.requestJToDoScheduleAndPendingCount(encryptedUserId)
        // The order is fixed by this line: first is the schedule count, second is the pending
        // count.
        return Pair(scheduleAndPendingCount.scheduleCount, scheduleAndPendingCount.pendingCount)
    }

    override fun jumpToChatActivity(
        title: String,
        context: Context,
        chatType: ChatType,
        otherSideUserId: String?,
        groupId: String?,
        msgTime: Long,
        msgId: String?,
    ) {
        ChatMsgActivity.start(
            title,
            context,
            chatType,
            otherSideUserId,
            groupId,
            msgTime,
            msgId
        )
    }

    override fun jumpToConversationSearchActivity(
        context: Context,
        chatType: ChatType,
        otherSideUserId: String?,
        groupId: String?,
        activityTitle: String?,
        msgType: MsgType
    ) {
        // The parameter names differ here: otherSideUserId is passed as id and activityTitle as
        // groupName.
        ChatSearchActivity.start(
            context = context,
            chatType = chatType,
            id = otherSideUserId,
            groupId = groupId,
            groupName = activityTitle,
            msgType = msgType
        )
    }

    override fun observeJMSWSMessage(): Flow<RemindMessageBean> {
        // An empty flow while unbound, so collectors must observe again after the connection is
        // made.
        return jimService?.observeJMSWSMessage() ?: emptyFlow()
    }

    override fun observeWSEvent(): Flow<Event> {
        // Like the other observe methods, a caller that collects before binding gets a flow that
        // completes at once.
        return jimService?.observeWSEvent() ?: emptyFlow()
    }

    override fun observeWSMessage(): Flow<JIMWSMessage<JIMWSMessageData>> {
        return jimService?.observeWSMessage() ?: emptyFlow()
    }

    /**
     * 服务连接成功回调，保存服务
     */
    override fun onServiceConnected(binder: IBinder) {
        // The binder must be a JIMService.JIMBinder. Any other binder makes the cast throw
        // ClassCastException.
        this.jimService = (binder as JIMService.JIMBinder).service
    }

    override fun parseMessageContent(context: Context, chatMessage: ChatMessage): SpannableStringBuilder {
        return MsgContentUtil.parseMessageContent(context, chatMessage)
    }

    override suspend fun readGroupChatRecord(
        accessToken: String,
        groupId: String,
        startTime: Long,
        endTime: Long,
        msgIds: Array<String>
    ): Boolean {
        // Returns the repository's result unchanged. This is a network call and does not depend on
        // the bound service.
        return ChatRepository.requestReadGroupChatRecord(
            accessToken, groupId, startTime, endTime, msgIds
        )
    }

    override suspend fun readSingleChatRecord(
        accessToken: String,
        otherSideUserId: String,
        startTime: Long,
        endTime: Long,
        msgIds: Array<String>
    ): Boolean {
        return ChatRepository.requestReadSingleChatRecord(
            accessToken, otherSideUserId, startTime, endTime, msgIds
        )
    }

    override suspend fun requestReadList(
        accessToken: String,
        groupId: String,
        msgId: String
    ): List<UserRemarkAndIcon> {
        // Each returned user id is resolved in three steps. First the locally known remark and
        // icon, then a remote lookup of the other side's user info, then a placeholder. For
        // example, an id with no local entry whose remote lookup returns null becomes
        // UserRemarkAndIcon(id, "未知用户").
        return ChatRepository.requestReadList(accessToken, groupId, msgId).readList.map {
            val userRemarkAndIcon = userService?.getUserRemarkAndIcon(it)
            // The let is called on a nullable result, so a null user falls through to the elvis
            // placeholder below.
            userRemarkAndIcon ?: userService?.getOtherSideUserInfo(accessToken, it).let { user ->
                user?.let {
                    UserRemarkAndIcon(it.userId, it.remark, it.name, it.avatar)
                }
            } ?: UserRemarkAndIcon(it, "未知用户")
        }
    }

    override suspend fun requestUnreadList(
        accessToken: String,
        groupId: String,
        msgId: String
    ): List<UserRemarkAndIcon> {
        // Same three-step resolution as requestReadList, applied to the unread list.
        return ChatRepository.requestUnreadList(accessToken, groupId, msgId).unReadList.map {
            val userRemarkAndIcon = userService?.getUserRemarkAndIcon(it)
            userRemarkAndIcon ?: userService?.getOtherSideUserInfo(accessToken, it).let { user ->
                user?.let {
                    UserRemarkAndIcon(it.userId, it.remark, it.name, it.avatar)
                }
            } ?: UserRemarkAndIcon(it, "未知用户")
        }
    }

    /**
     * 向WebSocket发送消息
     */
    override fun sendMessage(message: String) {
        jimService?.sendMessage(message)
    }

    override fun startAndBindJIMService(context: Context, serviceConnection: ServiceConnection) {
        // The service is started before binding, so it stays alive after unbindJIMService until
        // stopJIMService is called. BIND_AUTO_CREATE creates it if it is not yet running.
        context.startService(Intent(context, JIMService::class.java))
        context.bindService(Intent(context, JIMService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * 停止JIM服务
     */
    override fun stopJIMService(context: Context) {
        // This only ends the started state. The service keeps running while any client is still
        // bound.
        context.stopService(Intent(context, JIMService::class.java))
    }

    override fun unbindJIMService(context: Context, serviceConnection: ServiceConnection) {
        // Unbinding does not reset jimService, so the facade keeps its reference to the service.
        context.unbindService(serviceConnection)
    }

    override suspend fun uploadFile(
        accessToken: String,
        file: File,
        type: String,
        progress: ProgressListener?
    ): String {
        // Only the url of the upload response is returned. Progress callbacks go to the given
        // listener, which may be null.
        return ChatRepository.uploadFile(
            accessToken = accessToken,
            file = file,
            type = type,
            progress = progress
        ).url
    }

    override suspend fun clearChatRecord(
        accessToken: String,
        otherSideUserId: String,
        groupId: String,
        chatType: ChatType
    ): Boolean {
        // Both ids and the chat type are passed through together, and the repository's Boolean
        // result is returned as is.
        return ChatRepository.clearChatRecord(accessToken, otherSideUserId, groupId, chatType)
    }
}
