/*
 * Keeps the state behind the messages screen and keeps the locally stored conversation list in
 * step with IM socket traffic. Calling bindJIMService starts the service, and only once it
 * connects does the holder begin collecting two flows: chat WebSocket messages and JMS reminders.
 * Chat messages are routed by their payload type. They either rewrite or delete records through
 * MessageRepository, send a list-refresh event, or update StateFlows that the screen observes.
 * setUserInfo should run before messages arrive, because the conversation key and the unread count
 * both depend on the current user id. The remaining public methods are one-shot updates, launched
 * in viewModelScope, that edit a stored conversation by its iid.
 */
package com.eldero.android.app.jim.message.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.workbench.WorkbenchShortcutItem
import com.eldero.android.app.jim.base.data.model.event.im.RefreshChatMessageList
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfSpecialAttentionWSN
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.app.jim.base.data.model.im.ws.NoDisturbChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ReadChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ReadChatRecordWSN
import com.eldero.android.app.jim.base.data.model.im.ws.RemoveChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSCommand
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotify
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotifyMessage
import com.eldero.android.app.jim.base.data.model.workbench.BuiltInWorkbenchShortcut
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.jim.base.spi.MeetingSpi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.message.data.repo.MessageRepository
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jmeeting.bean.LiveInfoBean
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 消息页的界面状态：当前用户、各模块服务、分页计数、快捷功能、最近查看的会话、直播与 JMS 提醒，
 * 以及绑定 JIMService 后对 WebSocket 消息的处理（新消息、免打扰、特别关注、撤回、已读、移除）。
 * userService 与 workbenchService 由同包的扩展属性提供。
 */
class MessageStateHolder : StateHolder() {

    companion object {
        private const val TAG = "MessageStateHolder"
    }

    /**
     * Only setUserInfo writes this. onReceiveChatMessage, removeRedTip and getOngoingVoiceCall
     * read it when they run, so a user set late only affects later messages.
     */
    private var _userInfo: CurrentUser? = null

    /**
     * 当前登录用户，由用户信息 Flow 写入
     */
    val userInfo: CurrentUser?
        get() = _userInfo

    fun setUserInfo(user: CurrentUser) {
        _userInfo = user
    }

