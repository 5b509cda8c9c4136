/*
 * Runs a background Android service that, once started, looks up the current user and opens two
 * socket connections: a SocketX WebSocket authenticated with the user's access token, and a
 * separate push-agent WebSocket keyed by the user id. Events and messages from the SocketX socket
 * are collected in a GScope, logged, and dispatched to handlers that update ding, meeting, group
 * and screenshot state and post bus events. They are then re-emitted into SharedFlows that bound
 * clients read through JIMBinder. Connection state drives a 30-second heartbeat timer, a
 * NeedReInit signal after a reconnect wait, and analytics data kept in IMPrefs. The scope, socket
 * service and timer are shared mutable state: onStartCommand builds them only when they are
 * absent, and disconnectWebSocket tears them down so that a later start builds them again.
 */
package com.eldero.android.app.jim.im.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.alibaba.fastjson.JSON
import com.eldero.android.app.jim.base.data.model.event.DismissDingDialog
import com.eldero.android.app.jim.base.data.model.event.NeedReInit
import com.eldero.android.app.jim.base.data.model.event.WSStateChange
import com.eldero.android.app.jim.base.data.model.event.group.UpdateGroupIconEvent
import com.eldero.android.app.jim.base.data.model.event.group.UpdateGroupNameEvent
import com.eldero.android.app.jim.base.data.model.event.im.chat.ScreenSecurityChange
import com.eldero.android.app.jim.base.data.model.event.user.UserStatusChange
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfAccountStatus
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSNType
import com.eldero.android.app.jim.base.data.model.im.ws.ScreenSecurityChangeWSN
import com.eldero.android.app.jim.base.data.model.im.ws.UpdateGroupIconWSN
import com.eldero.android.app.jim.base.data.model.im.ws.UpdateGroupNameWSN
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSCommand
import com.eldero.android.app.jim.base.data.model.im.ws.WSLogin
import com.eldero.android.app.jim.base.data.model.im.ws.WSLoginStatus
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotify
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotifyMessage
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.MeetingSpi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.im.adapter.JIMWSMessageAdapter
import com.eldero.android.app.jim.im.data.api.JIMWSService
import com.eldero.android.app.jim.im.data.model.ws.WSTrackData
import com.eldero.android.app.jim.im.internal.IMPrefs
import com.eldero.android.app.jim.utils.NetworkType
import com.eldero.android.app.jim.utils.networkType
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jms.push.PushAgent
import com.eldero.android.jms.push.api.JmsReceiveMessageCallback
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.scope.GScope
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.platform.socketx.Event
import com.eldero.android.platform.socketx.Lifecycle
import com.eldero.android.platform.socketx.OkHttpClientUtils
import com.eldero.android.platform.socketx.SocketX
import com.eldero.android.platform.socketx.State
import com.eldero.android.platform.socketx.WebSocket
import com.eldero.android.platform.socketx.retry.LinearBackoffStrategy
import com.eldero.android.platform.socketx.streamadapter.coroutines.CoroutinesStreamAdapterFactory
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.sdk.analytics.AnalyticsAgent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class JIMService : Service() {

    companion object {
        private const val TAG = "JIMService"
        /**
         * Base interval handed to LinearBackoffStrategy when the socket is built in initWebSocket.
         */
        private const val RETRY_DURATION = 1000L
    }

    /**
     * Each collaborator is resolved lazily through the router and may be null; every use goes
     * through a safe call, so a missing service silently skips that step.
     */
    internal val userService: UserSpi? by lazy { service(UserSpi::class) }
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }
    private val dingService: DingSpi? by lazy { service(DingSpi::class) }
    private val meetingService: MeetingSpi? by lazy { service(MeetingSpi::class) }
    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }
    private val permissionService: PermissionSpi? by lazy { service(PermissionSpi::class) }

    /**
     * The logging interceptor is set to level NONE, so no traffic is logged; this client backs the
     * WebSocket factory.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        .build()
    /**
     * wsService and coroutineScope are null until started and are reset to null by
     * disconnectWebSocket; onStartCommand tests them to decide whether to rebuild the connection.
     */
    private var wsService: JIMWSService? = null
    private var coroutineScope: GScope? = null
    private var timerX: TimerX? = null

    /**
     *  jms 独立一个 SharedFlow
     */

    private val jmsWsMessagesFlow = MutableSharedFlow<RemindMessageBean>()

    /**
     * replay = 1 lets a client that starts collecting late see the latest connection event at
     * once, and DROP_OLDEST means emitting never suspends.
     */
    private val wsEventsFlow =
        MutableSharedFlow<Event>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Without replay or buffer, a message emitted while nobody collects is lost, and emit waits
     * for every active collector to take it.
     */
    private val wsMessagesFlow = MutableSharedFlow<JIMWSMessage<JIMWSMessageData>>()

    /**
     * Pending ding messages keyed by message id; the map size is the count shown in the ding
     * dialog.
     */
    val dingMessages: HashMap<String, WSChatMessage> = hashMapOf()

    /**
     * Deduplicates meeting notifications by JMeetingWSN equality; entries are not removed anywhere
     * in this class, so an equal notification is handled at most once per service instance.
     */
    private val cacheMeetingMessage = hashSetOf<JMeetingWSN>()


    /*********************************************** WebSocket *****************************************/
    /**
     * 添加 jms WebSocket 消息
     */
    private fun addJMSWSMessage(bean: RemindMessageBean) {
        // Emits in a coroutine of the current scope; if the scope is null (not started, or
        // disconnected), the bean is dropped.
        coroutineScope?.launch {
            jmsWsMessagesFlow.emit(bean)
        }
    }

    /**
     * 添加 WebSocket 事件
     */
    private fun addWSEvent(event: Event) {
        coroutineScope?.launch {
            wsEventsFlow.emit(event)
        }
    }

    /**
     * 添加 WebSocket 消息
     */
    private fun addWSMessage(message: JIMWSMessage<JIMWSMessageData>) {
        coroutineScope?.launch {
            wsMessagesFlow.emit(message)
        }
    }

    /**
     * WS 聊天消息处理
     */
    private fun handleWSChatMessage(message: JIMWSMessage<WSChatMessage>) {
        // A DING is shown only the first time its id arrives. For example, dings a, b, a open the
        // dialog with counts 1 and 2, and the second a is ignored. DING_READ removes the id and
        // dismisses the dialog even if the id was never stored.
        when (WSCommand.fromCommand(message.command)) {
            WSCommand.DING -> {
                val chatMessage = message.data
                if (dingMessages.containsKey(chatMessage.id)) return
                dingMessages[chatMessage.id] = chatMessage
                showDingDialog(chatMessage)
            }
            WSCommand.DING_READ -> {
                val chatMessage = message.data
                dingMessages.remove(chatMessage.id)
                sendEvent(DismissDingDialog)
            }
            else -> {
            }
        }
    }

    /**
     * WS 登录消息处理
     */
    private fun handleWSLoginMessage(message: JIMWSMessage<WSLogin>) {
        // Only TOKEN_INVALID has an effect: it tears the connections down before logging the user
        // out, so the socket cannot keep retrying with the dead token; other statuses are ignored.
        when (val status = message.data.status) {
            WSLoginStatus.SUCCESS -> {
                LogDog.d("WS 登录成功", TAG)
            }
            WSLoginStatus.TOKEN_INVALID -> {
                LogDog.d("WS 登录失败，Token 失效", TAG)
                disconnectWebSocket()
                userService?.onLogout(applicationContext)
            }
            else -> {
            }
        }
    }

    private fun initJMSWebSocket(userId: String) {
        // Every bean from the push socket is forwarded into jmsWsMessagesFlow.
        PushAgent.instance(application).connectWebsocket(userId, object : JmsReceiveMessageCallback {
            override fun handleMessage(bean: RemindMessageBean) {
                addJMSWSMessage(bean)
            }
        })

    }
    private fun initWebSocket(accessToken: String) {
        // The token travels as a query parameter on the configured wsUrl, and retries follow a
        // linear backoff.
        wsService =
            SocketX.Builder()
                .webSocketFactory(
                    OkHttpClientUtils.newWebSocketFactory(
                        client,
                        "${configService?.wsUrl}?type=0&token=$accessToken"
                    )
                )
                .backoffStrategy(LinearBackoffStrategy(RETRY_DURATION))
                .addMessageAdapterFactory(JIMWSMessageAdapter.Factory())
                .addStreamAdapterFactory(CoroutinesStreamAdapterFactory())
                .build()
                .create()
        // Collectors are attached right after the socket is created; the heartbeat timer below is
        // only started when a Connected state arrives and is paused while waiting to retry.
        observeWebSocket()
        // 每 30 秒发送一次心跳
        timerX = TimerX(30, TimeUnit.SECONDS).subscribe {
            // The heartbeat payload is a JSON object with a single cmd field of 13; the result of
            // sendHeartbeat is logged.
            val sendMessage = wsService!!.sendHeartbeat(
                JSONObject().apply {
                    put("cmd", 13)
                }.toString()
            )
            LogDog.d("发送心跳：$sendMessage", TAG)


        }
    }

    /**
     * 观察 WebSocket 事件
     */
    private fun observeEvent() {
        // Each event is turned into a log label, with two side effects: Connected starts the
        // heartbeat and WaitingToRetry pauses it. The event then fans out to the replayed flow,
        // the bus state mapping and the tracking logic.
        wsService?.observeEvent()?.onEach { event ->
            val eventStr = when (event) {
                is Event.OnLifecycle -> {
                    when (event) {
                        Event.OnLifecycle.Terminate -> "💥 生命周期终止"
                        is Event.OnLifecycle.StateChange -> when (event.state) {
                            Lifecycle.State.Started -> "🌝 生命周期开始"
                            is Lifecycle.State.Stopped -> "🌚 生命周期停止"
                            Lifecycle.State.Destroyed -> "💥 生命周期终止"
                        }
                    }
                }
                is Event.OnWebSocket -> {
                    when (event) {
                        Event.OnWebSocket.Terminate -> "🛰️ WS 连接已终止"
                        is Event.OnWebSocket.Event -> when (event.event) {
                            is WebSocket.Event.OnConnectionClosed -> "🛰️ WS 连接已关闭"
                            is WebSocket.Event.OnConnectionClosing -> "🛰️ 正在关闭 WS 连接"
                            is WebSocket.Event.OnConnectionFailed -> "🛰️ WS 连接失败"
                            is WebSocket.Event.OnConnectionOpened -> "🛰️ WS 连接已打开"
                            is WebSocket.Event.OnMessageReceived -> "🛰️ 收到 WS 消息"
                        }
                    }
                }
                is Event.OnStateChange -> {
                    when (event.state) {
                        is State.Connected -> {
                            timerX?.start()
                            "🛫 已连接"
                        }
                        is State.Connecting -> "⏳ 正在连接"
                        State.Disconnected -> "🛬 已断开连接"
                        State.Disconnecting -> "⏳ 正在断开连接"
                        State.Destroyed -> "💥 已销毁"
                        is State.WaitingToRetry -> {
                            timerX?.pause()
                            "💤 等待重连"
                        }
                    }
                }
                Event.OnRetry -> "⏰ WebSocket 重连"
            }
            LogDog.d("WebSocket 事件：$eventStr", TAG)
            addWSEvent(event)
            sendWSEvent(event)
            trackWSEvent(event)
        }?.catch { e ->
            LogDog.e(e, TAG)
        }?.launchIn(coroutineScope!!)
    }

    /**
     * 观察 WebSocket 消息
     */
    private fun observeMessage() {
        // Dispatches on the runtime type of the payload; the casts match the branch's type check.
        wsService?.observeMessage()?.onEach { message ->
            LogDog.d("收到 WebSocket 消息：$message", TAG)
            when (val data = message.data) {
                is WSLogin -> {
                    handleWSLoginMessage(message as JIMWSMessage<WSLogin>)
                }
                is WSChatMessage -> {
                    handleWSChatMessage(message as JIMWSMessage<WSChatMessage>)
                }

                is JMeetingWSN -> {
                    // Returning early also skips addWSMessage, so a repeated meeting notification
                    // never reaches flow observers.
                    if (cacheMeetingMessage.contains(data)) return@onEach
                    cacheMeetingMessage.add(data)
                    onJMeetingMessage(data)
                }
                is UpdateGroupIconWSN -> {
                    updateGroupIcon(data)
                }
                is UpdateGroupNameWSN -> {
                    updateGroupName(data)
                }
                is ScreenSecurityChangeWSN -> {
                    onScreenSecurityChanged(data)
                }
                is WSSystemNotify<*> -> {
                    when (val msg = data.message) {
                        is WSSystemNotifyMessage.WithdrawMessage -> {
                            onWithdrawMessage(msg)
                        }
                        is WSSystemNotifyMessage.BanGroup -> {
                            // TODO 全员禁言和解除全员禁言
                        }
                        is WSSystemNotifyMessage.ScheduleAndTodo -> {
                            // TODO 日程和待办
                        }

                    }
                }
                is ChangeOfAccountStatus -> {
                    sendEvent(UserStatusChange(data.type))
                }
                else -> {
                }
            }
            // Every message that got this far, handled or not, is re-emitted to clients.
            addWSMessage(message)
        }?.catch { e ->
            LogDog.e(e, TAG)
        }?.launchIn(coroutineScope!!)
    }

    private fun observeWebSocket() {
        observeEvent()
        observeMessage()
    }

    private fun onJMeetingMessage(msg: JMeetingWSN) {
        // An UNKNOWN type is forwarded only when liveType is 11 and userInfo is present; the five
        // listed types are always forwarded; any other type is dropped.
        when (JMeetingWSNType.fromValue(msg.type)) {
            JMeetingWSNType.UNKNOWN -> {
                if (msg.liveType == 11 && msg.userInfo != null) {
                    meetingService?.onJMeetingMessage(msg)
                }
            }
            JMeetingWSNType.END, JMeetingWSNType.INVITE, JMeetingWSNType.JOIN, JMeetingWSNType.REJECT, JMeetingWSNType.VOICE_STATUS -> {
                meetingService?.onJMeetingMessage(msg)
            }

            else -> {
            }
        }
    }


    private fun onScreenSecurityChanged(data: ScreenSecurityChangeWSN) {
        // Only an overall change updates the global screenshot setting (allowed when
        // screenShootType is 0) and notifies the UI. The group's stored allowScreenshot is updated
        // in both cases, asynchronously, and only if the group is found.
        if (data.overall == 1) {
            configService?.updateUniAllowScreenshot(data.screenShootType == 0)
            sendEvent(ScreenSecurityChange(data.screenShootType))
        }
        scopeNet {
            val group = groupService?.queryGroupInfo(data.groupId) ?: return@scopeNet
            LogDog.d(group, "onScreenSecurityChanged")
            groupService?.updateGroupInfo(group.copy(allowScreenshot = data.screenShootType))
        }
    }

    private fun onWithdrawMessage(data: WSSystemNotifyMessage.WithdrawMessage) {
        // A withdrawn message dismisses the dialog only when it is a pending ding.
        if (dingMessages.containsKey(data.msgId)) {
            dingMessages.remove(data.msgId)
            sendEvent(DismissDingDialog)
        }
    }

    /**
     * Set by the first reconnect wait and cleared by the next Connected mapping, which posts
     * NeedReInit once. Trace: WaitingToRetry sets it to true, OnRetry maps to Connecting, and
     * Connected posts NeedReInit. The first successful connect posts nothing.
     */
    private var needReInit = false
    private fun sendWSEvent(event: Event) {
        // Maps raw socket events to bus states, or to null to post nothing. Opened and
        // message-received events also count as Connected, so either can complete the reconnect
        // cycle.
        val state =  when (event) {
            is Event.OnLifecycle -> when (event) {
                Event.OnLifecycle.Terminate -> null
                is Event.OnLifecycle.StateChange -> null
            }
            is Event.OnWebSocket -> when (event) {
                Event.OnWebSocket.Terminate -> null
                is Event.OnWebSocket.Event -> when (event.event) {
                    is WebSocket.Event.OnConnectionClosed -> null
                    is WebSocket.Event.OnConnectionClosing -> null
                    is WebSocket.Event.OnConnectionFailed -> null
                    is WebSocket.Event.OnConnectionOpened -> WSStateChange.Connected()
                    is WebSocket.Event.OnMessageReceived -> WSStateChange.Connected()
                }
            }
            is Event.OnStateChange -> when (event.state) {
                is State.Connected -> WSStateChange.Connected()
                is State.Connecting -> WSStateChange.Connecting()
                State.Disconnected -> WSStateChange.Disconnected()
                State.Disconnecting -> null
                State.Destroyed -> null
                is State.WaitingToRetry -> WSStateChange.WaitingForReconnect()
            }
            Event.OnRetry -> WSStateChange.Connecting()
        }
        if (state != null) {
            sendEvent(state)
            if (state is WSStateChange.WaitingForReconnect && !needReInit) {
                needReInit = true
            } else if (state is WSStateChange.Connected && needReInit) {
                needReInit = false
                sendEvent(NeedReInit)
            }
        }
    }

    private fun showDingDialog(message: WSChatMessage) {
        // Passes the current number of pending dings, which already includes this message.
        dingService?.showDingDialog(this, dingMessages.size, message)
    }

    /**
     * WebSocket 事件追踪
     */
    private fun trackWSEvent(event: Event) {
        // Only Connected, Connecting and OnRetry have effects; the other branches are empty.
        when (event) {
            is Event.OnLifecycle -> when (event) {
                Event.OnLifecycle.Terminate -> {
                }
                is Event.OnLifecycle.StateChange -> {
                }
            }
            is Event.OnWebSocket -> when (event) {
                Event.OnWebSocket.Terminate -> {
                }
                is Event.OnWebSocket.Event -> when (event.event) {
                    is WebSocket.Event.OnConnectionClosed -> {
                    }
                    is WebSocket.Event.OnConnectionClosing -> {
                    }
                    is WebSocket.Event.OnConnectionFailed -> {
                    }
                    is WebSocket.Event.OnConnectionOpened -> {
                    }
                    is WebSocket.Event.OnMessageReceived -> {
                    }
                }
            }
            is Event.OnStateChange -> when (event.state) {
                is State.Connected -> {
                    trackWSEventOnWSConnected(this@JIMService)
                }
                is State.Connecting -> {
                    trackWSEventOnWSConnecting(this@JIMService)
                }
                State.Disconnected -> {
                }
                State.Disconnecting -> {
                }
                State.Destroyed -> {
                }
                is State.WaitingToRetry -> {
                }
            }
            Event.OnRetry -> {
                // Counts retries in the persisted tracking data until the next successful report
                // resets it.
                IMPrefs.wsTrackData =
                    IMPrefs.wsTrackData.copy(retryTimes = IMPrefs.wsTrackData.retryTimes + 1)
            }
        }
    }

    /**
     * Zero means no connection attempt is being timed.
     */
    private var wsConnectingTimestamp: Long = 0L
    private fun trackWSEventOnWSConnected(service: JIMService) {
        // Elapsed seconds since the first Connecting. For example, Connecting at 10000 ms and
        // Connected at 12500 ms gives 2.5. If no start was recorded, the value is 0.01.
        val duration = service.wsConnectingTimestamp.takeIf { it != 0L }
            ?.let { (System.currentTimeMillis() - it) / 1000.0 } ?: 0.01
        service.wsConnectingTimestamp = 0L
        IMPrefs.wsTrackData = IMPrefs.wsTrackData.copy(duration = duration)
        trackWSEventTrack(service = service)
    }

    private fun trackWSEventOnWSConnecting(service: JIMService) {
        // Only the first Connecting after a reset records the time, so a series of retries is
        // measured from the first attempt.
        if (service.wsConnectingTimestamp == 0L) {
            service.wsConnectingTimestamp = System.currentTimeMillis()
            IMPrefs.wsTrackData = IMPrefs.wsTrackData.copy(duration = 0.0)
        }
    }

    private fun trackWSEventTrack(service: JIMService) {
        // This is false when either the permission service is missing or the check fails; without
        // permission the network type is reported as UNKNOWN.
        val hasNetworkPermission =
            service.permissionService?.checkPermissions(
                service,
                arrayOf(
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.READ_PHONE_STATE
                )
            ) ?: false
        scopeNet {
            // Without a current user, nothing is reported and the accumulated data is kept for the
            // next Connected event.
            val currentUser = service.userService?.queryCurrentUserInfo() ?: return@scopeNet
            IMPrefs.wsTrackData = IMPrefs.wsTrackData.copy(
                jobNumber = currentUser.jobNumber,
                networkType = if (hasNetworkPermission) {
                    try {
                        service.networkType()
                    } catch (_: SecurityException) {
                        NetworkType.UNKNOWN
                    }
                } else {
                    NetworkType.UNKNOWN
                }
            )
            val data = IMPrefs.wsTrackData
            // The data is serialized with kotlinx, reparsed with fastjson to get a plain map of
            // properties, and sent as one custom event.
            AnalyticsAgent.sharedInstance()?.trackCustomEvent(
                data.eventCode,
                1, JSON.parseObject(Json.encodeToString(WSTrackData.serializer(), data)).innerMap
            )
            // Resetting after sending starts retryTimes and duration over for the next connection.
            IMPrefs.wsTrackData = WSTrackData()
        }
    }

    /**
     * 更新群头像
     */
    private fun updateGroupIcon(data: UpdateGroupIconWSN) {
        LogDog.e("UpdateGroupIconEvent", TAG)
        // Updates the stored group first and then notifies the UI; updateGroupName below follows
        // the same order.
        groupService?.updateGroupIcon(data.groupId, data.icon)
        sendEvent(UpdateGroupIconEvent(data.groupId, data.icon))
    }

    /**
     * 更新群名称
     */
    private fun updateGroupName(data: UpdateGroupNameWSN) {
        LogDog.e("UpdateGroupNameEvent", TAG)
        groupService?.updateGroupName(data.groupId, data.groupName)
        sendEvent(UpdateGroupNameEvent(data.groupId, data.groupName))
    }

    /**
     * Bound clients get the service instance itself, which gives them access to the observe*
     * flows, sendMessage and clearDingNum.
     */
    inner class JIMBinder : Binder() {
        val service: JIMService
            get() = this@JIMService
    }

    override fun onCreate() {
        super.onCreate()
        LogDog.d("JIMService 创建", TAG)
    }

    override fun onDestroy() {
        LogDog.d("JIMService 销毁", TAG)
        // Tears down sockets, timer and collectors before the service is destroyed.
        disconnectWebSocket()
        super.onDestroy()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogDog.d("JIMService 启动", TAG)
        // A restart rebuilds only when the socket or scope is missing, so repeated start commands
        // do not open duplicate connections.
        if (wsService == null || coroutineScope == null) {
            coroutineScope?.cancel()
            val scope = GScope()
            coroutineScope = scope
            scopeNet {
                // The user lookup is asynchronous; without a user, nothing connects until the next
                // start.
                val currentUser = userService?.queryCurrentUserInfo() ?: return@scopeNet
                // Drops a stale result. For example, if disconnectWebSocket or a newer start
                // replaced the scope during the lookup, this init is skipped.
                if (coroutineScope !== scope) return@scopeNet
                initWebSocket(currentUser.accessToken)
                initJMSWebSocket(currentUser.userId)
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // path again.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        LogDog.d("JIMService 绑定", TAG)
        // Each bind returns a new binder wrapping the same service.
        return JIMBinder()
    }

    fun observeJMSWSMessage(): Flow<RemindMessageBean> = jmsWsMessagesFlow

    fun observeWSEvent(): Flow<Event> = wsEventsFlow

    fun observeWSMessage(): Flow<JIMWSMessage<JIMWSMessageData>> = wsMessagesFlow

    /**
     * When no socket exists, the message is only logged and not sent.
     */
    fun sendMessage(message: String) {
        LogDog.d("发送 WebSocket 消息：$message", TAG)
        wsService?.sendMessage(message)
    }

    fun disconnectWebSocket() {
        // Cancelling the scope ends both collectors and any pending emits. Nulling the fields
        // makes the next onStartCommand rebuild everything. Pending dings and the meeting cache
        // are kept.
        timerX?.stop()
        coroutineScope?.cancel()
        coroutineScope = null
        wsService = null
        // 断开独立的pushwebsocket连接
        PushAgent.instance(application).disConnectWebsocket();
    }

    fun clearDingNum() {
        // Empties the pending dings without dismissing any dialog, so the next ding counts from 1.
        dingMessages.clear()
    }

}
