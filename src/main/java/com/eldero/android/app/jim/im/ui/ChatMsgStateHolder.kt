package com.eldero.android.app.jim.im.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.event.group.QuitGroup
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSCommand
import com.eldero.android.app.jim.base.spi.CameraSpi
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.jim.base.spi.FileSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.timerx.TimerX
import java.util.ServiceLoader
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class ChatMsgStateHolder : StateHolder() {

    // im service
    private val imService: IMSpi? by lazy { ServiceLoader.load(IMSpi::class.java).firstOrNull() }

    // user service
    private val userService: UserSpi? by lazy { ServiceLoader.load(UserSpi::class.java).firstOrNull() }

    private val chatService: ChatSpi? by lazy { ServiceLoader.load(ChatSpi::class.java).firstOrNull() }
    private val groupService: GroupSpi? by lazy { ServiceLoader.load(GroupSpi::class.java).firstOrNull() }

    // config service
    private val configService: ConfigSpi? by lazy { ServiceLoader.load(ConfigSpi::class.java).firstOrNull() }

    val messageService: MessageSpi? by lazy { ServiceLoader.load(MessageSpi::class.java).firstOrNull() }

    private val cameraService: CameraSpi? by lazy { ServiceLoader.load(CameraSpi::class.java).firstOrNull() }
    private val liveService: LiveSpi? by lazy { ServiceLoader.load(LiveSpi::class.java).firstOrNull() }
    private val fileService: FileSpi? by lazy { ServiceLoader.load(FileSpi::class.java).firstOrNull() }
    private val dingService: DingSpi? by lazy { ServiceLoader.load(DingSpi::class.java).firstOrNull() }
    private val personSelectorService: PersonSelectorSpi? by lazy {
        ServiceLoader.load(PersonSelectorSpi::class.java).firstOrNull()
    }

    // service connection
    private var serviceConnected = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogDog.d("JIMService connected", TAG)

            // 连接成功后建立链接
            service?.also {
                imService?.onServiceConnected(it)
            }

            scopeNetLife {
            }

            // The flag is set only after the binder has been handed to imService, so it always
            // means the IM service has been given a connection.
            serviceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogDog.d("JIIMService disconnected", TAG)

            serviceConnected = false
        }
    }


    /**
     * Timers keyed by message id; each one reveals a sending message after
     * WAITING_INTERVAL_FOR_SENDING ms if it is still pending.
     */
    private val sendingTimers = hashMapOf<String, TimerX>()

    private val failTimers = hashMapOf<String, TimerX>()

    // 当前会话聊天记录
    private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)
    val chatRecords = _chatRecords.asStateFlow()

    // 等待 500ms 显示的消息（为了判断是否发送失败）
    private val waitingToShowChatRecords: MutableSet<String> = hashSetOf()

    // 发送中的消息（未发送成功之前）
    // first: ChatRecord; second: JSON String
    private val _sendingChatRecords = MutableStateFlow<List<Pair<ChatRecord, String>>>(emptyList())
    val sendingChatRecords = _sendingChatRecords.asStateFlow()

    private var scrollOffset: Int = 0

    private val renderedChatRecords = hashMapOf<String, ChatRecord>()

    private var chatRecordForDing: ChatRecord? = null

    /**
     * -1 means no item flickers, -2 marks a message opened to be replied to, and any other value
     * is a list position.
     */
    var flickerItemPosition: Int = -1  // -1 表示无闪烁  // -2表示过来回复的消息
    /**
     * -1 means no scroll is requested, -2 scrolls to the bottom, and any other value is a list
     * index.
     */
    var scrollToIndex: Int = -1  // 表示点击滚动到某一项  // -2 表示滚到底部

    private lateinit var chatType: ChatType
    private var groupId: String? = null
    private var partnerId: String? = null
    var groupInfo: Group? = null
    private var otherSideUserInfo: User? = null
    private var userInfo: CurrentUser? = null
    private var isMergeForward = false

    /**
     * The first value is the live id copied into outgoing message extras; "" means no live id is
     * set.
     */
    var living = "" to false

    // 置顶公告
    private val _topBulletins = MutableStateFlow<List<GroupBulletin>?>(emptyList())
    val topBulletins = _topBulletins.asStateFlow()


    private fun exitGroup(qrCode: String) {
        val groupId = qrCode

        // 删除聊天记录
        scopeNetLife {
            // Deletion runs in a coroutine scope, so the QuitGroup event below may be sent before
            // the records are gone.
            messageService?.deleteChatMessageByIid(groupId)
        }

        // 发送广播
        sendEvent(QuitGroup(groupId))

    }


    private fun generateNormalMsg(
        content: String,
        msgType: MsgType,
        msgContent: NormalMsgExtra? = null,
    ): Pair<String, String> {
        // Returns an empty id and empty JSON when the user, config service or encryption key is
        // missing; no timer is started and nothing is added to the waiting set in that case.
        val userInfo = this.userInfo ?: return "" to ""

        val config = configService ?: return "" to ""
        val key = config.getMessageEncryptKey() ?: return "" to ""

        val currentTime = System.currentTimeMillis()

        // The id depends on the current time and the user id, and keys both the timer map and the
        // waiting set, so each send must get a distinct id.
        val msgId = generateMsgId(currentTime, userInfo.userId)

        // Only the outgoing JSON carries the SM2-encoded text; the local sending record built
        // below keeps the plain content for display.
        val encodedContent = content sm2Encode key

        // A caller-supplied extra wins; otherwise the sender name is the group nickname when it is
        // non-empty, else the user's name, plus the current live id from living.first.
        val extraData = msgContent ?: NormalMsgExtra(
            groupInfo?.groupNickname.takeUnless { it.isNullOrEmpty() } ?: userInfo.name,
            this.userInfo?.sendGroupName ?: "",
            liveId = living.first
        )

        val sendMsg = JIMWSSendMessage(
            msgType, // 消息类型
            if (chatType == ChatType.GROUP) {
                // Only one of the group id and the partner id is filled, chosen by chatType; the
                // other slot is an empty string.
                groupId ?: "" // 群消息
            } else {
                ""
            },
            currentTime, // 当前时间
            extraData, // size 遗留数据，默认为 normal 类型 有url和filename
            userInfo.userId,  // 当前用户id
            msgId, // 消息id
            if (chatType == ChatType.SINGLE) {
                partnerId ?: "" // 单聊消息
            } else {
                ""
            },
            0, // send time
            encodedContent, // 文本信息
            chatType,
        )

        // Encodes with AppConfig.jsonDecoder's settings but resolves the generic serializer from
        // the default Json module, because the payload type is parameterised by NormalMsgExtra.
        val json = AppConfig.jsonDecoder.encodeToString(
            Json.serializersModule.serializer<JIMWSSendMessage<NormalMsgExtra>>(),
            sendMsg
        )

        // "发送中" 消息不会立即显示
        waitingToShowChatRecords.add(msgId)

        // 开启计时器，500ms 后即便未收到回执仍然显示消息 bubble
        sendingTimers[msgId] = TimerX(WAITING_INTERVAL_FOR_SENDING, 1, TimeUnit.MILLISECONDS).finish {
            // The timer firing first means no receipt cleared this id in time, so it leaves the
            // waiting set and the record joins the sending list, paired with the JSON that was
            // sent.
            waitingToShowChatRecords.remove(msgId)

            val extra = _sendingChatRecords.value
            _sendingChatRecords.value = extra + (ChatRecord(
                msgId, Speaker.MYSELF, userInfo.userId, content,
                currentTime, msgType, 0, 0, null,
                NormalMsgExtra(
                    groupInfo?.groupNickname.takeUnless { it.isNullOrEmpty() } ?: userInfo.name,
                    userInfo.sendGroupName,
                    liveId = living.first
                ),
                avatar = userInfo.avatar,
                nickname = userInfo.name,
                realName = userInfo.name,
                sendStatus = MessageSentStatus.SENDING,
                conversationId = if (chatType == ChatType.GROUP) groupId ?: "" else partnerId ?: ""
            ) to json)
        }.start()

        return msgId to json
    }


    private fun handleWSChatMessage(jimwsMessage: JIMWSMessage<WSChatMessage>) {
        // LINK_RECOGNITION is handled the same way as an ordinary received chat message; commands
        // not listed here are ignored.
        when (WSCommand.fromCommand(jimwsMessage.command)) {
            WSCommand.RECEIVE_CHAT_MESSAGE, WSCommand.LINK_RECOGNITION -> {
                onReceiveChatMessage(jimwsMessage.data)
            }
            WSCommand.DING -> {
                onReceiveDingMessage(jimwsMessage.data)
            }
            WSCommand.DING_READ -> {
                onDingMessageRead(jimwsMessage.data)
            }
            WSCommand.J_LEARNING_LIVE -> {
                onJLearningLive(jimwsMessage.data)
            }
            WSCommand.JMS_CARD_OPERATION -> {
                onJMSCardOperation(jimwsMessage.data)
            }
            else -> {
                // 其他情况不处理
            }
        }
    }

    companion object {
        private const val TAG = "ChatMsgStateHolder"

        private const val UNKNOWN_MSG_TYPE = "未知消息类型"

        // 消息隐藏的时间
        const val WAITING_INTERVAL_FOR_SENDING: Long = 500

    }
}