    /**
     * Each service is looked up on first access and may be null. Every call site uses ?., so a
     * missing service quietly skips that step.
     */
    val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }
    val groupService: GroupSpi? by lazy { service(GroupSpi::class) }
    val imService: IMSpi? by lazy { service(IMSpi::class) }
    val chatService: ChatSpi? by lazy { service(ChatSpi::class) }
    val liveService: LiveSpi? by lazy { service(LiveSpi::class) }
    val meetingService: MeetingSpi? by lazy { service(MeetingSpi::class) }
    val personSelectorService: PersonSelectorSpi? by lazy { service(PersonSelectorSpi::class) }
    val permissionService: PermissionSpi? by lazy { service(PermissionSpi::class) }

    /**
     * 已加载的会话数，也是下一页请求的 skip
     */
    var cacheChatMessages = 0
        private set

    /**
     * @param reset 为 true 时（首页）替换计数，否则累加
     */
    fun updateCacheChatMessages(count: Int, reset: Boolean) {
        // For example, a first page of 20 with reset=true gives 20, and a next page of 15 with
        // reset=false gives 35, which becomes the next skip.
        cacheChatMessages = if (reset) count else cacheChatMessages + count
    }

    /**
     * 正在进行的会议（ShowMeetingSnackBar 写入），点击提示条时加入
     */
    var liveId: String? = null

    /**
     * 加入会议时是否打开摄像头
     */
    var openCamera = true

    /**
     * 最近一次查询到的进行中的视频会议
     */
    var ongoingVideoMeeting: LiveInfoBean? = null
        private set

    /**
     * Kept apart from the shortcut list, so a count that arrives before the shortcuts is still
     * applied when they are set.
     */
    private var scheduleCount = 0
    private var todoCount = 0

    private val _workbenchShortcuts = MutableStateFlow<List<WorkbenchShortcutItem>>(emptyList())
    val workbenchShortcuts: StateFlow<List<WorkbenchShortcutItem>> = _workbenchShortcuts.asStateFlow()

    fun updateWorkbenchShortcuts(shortcuts: List<WorkbenchShortcutItem>) {
        // The stored schedule count is applied to every incoming list, so replacing the shortcuts
        // does not drop the calendar badge.
        _workbenchShortcuts.value = applyScheduleCount(shortcuts)
    }

    /**
     * 日程未读数显示在日程快捷功能上
     */
    fun updateScheduleCount(count: Int?) {
        scheduleCount = count ?: 0
        // Reapplies the count to the list already shown, so the badge updates no matter whether
        // the count or the list arrives first.
        _workbenchShortcuts.value = applyScheduleCount(_workbenchShortcuts.value)
    }

    fun updateTodoCount(count: Int?) {
        todoCount = count ?: 0
    }

    /**
     * Only items whose jumpUrl maps to the CALENDAR shortcut get a copy with the new unreadNum;
     * every other item is passed through unchanged.
     */
    private fun applyScheduleCount(shortcuts: List<WorkbenchShortcutItem>) = shortcuts.map {
        if (BuiltInWorkbenchShortcut.fromUrl(it.jumpUrl) == BuiltInWorkbenchShortcut.CALENDAR) {
            it.copy(unreadNum = scheduleCount)
        } else it
    }

    private val _lastViewedChatMessage = MutableStateFlow<Pair<String, Int>?>(null)

    /**
     * 最近点开的会话 iid 及其点开时在列表中的位置；空 iid 表示已处理
     */
    val lastViewedChatMessage: StateFlow<Pair<String, Int>?> = _lastViewedChatMessage.asStateFlow()

    fun markViewed(iid: String, position: Int) {
        // A StateFlow skips values equal to its current one, so marking the same iid at the same
        // position twice in a row emits only once.
        _lastViewedChatMessage.value = iid to position
    }

    private val _getLive = MutableStateFlow<WSChatMessage?>(null)

    /**
     * 收到的直播推送；每条推送都触发一次直播数查询
     */
    val getLive: StateFlow<WSChatMessage?> = _getLive.asStateFlow()

    private val _meetingRemindMessage = MutableStateFlow<RemindMessageBean?>(null)

    /**
     * JMS 推送中的视频会议提醒（extra 中带会议信息）
     */
    val meetingRemindMessage: StateFlow<RemindMessageBean?> = _meetingRemindMessage.asStateFlow()

    private val _scheduleRemindMessage = MutableStateFlow<RemindMessageBean?>(null)

    /**
     * JMS 推送中的其他（日程等）强提醒
     */
    val scheduleRemindMessage: StateFlow<RemindMessageBean?> = _scheduleRemindMessage.asStateFlow()

    /**
     * These jobs are kept so that a repeated connection cancels the old collection before starting
     * a new one; otherwise each message would be handled twice.
     */
    private var wsMessageJob: Job? = null
    private var jmsMessageJob: Job? = null

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogDog.d("JIMService connected", TAG)
            // The binder is handed to imService before the flows are collected, and the flows are
            // only requested from that service.
            binder?.let { imService?.onServiceConnected(it) }
            observeWSMessage()
            observeJMSWSMessage()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogDog.d("JIMService disconnected", TAG)
        }
    }

    /**
     * 启动并绑定 JIMService，连接后开始处理 WebSocket 与 JMS 消息
     */
    fun bindJIMService(activity: AppCompatActivity) {
        imService?.startAndBindJIMService(activity, serviceConnection)
    }

    private fun observeWSMessage() {
        wsMessageJob?.cancel()
        wsMessageJob = imService?.observeWSMessage()
            ?.onEach {
                // One bad message is logged and skipped; the flow keeps delivering.
                try {
                    handleWSMessage(it)
                } catch (e: Exception) {
                    LogDog.e(e, TAG)
                }
            }
            ?.catch { LogDog.e(it, TAG) }
            ?.launchIn(viewModelScope)
    }

    private fun observeJMSWSMessage() {
        jmsMessageJob?.cancel()
        jmsMessageJob = imService?.observeJMSWSMessage()
            ?.onEach {
                // Any reminder whose extra has a "liveInfo" key, for example {"liveInfo":{...}},
                // is treated as a meeting reminder; every other reminder goes to the schedule
                // flow.
                if (it.extra.containsKey("liveInfo")) {
                    _meetingRemindMessage.value = it
                } else {
                    _scheduleRemindMessage.value = it
                }
            }
            ?.catch { LogDog.e(it, TAG) }
            ?.launchIn(viewModelScope)
    }

    private suspend fun handleWSMessage(message: JIMWSMessage<JIMWSMessageData>) {
        // Routing is by the runtime type of data. Only a WSChatMessage is further split by its
        // command, and unknown types or commands are ignored.
        when (val data = message.data) {
            is WSChatMessage -> when (WSCommand.fromCommand(message.command)) {
                WSCommand.RECEIVE_CHAT_MESSAGE -> onReceiveChatMessage(data)
                WSCommand.CHAT_MESSAGE_TOP -> sendEvent(RefreshChatMessageList)
                WSCommand.J_LEARNING_LIVE -> _getLive.value = data
                else -> {}
            }

            is NoDisturbChatMessageWSN -> updateNoDisturb(data)
            is ChangeOfSpecialAttentionWSN -> updateSpecialAttention(data)
            is ReadChatMessageWSN -> updateReadChatMessage(data.id)
            is ReadChatRecordWSN -> updateReadMessage(data.endId)
            is RemoveChatMessageWSN -> MessageRepository.getChatMessage(data.id)?.let {
                MessageRepository.deleteChatMessage(it)
            }

            is WSSystemNotify<*> -> when (val notify = data.message) {
                is WSSystemNotifyMessage.WithdrawMessage -> updateWithdrawMessage(notify.msgId, data.userId, notify)
                is WSSystemNotifyMessage.ScheduleAndTodo -> {
                    updateScheduleCount(notify.scheduleCount)
                    updateTodoCount(notify.todoCount)
                }

                else -> {}
            }

            else -> {}
        }
    }

    /**
     * 新消息更新对应会话的内容、时间与未读数；本地没有的会话从服务器重新拉取列表
     */
    private suspend fun onReceiveChatMessage(data: WSChatMessage) {
        val myId = userInfo?.userId
        // A group message is keyed by its groupId. A single-chat message is keyed by the other
        // party: if the current user sent it (from another device), the key is the recipient,
        // otherwise the sender. For example, with me as u-b, a message from u-a to u-b gives iid
        // u-a. If userInfo is null, the key is always the sender.
        val iid = when (data.chatType) {
            ChatType.GROUP -> data.groupId
            else -> if (data.from == myId) data.to else data.from
        }
        val chatMessage = MessageRepository.getChatMessage(iid)
        if (chatMessage == null) {
            // A message for a conversation that is not stored locally does not create a record;
            // instead the whole list is reloaded from the server.
            sendEvent(RefreshChatMessageList)
            return
        }
        // The record is copied with the new message's fields. If decoding yields an empty string,
        // the raw content is kept. The time falls back to now when createTime is 0 or negative.
        // The withdrawn flag is cleared, and the unread count rises by one only for messages sent
        // by someone else.
        MessageRepository.updateChatMessage(
            chatMessage.copy(
                msgId = data.id,
                // the socket carries the content encrypted; the preview shows it plain
                content = data.content.sm2Decode(configService?.messageDecryptKey).ifEmpty { data.content },
                msgType = data.msgType.code,
                time = data.createTime.takeIf { it > 0 } ?: System.currentTimeMillis(),
                isWithdraw = 0,
                unReadNum = if (data.from != myId) chatMessage.unReadNum + 1 else chatMessage.unReadNum
            )
        )
    }

    /**
     * 清除会话红点：通知服务器，并把本地未读数与@标记清零
     */
    fun removeRedTip(iid: String) {
        viewModelScope.launch {
            // Without a stored conversation, neither the server nor the local record is touched.
            val chatMessage = MessageRepository.getChatMessage(iid) ?: return@launch
            try {
                // An empty token is sent when no user is set. A failed request is only logged.
                MessageRepository.requestRemoveRedTip(
                    userInfo?.accessToken ?: "",
                    iid,
                    ChatType.fromCode(chatMessage.chatType)
                )
            } catch (e: Exception) {
                LogDog.e(e, TAG)
            }
            // Runs even when the server request threw, so the dot always clears locally.
            updateReadChatMessage(iid)
        }
    }

    /**
     * 清空聊天记录后，会话只保留头像与名称
     */
    fun clearChatMessage(iid: String) {
        viewModelScope.launch {
            MessageRepository.getChatMessage(iid)?.let {
                // Other fields of the record, such as the name and icon, are kept.
                MessageRepository.updateChatMessage(it.copy(content = "", unReadNum = 0, existAtMe = 0))
            }
        }
    }

    fun updateGroupIcon(groupId: String, icon: String) {
        viewModelScope.launch {
            MessageRepository.getChatMessage(groupId)?.let {
                MessageRepository.updateChatMessage(it.copy(icon = icon))
            }
        }
    }

    fun updateGroupName(groupId: String, groupName: String) {
        viewModelScope.launch {
            MessageRepository.getChatMessage(groupId)?.let {
                // Both name and remark take the new group name.
                MessageRepository.updateChatMessage(it.copy(name = groupName, remark = groupName))
            }
        }
    }

    /**
     * 查询进行中的语音通话与视频会议，有则显示会议提示条
     */
    fun getOngoingVoiceCall(activity: FragmentActivity) {
        // With no user set, neither query is made.
        val userId = userInfo?.userId ?: return
        // The two queries report back independently, so both a voice call and a video meeting can
        // each call onGoingCall.
        JMeetingSdk.instance.getOngoingVoiceCall(userId) { bean ->
            bean?.let { meetingService?.onGoingCall(activity, it, it.liveCreatorId, false) }
        }
        JMeetingSdk.instance.getOngoingVideoMeeting(userId) { bean ->
            ongoingVideoMeeting = bean
            // Assigned even when bean is null, which clears any meeting found by an earlier query.
            bean?.let { meetingService?.onGoingCall(activity, it, it.liveCreatorId, false) }
        }
    }

    /**
     * JMS 会议提醒交给会议模块弹出邀请
     */
    fun showMeetingDialog(message: JMeetingWSN) {
        meetingService?.onJMeetingMessage(message)
    }
}
