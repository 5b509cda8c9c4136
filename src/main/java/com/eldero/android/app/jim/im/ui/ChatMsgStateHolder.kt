/*
 * Holds the state of one open chat screen: the conversation's records, the records still being
 * sent and the pinned group bulletins, each kept in a MutableStateFlow whose list is replaced
 * whole on every change. WebSocket traffic from the IM service flows through observeWSMessage into
 * handleWSMessage, which dispatches to handlers that map over the current list and write a new one
 * back. Outgoing messages are built as JIMWSSendMessage JSON with SM2-encrypted content and go out
 * through sendMessage(message, sendingMsgId), which arms a failure timer;
 * onReceiveChatMessage(record, id) later cancels the timers and moves the record into the main
 * list. init must run before anything reads chatType, and most send paths quietly do nothing until
 * userInfo and a config service with an encryption key are present.
 */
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
import com.eldero.android.app.router.impl.service.service
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.im.ws.BLackListWSN
import com.eldero.android.app.jim.base.data.model.im.ws.BulletinOperateType
import com.eldero.android.app.jim.base.data.model.im.ws.BulletinWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfAccountStatus
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfFriendshipWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfOneGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfSpecialAttentionWSN
import com.eldero.android.app.jim.base.data.model.im.ws.CollapseMessagePlusOneWSN
import com.eldero.android.app.jim.base.data.model.im.ws.CollapseMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmAtMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.FriendshipApplicationWSN
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingVoiceCallWSN
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingWSN
import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushDetailSwitchWSN
import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushSwitchWSN
import com.eldero.android.app.jim.base.data.model.im.ws.NoDisturbChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ReadChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ReadChatRecordWSN
import com.eldero.android.app.jim.base.data.model.im.ws.RemoveChatMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ScreenSecurityChangeWSN
import com.eldero.android.app.jim.base.data.model.im.ws.SendChatMessageSuccessWSN
import com.eldero.android.app.jim.base.data.model.im.ws.SendResultCode
import com.eldero.android.app.jim.base.data.model.im.ws.UpdateGroupIconWSN
import com.eldero.android.app.jim.base.data.model.im.ws.UpdateGroupNameWSN
import com.eldero.android.app.jim.base.data.model.im.ws.WSHeartbeat
import com.eldero.android.app.jim.base.data.model.im.ws.WSLogin
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotify
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotifyMessage
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import com.eldero.android.app.jim.base.data.model.event.group.GroupNotExist
import com.eldero.android.app.jim.base.data.model.event.im.chat.GetGroupLives
import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmType
import com.eldero.android.app.jim.base.data.model.im.ws.GroupMemberChangeType
import android.text.SpannableStringBuilder
import com.eldero.android.app.jim.base.data.model.im.msg.ForwardMsgExtra
import com.eldero.android.app.jim.base.data.model.im.msg.GroupApplyType
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.base.utils.setIMEmojiSpan
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.spToPxInt
import com.eldero.android.app.jim.utils.UtilsConfig
import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.im.ChatType.GROUP
import com.eldero.android.app.jim.base.data.model.im.ChatType.SINGLE
import com.eldero.android.app.jim.base.data.model.im.MsgType.*
import com.eldero.android.app.jim.base.data.model.im.msg.MsgExtra
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.platform.encrypt_gm.sm2Decode
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.StateFlow
import com.eldero.android.app.jim.im.internal.IMPrefs
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.jim.base.utils.FileType
import com.eldero.android.app.jim.base.utils.getFileType
import com.eldero.android.platform.network.progress.Progress
import com.eldero.android.platform.network.progress.ProgressListener
import java.io.File

/**
 * Each list is treated as an immutable value: handlers read the flow's value, build a changed copy
 * and assign it back, so collectors see each change as one new list. Timers, the waiting set and
 * the rendered map are plain mutable collections shared between the send and receive paths.
 */
class ChatMsgStateHolder : StateHolder() {
    companion object {
        // ---- from ChatMsgStateHolder.kt
        private const val TAG = "ChatMsgStateHolder"

        private const val UNKNOWN_MSG_TYPE = "未知消息类型"

        // 消息隐藏的时间
        const val WAITING_INTERVAL_FOR_SENDING: Long = 500

        // ---- from ChatMsgStateHolder.5.kt
        // Builds the text shown for a chat record, depending on its message type
        internal fun manageContent(chatRecordStateHolder : ChatMsgStateHolder, chatRecord: ChatRecord): String {
            // Only the voice, group-membership, read-ding and group-apply branches change
            // anything; text, link, image, video, file, withdraw and every type not listed fall
            // back to the stored content, and UNKNOWN maps to a fixed label.
            val text = when (chatRecord.msgType) {
                MsgType.TEXT,
                MsgType.LINK,
                MsgType.IMAGE,
                MsgType.VIDEO,
                MsgType.FILE -> {
                    chatRecord.content
                }
                MsgType.VOICE -> {
                    // The builder starts empty, so a ding marker appended here ends up in front of
                    // the converted content.
                    val originString = SpannableStringBuilder()
                    val originText =
                        if (chatRecord.content.isNotEmpty()) chatRecord.content else null
                    // Empty content becomes null, so the let block is skipped and the result is
                    // the empty string, with no ding marker either. Example: content "" with ding
                    // 1 yields "".
                    val dealText = originText?.let {
                        if (chatRecord.ding == 1 || chatRecord.ding == 2) {
                            originString.append("[叮] ")
                        }
                        // The pattern "\\n" in Kotlin source is the two characters backslash and
                        // n, so stored escape sequences turn into spaces; real line breaks are
                        // left as they are. Example: the text a\nb written with a literal
                        // backslash becomes "a b".
                        val replacedText = it.replace("\\n", " ")
                        val content = MessageContentUtil.changeContent(replacedText, false,chatRecordStateHolder.configService)
                        // The emoji span is set up with a 20dp image size and 14sp text size, but
                        // the value is added to the builder and returned with toString, so the
                        // caller gets plain text.
                        return@let content.setIMEmojiSpan(
                            UtilsConfig.app,
                            20.dpToPx(),
                            14f.spToPxInt()
                        )
                    } ?: ""
                    originString.append(dealText).toString()
                }
                MsgType.UNKNOWN -> {
                    "[未知消息]"
                }
                MsgType.WITHDRAW->{
                    chatRecord.content
                }
                MsgType.QUIT_GROUP,
                MsgType.AUTO_QUIT_GROUP,
                MsgType.READ_DING,
                MsgType.JOIN_GROUP_PERMIT,
                MsgType.GROUP_FORBIDDEN_SPEAK -> {
                    // This nested when only ever sees the five types listed in the branch above;
                    // each of them has a case of its own here.
                    when (chatRecord.msgType) {
                        MsgType.QUIT_GROUP, MsgType.AUTO_QUIT_GROUP -> {
                            try {
                                // The serializer is chosen by text: content holding the fixed
                                // marker is decoded as a single-member change, anything else as a
                                // multi-member change. Any decode failure is logged and the raw
                                // content is shown.
                                val data: JIMWSMessageData = JIMWebServerConverter.jsonDecoder.decodeFromString(
                                    if (chatRecord.content.contains("退出")) ChangeOfOneGroupMemberWSN.serializer() else ChangeOfGroupMemberWSN.serializer(),
                                    chatRecord.content
                                )
                                val builder = StringBuilder()
                                if (data is ChangeOfOneGroupMemberWSN) {
                                    data.user?.let { user ->
                                        builder.append(if (user.imUserId == chatRecordStateHolder.userInfo?.userId) "你" else user.imRealName)
                                        builder.append("退出了群聊")
                                    }
                                } else if (data is ChangeOfGroupMemberWSN) {
                                    // Names are joined with a separator and none follows the last
                                    // one. Example: users A, B and C give A、B、C.
                                    data.user.forEachIndexed { index, user ->
                                        builder.append(if (user.imUserId == chatRecordStateHolder.userInfo?.userId) "你" else user.imRealName)
                                        if (index != data.user.size - 1) {
                                            builder.append("、")
                                        }
                                    }
                                    // The list may hold only some of the members, so when the
                                    // reported total goes above 10 the count is appended. Example:
                                    // three names with size 12 become A、B、C等12人 followed by the
                                    // removal text.
                                    if (data.size > 10) {
                                        builder.append("等${data.size}人")
                                    }
                                    builder.append("已被管理员移出群聊")
                                } else {
                                    builder.append(chatRecord.content)
                                }
                                builder.toString()
                            } catch (e: Exception) {
                                LogDog.e(e)
                                chatRecord.content
                            }
                        }
                        // Both the sending and the reading user must be in the extras; if either
                        // is missing the stored content is shown unchanged.
                        MsgType.READ_DING -> {
                            val builder = StringBuilder()
                            val sendUser = chatRecord.extras?.sendUser
                            val readUser = chatRecord.extras?.readUser
                            val readText = if (sendUser != null && readUser != null) {
                                val sendName = if (sendUser.userId == chatRecordStateHolder.userInfo?.userId) "你" else sendUser.userName
                                val readName = if (readUser.userId == chatRecordStateHolder.userInfo?.userId) "你" else readUser.userName
                                // Example: the current user read B's ding, which gives the
                                // second-person label + 已读了 + B + 的叮.
                                readName + "已读了" + sendName + "的叮"
                            } else {
                                chatRecord.content
                            }
                            builder.append(readText).toString()
                        }
                        MsgType.JOIN_GROUP_PERMIT,
                        MsgType.GROUP_FORBIDDEN_SPEAK -> {
                            // Every group-apply type and a missing apply block all show the stored
                            // content unchanged, so this when only keeps the cases apart.
                            when (chatRecord.extras?.groupApply?.type) {
                                GroupApplyType.FORBID_ALL ,
                                GroupApplyType.CLOSE_FORBID_ALL -> {
                                    chatRecord.content
                                }
                                GroupApplyType.USER_APPLY -> {
                                    chatRecord.content.toString()
                                }
                                null -> { //群验证消息的通知默认处理
                                    chatRecord.content
                                }
                            }
                        }
                        else -> {
                            try {
                                // The content is expected to be a serialized
                                // ChangeOfGroupMemberWSN; a parse failure is logged and replaced
                                // by the fixed unknown-type text.
                                val changeOfGroupMemberWSN = JIMWebServerConverter.jsonDecoder.decodeFromString(
                                    ChangeOfGroupMemberWSN.serializer(),
                                    chatRecord.content
                                )
                                // A notice with an empty user list carries no names to format, so
                                // the raw content is shown.
                                if(changeOfGroupMemberWSN.user.isEmpty()){
                                    chatRecord.content
                                }else{
                                    when (GroupMemberChangeType.from(changeOfGroupMemberWSN.type)) {
                                        is GroupMemberChangeType.GroupMemberAdd -> {
                                            // Without an operation (the inviting or acting user)
                                            // the add notice cannot be worded, so it falls back to
                                            // the unknown-type text.
                                            changeOfGroupMemberWSN.operation?.let {
                                                val builder = StringBuilder()
                                                when {
                                                    // addType 1 means the members joined through a QR
                                                    // code that the operation user shared; only their
                                                    // real names are listed, with no second-person
                                                    // replacement.
                                                    changeOfGroupMemberWSN.addType == 1 ->{
                                                        builder.run {
                                                            changeOfGroupMemberWSN.user.forEachIndexed { index, user ->
                                                                append(user.imRealName)
                                                                if (index != changeOfGroupMemberWSN.user.size - 1) {
                                                                    append("、")
                                                                }
                                                            }
                                                            append("通过扫描" + it.imRealName + "分享的二维码加入该群")
                                                        }
                                                    }
                                                    else ->{
                                                        builder.run {
                                                            // The lead-in has three forms: the current user
                                                            // invited them, the operator is the fixed
                                                            // system-admin name, or a named user invited them.
                                                            // The closing phrase also depends on whether the
                                                            // operator is that system admin.
                                                            append(if (it.imUserId == chatRecordStateHolder.userInfo?.userId) "你邀请" else if (it.imRealName == "系统管理员") "欢迎" else "${it.imRealName}邀请")
                                                            changeOfGroupMemberWSN.user.forEachIndexed { index, user ->
                                                                append(if (user.imUserId == chatRecordStateHolder.userInfo?.userId) "你" else user.imRealName)
                                                                if (index != changeOfGroupMemberWSN.user.size - 1) {
                                                                    append("、")
                                                                }
                                                            }
                                                            // As in the quit branch, the total is added only
                                                            // when more than 10 members changed, since the user
                                                            // list may be partial.
                                                            if (changeOfGroupMemberWSN.size > 10) {
                                                                val more = "等${changeOfGroupMemberWSN.size}人"
                                                                append(more)
                                                            }
                                                            append(if (it.imRealName == "系统管理员") "加入本群" else "加入群聊")
                                                        }
                                                    }
                                                }
                                                builder.toString()
                                            } ?: "未知消息类型"
                                        }
                                        is GroupMemberChangeType.Unknown -> {
                                            chatRecord.content
                                        }
                                        is GroupMemberChangeType.GroupDismiss -> {
                                            "该群已被群主解散"
                                        }
                                        is GroupMemberChangeType.GroupMemberExit -> {
                                            "你退出了群聊"
                                        }
                                        is GroupMemberChangeType.GroupMemberRemove ->{
                                            changeOfGroupMemberWSN.operation?.let {
                                                // A SpannableStringBuilder is used here, but only
                                                // its plain text is returned.
                                                val builder = SpannableStringBuilder()
                                                changeOfGroupMemberWSN.user.forEachIndexed { index, user ->
                                                    builder.append(if (user.imUserId == chatRecordStateHolder.userInfo?.userId) "你" else user.imRealName)
                                                    if (index != changeOfGroupMemberWSN.user.size - 1) {
                                                        builder.append("、")
                                                    }
                                                }
                                                if (changeOfGroupMemberWSN.size > 10) {
                                                    val more = "等${changeOfGroupMemberWSN.size}人"
                                                    builder.append(more)
                                                }
                                                builder.run {
                                                    append("已被管理员移出群聊")
                                                }
                                                builder.toString()
                                            }?: "未知消息类型"
                                        }
                                    }
                                }

                            }catch (e: Exception){
                                LogDog.e(e)
                                "未知消息类型"
                            }
                        }
                    }
                }
                // the other types keep their stored content
                else -> chatRecord.content
            }
            return text
        }
        // ---- from ChatMsgStateHolder.6.kt

        fun updateChatMessage(
            holder: ChatMsgStateHolder,
            groupId: String,
            userId: String
        ) {
            // Only the newest record (the list runs oldest to newest) is considered, and nothing is
            // updated unless that record has already reached SENT status.
            holder._chatRecords.value?.lastOrNull()?.run {
                if (sentStatus != MessageSentStatus.SENT) return
                // The save runs inside scopeNetLife, so it is tied to this holder's network
                // lifecycle and is not awaited by the caller.
                holder.scopeNetLife {
                    holder.saveStateUpdateChatMessage(
                        groupId,
                        this@run,
                        userId
                    )
                }
            }
        }


        /**
         * In group chats, records that users send show the sender's remark, or the sender's name
         * when the remark is empty; system-style records show nothing. Single chats never show a
         * sender name. Example: remark "" and name "Li" give "Li".
         */
        internal fun manageSendName(holder: ChatMsgStateHolder, record: ChatRecord): String {
            return when (holder.chatType) {
                GROUP -> when (record.msgType) {
                    FILE, FOLDER, RICH_TEXT, TEXT, IMAGE, VOICE, VIDEO, CARD, AT, FORWARD, REPLY,
                    SCHEDULE, LIVE_SHARE_CARD, CALL_STATUS, JMS_CARD, LINK, FOLD, SHARE_CARD, BULLETIN ->
                        record.remark.ifEmpty { record.name }

                    UNKNOWN, WITHDRAW, QUIT_GROUP, AUTO_QUIT_GROUP, READ_DING,
                    LIVE_START, LIVE_END, TRANSFER_GROUP, GROUP_FORBIDDEN_SPEAK,
                    JOIN_GROUP_PERMIT, WORK_NOTICE_1, WORK_NOTICE_2 -> ""
                }

                else -> ""
            }
        }

        /**
         * Returns 0 for the user's own message that still has unread readers, 1 for an own message
         * with none left, and 2 for everything else: messages of others, a chat with oneself, and
         * system-style types. Example: own TEXT with unReadNum 3 gives 0; with unReadNum 0 it
         * gives 1.
         */
        internal fun manageIsRead(holder: ChatMsgStateHolder, record: ChatRecord): Int {
            return when (record.msgType) {
                FILE, FOLDER, RICH_TEXT, LIVE_START, LIVE_END, JOIN_GROUP_PERMIT, WORK_NOTICE_1, WORK_NOTICE_2, TEXT, IMAGE, VOICE, VIDEO, CARD, AT,
                FORWARD, REPLY, SCHEDULE, LIVE_SHARE_CARD, CALL_STATUS, JMS_CARD, LINK, FOLD, SHARE_CARD, BULLETIN -> when {
                    // This comes first, so in a conversation with oneself even the user's own
                    // unread messages get 2.
                    holder.partnerId == holder.userInfo?.userId -> 2
                    record.userId == holder.userInfo?.userId -> if (record.unReadNum > 0) 0 else 1
                    else -> 2
                }

                UNKNOWN, WITHDRAW, QUIT_GROUP, AUTO_QUIT_GROUP, READ_DING, TRANSFER_GROUP, GROUP_FORBIDDEN_SPEAK -> 2
            }

        }
    }

    // im service
    val imService: IMSpi? by lazy { service(IMSpi::class) }

    // user service
    val userService: UserSpi? by lazy { service(UserSpi::class) }

    val chatService: ChatSpi? by lazy { service(ChatSpi::class) }
    val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    // config service
    val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }

    val messageService: MessageSpi? by lazy { service(MessageSpi::class) }

    val cameraService: CameraSpi? by lazy { service(CameraSpi::class) }
    val liveService: LiveSpi? by lazy { service(LiveSpi::class) }
    val fileService: FileSpi? by lazy { service(FileSpi::class) }
    val dingService: DingSpi? by lazy { service(DingSpi::class) }
    val personSelectorService: PersonSelectorSpi? by lazy { service(PersonSelectorSpi::class) }

    // service connection
    var serviceConnected = false
    val serviceConnection = object : ServiceConnection {
        // The binder is handed to the IM service first, and only then are the observers started in
        // a coroutine, so they run after the service has its binder.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            LogDog.d("JIMService connected", TAG)

            // 连接成功后建立链接
            service?.also {
                imService?.onServiceConnected(it)
            }

            scopeNetLife {
                onServiceConnectedObserve()
            }

            serviceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogDog.d("JIIMService disconnected", TAG)

            serviceConnected = false
        }
    }


    /**
     * Timers keyed by message id that, once finished, move a just-sent message into the sending
     * list; onReceiveChatMessage cancels them when the server echo arrives first.
     */
    val sendingTimers = hashMapOf<String, TimerX>()

    /**
     * Timers keyed by message id, armed by sendMessage(message, sendingMsgId), that mark a sending
     * record FAILED; cancelled when the message comes back.
     */
    val failTimers = hashMapOf<String, TimerX>()

    // 当前会话聊天记录
    val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)
    val chatRecords = _chatRecords.asStateFlow()

    // 等待 500ms 显示的消息（为了判断是否发送失败）
    val waitingToShowChatRecords: MutableSet<String> = hashSetOf()

    // 发送中的消息（未发送成功之前）
    // first: ChatRecord; second: JSON String
    val _sendingChatRecords = MutableStateFlow<List<Pair<ChatRecord, String>>>(emptyList())
    val sendingChatRecords = _sendingChatRecords.asStateFlow()

    /**
     * Offset handed to the list along with scrollToIndex; onSendingChatRecord sets it to 100.
     */
    var scrollOffset: Int = 0

    /**
     * Records added through onReceiveChatMessage, keyed by the sending id passed in;
     * readChatRecords reports the ones from other users as read and then empties the map.
     */
    val renderedChatRecords = hashMapOf<String, ChatRecord>()

    /**
     * Record chosen for a ding action; cleared by clearCache.
     */
    var chatRecordForDing: ChatRecord? = null

    var flickerItemPosition: Int = -1  // -1 表示无闪烁  // -2表示过来回复的消息
    var scrollToIndex: Int = -1  // 表示点击滚动到某一项  // -2 表示滚到底部

    /**
     * Set by init; reading it earlier throws UninitializedPropertyAccessException, so init must
     * come before any send, receive or read handling.
     */
    lateinit var chatType: ChatType
    var groupId: String? = null
    var partnerId: String? = null
    var groupInfo: Group? = null
    var otherSideUserInfo: User? = null
    var userInfo: CurrentUser? = null
    var isMergeForward = false

    /**
     * The first value is passed as liveId in every outgoing extra this holder builds.
     */
    var living = "" to false

    // 置顶公告
    val _topBulletins = MutableStateFlow<List<GroupBulletin>>(emptyList())
    val topBulletins = _topBulletins.asStateFlow()


    /**
     * The parameter holds a group id. Local records are deleted in a coroutine while the QuitGroup
     * event is sent right away, without waiting for the deletion.
     */
    fun exitGroup(qrCode: String) {
        val groupId = qrCode

        // 删除聊天记录
        scopeNetLife {
            messageService?.deleteChatMessageByIid(groupId)
        }

        // 发送广播
        sendEvent(QuitGroup(groupId))

    }


    /**
     * Returns the pair (msgId, JSON) or ("", "") when userInfo, the config service or its
     * encryption key is missing; callers check both halves before sending. It also arms a show
     * timer that puts a SENDING record into the sending list unless the echo arrives first and
     * cancels it.
     */
    fun generateNormalMsg(
        content: String,
        msgType: MsgType,
        msgContent: NormalMsgExtra? = null,
    ): Pair<String, String> {
        val userInfo = this.userInfo ?: return "" to ""

        val config = configService ?: return "" to ""
        // Without an encryption key no message is built at all, so content is never sent
        // unencrypted from here.
        val key = config.messageEncryptKey ?: return "" to ""

        val currentTime = System.currentTimeMillis()

        val msgId = generateMsgId(currentTime, userInfo.userId)

        // Only the wire copy is encrypted; the local record added by the timer below keeps the
        // plain content.
        val encodedContent = content sm2Encode key

        // Given extras are used as they are; otherwise the sender name is the group nickname when
        // non-empty, else the user's name.
        val extraData = msgContent ?: NormalMsgExtra(
            groupInfo?.groupNickname.takeUnless { it.isNullOrEmpty() } ?: userInfo.name,
            this.userInfo?.sendGroupName ?: "",
            liveId = living.first
        )

        // The target goes into exactly one of the two fields: groupId for group chats, partnerId
        // for single chats, with the other left empty.
        val sendMsg = JIMWSSendMessage(
            msgType, // 消息类型
            if (chatType == ChatType.GROUP) {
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
            11, // cmd: a chat message
            encodedContent, // 文本信息
            chatType,
        )

        // The JSON is encoded through the serializer for the NormalMsgExtra form of the message.
        val json = AppConfig.jsonDecoder.encodeToString(
            Json.serializersModule.serializer<JIMWSSendMessage<NormalMsgExtra>>(),
            sendMsg
        )

        // "发送中" 消息不会立即显示
        waitingToShowChatRecords.add(msgId)

        // 开启计时器，500ms 后即便未收到回执仍然显示消息 bubble
        sendingTimers[msgId] = TimerX(WAITING_INTERVAL_FOR_SENDING, 1, TimeUnit.MILLISECONDS).finish {
            waitingToShowChatRecords.remove(msgId)

            // Read-modify-write of the flow value: the new pair is appended after whatever is
            // already in the sending list, and it carries the same JSON so a resend can reuse it.
            val extra = _sendingChatRecords.value
            _sendingChatRecords.value = extra + (ChatRecord(
                msgId, Speaker.MYSELF, userInfo.userId, content,
                currentTime, msgType, 0, 0, "",
                NormalMsgExtra(
                    groupInfo?.groupNickname.takeUnless { it.isNullOrEmpty() } ?: userInfo.name,
                    userInfo.sendGroupName,
                    liveId = living.first
                ),
                avatar = userInfo.avatar,
                name = userInfo.name,
                sentStatus = MessageSentStatus.SENDING,
                sendTo = if (chatType == ChatType.GROUP) groupId ?: "" else partnerId ?: ""
            ) to json)
        }.start()

        return msgId to json
    }


    /**
     * Only the listed commands are handled; any other command on a chat payload is dropped.
     */
    fun handleWSChatMessage(jimwsMessage: JIMWSMessage<WSChatMessage>) {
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



    /**
     * startId 从前向后查找，endId 从后向前查找
     */
    suspend fun markRead(startId: String, endId: String, from: String) {
        // Nothing happens before the first list is loaded. Example with ids [a,b,c,d]: start b and
        // an unknown end mark b..d; an unknown start and end c mark a..c; start c and end a mark
        // only c, since the end is raised to the start.
        val list = _chatRecords.value ?: return

        val startIndex = list.indexOfFirst { it.msgId == startId }
        val endIndex = list.indexOfLast { it.msgId == endId }

        // 判断两个 ID 是否存在
        if (startIndex == -1 && endIndex == -1) return

        val fromIndex = if (startIndex != -1) startIndex else 0
        val to = when {
            startIndex != -1 && endIndex == -1 -> list.size - 1
            startIndex == -1 && endIndex != -1 -> endIndex
            startIndex != -1 && endIndex != -1 -> if (endIndex < startIndex) startIndex else endIndex
            else -> return
        }

        val range = list.subList(fromIndex, to + 1).map { it.msgId }

        when (chatType) {
            ChatType.SINGLE -> {
                // Only the user's own records (speaker not OTHERS) change; records of others in
                // the range are left alone.
                range.forEach { id ->
                    _chatRecords.value = _chatRecords.value?.map { record ->
                        if (record.msgId == id && record.speaker != Speaker.OTHERS) {
                            record.copy(unReadNum = 0)
                        } else record
                    }
                }
            }

            // groupId must be set here because of the !!. The unread list is requested once per
            // id, one after the other, and each answer is written to the flow before the next
            // request.
            ChatType.GROUP -> { // 逐条请求未读人员列表，更新到对应消息中
                range.forEach { id ->
                    val unReadListResponse = ChatRepository.requestUnreadList(userInfo?.accessToken ?: "", groupId!!, id)
                    val unReadInfoSet = unReadListResponse.unReadList.size
                    _chatRecords.value = _chatRecords.value?.map { record ->
                        if (record.msgId == id && record.speaker != Speaker.OTHERS) {
                            /**
                             * The reader `from` is added to a set built from readIds, so a
                             * repeated read receipt never adds a duplicate ID. unReadNum is
                             * replaced by the server's list size rather than decremented.
                             */
                            record.copy(unReadNum = unReadInfoSet, readIds = (record.readIds?.toMutableSet() ?: mutableSetOf()).apply { add(from) }.toList())
                        } else record
                    }
                }
            }

            else -> {}
        }
    }


    /**
     * Collection runs in viewModelScope, so it ends when that scope is cancelled; does nothing
     * without an IM service or flow. Each message is handled inside its own try, so one failing
     * message is logged and the stream keeps going.
     */
    fun observeWSMessage() {
        val imService = imService ?: return
        val wsMessageFlow = imService.observeWSMessage() ?: return

        wsMessageFlow.onEach { message ->
            try {
                handleWSMessage(message)
            } catch (e: Exception) {
                LogDog.e(e, "ChatMsgStateHolder")
            }
        }.onCompletion {
        }.launchIn(viewModelScope)

    }

    /**
     * The payload type picks the handler; the chat-message branch casts the whole wrapper so
     * handleWSChatMessage can read typed data. The long list near the end names the notifications
     * that need no action on this screen.
     */
    fun handleWSMessage(message: JIMWSMessage<JIMWSMessageData>) {
        when (val data = message.data) {
            is WSChatMessage -> handleWSChatMessage(message as JIMWSMessage<WSChatMessage>)
            is WSSystemNotify<*> -> {
                when (val systemMsg = data.message) {
                    is WSSystemNotifyMessage.WithdrawMessage -> {
                        onMessageWithdraw(data.userId, systemMsg)
                    }
                    is WSSystemNotifyMessage.BanGroup -> {}

                    is WSSystemNotifyMessage.ScheduleAndTodo->{

                    }
                    else -> {}
                }
            }
            is ChangeOfGroupMemberWSN -> { // 组成员变更
                onGroupMemberChanged(data)
            }
            is ChangeOfOneGroupMemberWSN -> { // 用户变更加入群的状态
                onGroupMemberChanged(data)
            }

            is ReadChatRecordWSN -> { // 消息获取后台已读
                onChatRecordRead(data)
            }
            is ConfirmAtMessageWSN -> { // 确认@消息
                onConfirmAtMessage(data)
            }

            is CollapseMessageWSN -> { // 消息崩溃协议
                onReceiveCollapseMessage(data)
            }

            is CollapseMessagePlusOneWSN -> { // 消息崩溃协议 Plus
                val wsn = data
                onReceiveCollapseMessage(wsn)
            }
            is BulletinWSN -> {
                onBulletinMessage(data)
            }
            is SendChatMessageSuccessWSN->{ // 服务器收到消息的回执
                val wsn = data
                // Only a failed server receipt shows something: the server's message as a toast. A
                // success receipt changes no state here.
                if (SendResultCode.fromCode(wsn.code) != SendResultCode.SUCCESS) {
                    toast(wsn.message)
                }
            }
            is ChangeOfAccountStatus,
            is UpdateGroupIconWSN,
            FriendshipApplicationWSN,
            is ReadChatMessageWSN,
            is NoDisturbChatMessageWSN,
            is JMeetingWSN,
            is JMeetingVoiceCallWSN,
            is RemoveChatMessageWSN,
            BLackListWSN,
            ChangeOfFriendshipWSN,
            is ChangeOfSpecialAttentionWSN,
            is MessagePushSwitchWSN,
            is MessagePushDetailSwitchWSN,
            is WSHeartbeat,
            is UpdateGroupNameWSN,
            is WSLogin,
            is ScreenSecurityChangeWSN,
            -> {

            }
            else -> {}
        }

    }


    /**
     * Notices for other groups are ignored. A missing type counts as ADD, and a missing notice
     * ends ADD and MODIFY without change.
     */
    fun onBulletinMessage(wsn: BulletinWSN) {
        if (wsn.groupNotice?.groupId != groupId) {
            return
        }
        when (wsn.type) {
            BulletinOperateType.ADD, null -> { // 群通告发布
                addTopBulletin(wsn.groupNotice ?: return)
            }
            BulletinOperateType.MODIFY -> {
                updateTopBulletin(wsn.groupNotice ?: return)
            }
            BulletinOperateType.REMOVE -> {
                // A missing notice gives an empty id, which only removes a bulletin whose iid is
                // empty.
                removeTopBulletin(wsn.groupNotice?.iid ?: "")
            }
        }
    }




    fun onChatRecordRead(wsn: ReadChatRecordWSN) {
        when (chatType) {
            // In a group the user's own read receipts, for example from another device, are
            // ignored; in a single chat only the partner's count.
            ChatType.GROUP -> if (wsn.groupId == groupId && wsn.from != userInfo?.userId) {// 对方已读
                scopeNetLife { markRead(wsn.startId, wsn.endId, wsn.from) }
            }

            ChatType.SINGLE -> if (wsn.from == partnerId) {
                scopeNetLife { markRead(wsn.startId, wsn.endId, wsn.from) }
            }

            else -> {}
        }
    }

    /**
     * Only the matching record in the current group changes. CONFIRM appends the user to the
     * confirm list, and CANCEL_CONFIRM filters out every entry with that user id; a null confirm
     * list stays null on cancel.
     */
    fun onConfirmAtMessage(wsn: ConfirmAtMessageWSN) {
        if (wsn.groupId != groupId) {
            return
        }
        val records = (_chatRecords.value)?.map {
            var record = it
            if (it.msgId == wsn.msgId) {
                when (ConfirmType.fromValue(wsn.confirmType)) {
                    ConfirmType.CONFIRM -> record =
                        it.copy(
                            confirmInfoList = (it.confirmInfoList ?: listOf()) + ChatRecord.ConfirmInfo(
                                wsn.userId,
                                wsn.userName
                            )
                        )

                    ConfirmType.CANCEL_CONFIRM -> record =
                        it.copy(confirmInfoList = it.confirmInfoList?.filter { info -> info.userId != wsn.userId })

                    else -> {}
                }
            }
            return@map record
        }
        _chatRecords.value = records
    }

    fun onDingMessageRead(message: WSChatMessage) {
        val userId = message.extras?.readUser?.userId ?: ""
        // A READ_DING record is built from the incoming message: its id comes from the message's
        // createTime and the ding sender's id, it comes from the reader and goes to the sender,
        // and it is then shown through the normal receive path.
        message.copy(
            id = generateMsgId(
                message.createTime,
                message.extras?.sendUser?.userId ?: ""
            ),
            msgType = MsgType.READ_DING,
            from = userId,
            to = message.extras?.sendUser?.userId ?: ""
        )
            .also {
                onReceiveChatMessage(it)
            }
        // The read mark uses the id of the original message, not the generated one
        scopeNetLife { markRead(message.id, message.id, userId) }
    }

    /**
     * Only notices for the current group are handled. A dismissal only sends GroupNotExist, adds
     * with addType 0 or 1 and removals add a system record, and exits or unknown types do nothing
     * here.
     */
    fun onGroupMemberChanged(wsn: ChangeOfGroupMemberWSN) {
        if (groupId != wsn.groupId) {
            return
        }

        /**
         * 群被解散
         */
        fun deleteAndClose() {
            sendEvent(GroupNotExist(wsn.groupId))
        }

        /**
         * 群成员被移除
         */
        fun groupMemberRemove() {
            // A removal without an operation is ignored. If the current user is among those
            // removed, the group is left and no record is added; otherwise the notice becomes a
            // system record.
            if (wsn.operation != null) {
                // 如果被管理员移出群聊
                if (wsn.user.find {
                    it.imUserId == userInfo?.userId
                } != null) {
                    exitGroup(wsn.groupId)
                } else {
                    wsn.toChatRecord()
                        .apply {
                            onReceiveChatMessage(this, msgId)
                        }
                }
            }
        }

        when(GroupMemberChangeType.from(wsn.type)) {
            is GroupMemberChangeType.GroupDismiss -> deleteAndClose()
            is GroupMemberChangeType.GroupMemberAdd -> when (wsn.addType) {
                0, 1 -> wsn.toChatRecord().also { onReceiveChatMessage(it, it.msgId) }
                else -> { }
            }
            is GroupMemberChangeType.GroupMemberExit -> { }
            is GroupMemberChangeType.GroupMemberRemove ->  groupMemberRemove()
            is GroupMemberChangeType.Unknown -> { }
        }
    }

    /**
     * For groups, every notice for the current group asks for the live list again, and only
     * LIVE_START, LIVE_END and LIVE_SHARE_CARD become records. For single chats only share cards
     * between the user and the current partner are shown.
     */
    fun onJLearningLive(message: WSChatMessage) {
        when(message.chatType) {
            ChatType.GROUP -> {
                if (message.groupId != groupId) {
                    return
                }
                sendEvent(GetGroupLives(groupId!!))
                when(message.msgType) {
                    MsgType.LIVE_START,
                    MsgType.LIVE_END,
                    MsgType.LIVE_SHARE_CARD -> onReceiveChatMessage(message)
                    else -> {}
                }
            }

            ChatType.SINGLE -> {
                if (message.msgType == MsgType.LIVE_SHARE_CARD) {
                    // Covers a share card the user sent to this partner from another device: both
                    // user ids must be non-empty and match.
                    if (!userInfo?.userId.isNullOrEmpty() && message.from.isNotEmpty()
                        && userInfo?.userId == message.from && partnerId == message.to
                    )  {// 直播分享卡发的消息(自己在其它设备发送直播邀请)
                        onReceiveChatMessage(message)
                    } else if (partnerId == message.from) {// 对方的直播卡片分享
                        onReceiveChatMessage(message)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * The matching record takes the server's extras whole; other records and a null list are left
     * alone.
     */
    fun onJMSCardOperation(message: WSChatMessage) {
        _chatRecords.value = _chatRecords.value?.map {
            if (it.msgId == message.id) {
                it.copy(extras = message.extras)
            } else {
                it
            }
        }
    }

    /**
     * A notice with an empty sender is ignored. Only the matching record changes, and withdrawName
     * comes from the notice.
     */
    fun onMessageWithdraw(from : String, message: WSSystemNotifyMessage.WithdrawMessage) {
        if (from.isEmpty()) return;
        val records = _chatRecords.value?.map {
            var record = it
            if (it.msgId == message.msgId) {
                // isWithdraw is 1 when this user withdrew the message and 2 when someone else
                // did.
                record = it.copy(isWithdraw = if (from == userInfo?.userId) 1 else 2, withdrawName = message.withdrawName)
            }
            return@map record
        }
        _chatRecords.value = records
    }


    /**
     * 保存接收到的聊天消息
     */
    fun onReceiveChatMessage(chatMessage: WSChatMessage) {
        val fromUserId = chatMessage.from
        val toUserId = chatMessage.to
        scopeNetLife {
            val userService = userService
            val currentUser = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            setUserInfo(currentUser)
            when (chatMessage.chatType) {
                ChatType.SINGLE -> {
                    if (fromUserId == partnerId && toUserId == currentUser.userId || fromUserId == currentUser.userId && toUserId == partnerId) {
                        // toChatRecord may make a network call for group unread counts, so the
                        // record is built inside the coroutine.
                        val record = chatMessage.toChatRecord(currentUser)
                        onReceiveChatMessage(record, record.msgId)
                    }
                }
                ChatType.GROUP -> {
                    if (groupId != chatMessage.groupId) {
                        return@scopeNetLife
                    }
                    // A forbidden-speak notice makes non-owners request the group info again.
                    if (chatMessage.msgType == MsgType.GROUP_FORBIDDEN_SPEAK && !isOwner()) {
                        groupService?.getGroupInfo(groupId!!)
                    }
                    val record = chatMessage.toChatRecord(currentUser)
                    onReceiveChatMessage(record, record.msgId)
                }
                else -> {}
            }
        }.`catch` { LogDog.e(it) }
    }
    /**
     * Folds several records of the current group into one FOLD record. Group nicknames are fetched
     * first on a best-effort basis; a failure only drops the nickname fallback.
     */
    fun onReceiveCollapseMessage(collapseMessageWSN: CollapseMessageWSN){
        if (collapseMessageWSN.groupId!=groupId){
            return
        }
        scopeNetLife {
            val groupNickNameMap = try {
                val accessToken = userInfo?.accessToken
                val groupService = groupService
                if (accessToken == null || groupService == null){
                    null
                }else{
                    groupService.getGroupNicknameList(groupId = collapseMessageWSN.groupId,accessToken=accessToken)
                }
            }catch (e : Exception){
                LogDog.e(e)
                null
            }
            val collapseData = collapseMessageWSN.toCollapseData()
            val newMap = mutableMapOf<String,NormalMsgExtra.CollapseData.CollapseItem>()
            // Each collapse item is filled in from the user's cached remark and icon, else from
            // the server profile; the remark falls back to the group nickname, then to "". If
            // neither source knows the user, the item is kept as it arrived.
            collapseMessageWSN.collapseItems?.forEach { (key, value) ->
                val userAndIcon = userService?.getUserRemarkAndIcon(key)
                if (userAndIcon!=null){
                    newMap[key] = value.copy(
                        sendUserId = key,
                        sendUserRemark = userAndIcon.remark.ifEmpty {groupNickNameMap?.get(key) ?: ""},
                        sendUserName = userAndIcon.realName,
                        sendUserAvatar = userAndIcon.icon,
                        collapseMsgId = collapseMessageWSN.msgId
                    )
                }else{
                    val user = userService?.getOtherSideUserInfo(userInfo?.accessToken ?: "",key)
                    if (user !=null){
                        newMap[key] = value.copy(
                            sendUserId = key,
                            sendUserRemark = user.remark.ifEmpty {groupNickNameMap?.get(key) ?: ""},
                            sendUserName = user.name,
                            sendUserAvatar = user.avatar,
                            collapseMsgId = collapseMessageWSN.msgId
                        )
                    }else{
                        newMap[key] = value
                    }
                }
            }
            val newCollapseData = collapseData.copy(
                collapseItems = newMap
            )
            val  currentList = _chatRecords.value?.toMutableList() ?: mutableListOf()
            var collapseRecord : ChatRecord? = null
            // Every listed id found in the list is removed, and the FOLD record is a copy of the
            // last one found with the collapse message id. Example: ids [m1, m2], both present,
            // remove both and append a FOLD copy of m2 at the end; if none are found the list is
            // only copied.
            newCollapseData.collapseIds?.forEach {
                val record = currentList.firstOrNull {
                    item->
                    item.msgId == it
                }?:return@forEach
                //将记录转换为折叠
                currentList.remove((record))
                // A record without extras gives a FOLD record with null extras, so the collapse
                // data is not attached.
                collapseRecord = record.copy(
                    msgId = newCollapseData.msgId,
                    msgType = MsgType.FOLD,
                    extras = record.extras?.copy(
                       collapseData = newCollapseData
                    )
                )
            }
            collapseRecord?.let {
                currentList.add(it)
            }
            _chatRecords.value = currentList
        }
    }


    /**
     * Marks the matching record as dinged (ding 2). In a group the participant ids and names from
     * the message are copied into the extras, and new extras are created when the record had none.
     */
    fun onReceiveDingMessage(message: WSChatMessage) {
        val preRecords = _chatRecords.value?.map {
            var record = it
            if (it.msgId == message.id) {
                record = when (chatType) {
                    ChatType.GROUP -> {
                        val joinUserSize = message.extras?.joinUserIds?.size ?: 0
                        it.copy(
                            ding = 2,
                            extras = it.extras?.copy(
                                joinUserIds = message.extras?.joinUserIds,
                                userNames = message.extras?.userNames
                            ) ?: NormalMsgExtra(
                                joinUserIds = message.extras?.joinUserIds,
                                userNames = message.extras?.userNames
                            )
                        )
                    }
                    ChatType.SINGLE -> {
                        it.copy(ding = 2)
                    }
                    else -> record
                }
            }
            record
        }
        _chatRecords.value = preRecords
    }


    /**
     * The receiver is a stored send JSON: it is decoded, its content is replaced by the
     * SM2-encrypted new content and it is encoded again, keeping all other fields including msgId.
     * Without an encryption key it returns "". NormalMsgExtra and ForwardMsgExtra are distinct
     * classes, so NormalMsgExtra.serializer() is the one used.
     */
    fun String.replaceContent(content: String): String {
        configService?.messageEncryptKey?.let {
            val newContent = content.sm2Encode(it)
            val sendMessage = AppConfig.jsonDecoder.decodeFromString(
                JIMWSSendMessage.serializer((if (NormalMsgExtra::class == ForwardMsgExtra::class) ForwardMsgExtra.serializer() else NormalMsgExtra.serializer()) as KSerializer<MsgExtra>),
                this
            )
            val newSendMessage = sendMessage.copy(
                content = newContent
            )
            return AppConfig.jsonDecoder.encodeToString(JIMWSSendMessage.serializer((if (NormalMsgExtra::class == ForwardMsgExtra::class) ForwardMsgExtra.serializer() else NormalMsgExtra.serializer()) as KSerializer<MsgExtra>),  newSendMessage)
        }
        return ""

    }




    /**
     * 转发时附带发送的文本消息
     */
    fun sendExtraMessageForForward(menuOptionText: String, it: SelectedItem) {
        val userInfo = userInfo ?: return
        val configService = configService ?: return
        val messageDecryptKey = configService.messageEncryptKey ?: return
        // The timestamp is always later than the one of the previous send, so this text gets a
        // different message id than a message sent just before it.
        val currentTimeMillis = nextSendTime()
        val msgId = generateMsgId(currentTimeMillis, userInfo.userId)
        val encodeMessageContent = menuOptionText.sm2Encode(messageDecryptKey)
        val msgType = MsgType.TEXT
        val groupId = if (it.type == SelectedType.GROUP) it.id else ""
        // The sender name is the group nickname when it is non-empty, else the user's name.
        val sendNickName = groupInfo?.groupNickname.let { name ->
            if (name.isNullOrEmpty()) userInfo.name else name
        }.let { name ->
            name ?: userInfo.name
        }
        val sendGroupName = userInfo.sendGroupName
        val msgExtra = NormalMsgExtra(sendNickName, sendGroupName, liveId = living.first)
        val from = userInfo.userId
        val to = if (it.type == SelectedType.PERSON) it.id else ""
        val chatType = if (it.type == SelectedType.PERSON) ChatType.SINGLE else ChatType.GROUP
        val jsMessage = JIMWSSendMessage(
            msgType, groupId, currentTimeMillis, msgExtra, from, msgId, to, chatType = chatType, content = encodeMessageContent
        )
        // 按扩展类型选择消息的序列化器
        val jsonMessage = AppConfig.jsonDecoder.encodeToString(
            Json.serializersModule.serializer(
                if (NormalMsgExtra::class == ForwardMsgExtra::class) typeOf<JIMWSSendMessage<ForwardMsgExtra>>()
                else typeOf<JIMWSSendMessage<NormalMsgExtra>>()
            ),
            jsMessage
        )
        sendMessage(jsonMessage, msgId)
    }


    /**
     * Last timestamp handed out by nextSendTime; it starts at 0 and only grows.
     */
    private var lastSendTime = 0L

    /**
     * Returns the current time, or one more than the last value when the clock has not moved past
     * it. Example: last 1000 and clock 1000 give 1001; a second call at clock 1000 gives 1002;
     * clock 1500 then gives 1500.
     */
    private fun nextSendTime(): Long {
        lastSendTime = maxOf(System.currentTimeMillis(), lastSendTime + 1)
        return lastSendTime
    }

    /**
     * Like the forward text, the target and chat type come from the selected item, and the
     * caller's extras are sent as given.
     */
    fun sendMessage(
        inputMessage: String,
        msgType: MsgType,
        msgExtra: MsgExtra,
        it: SelectedItem
    ) {
        // This uses the same silent early exits and the same later-than-previous timestamp as the
        // forward text.
        val userInfo = userInfo ?: return
        val configService = configService ?: return
        val messageDecryptKey = configService.messageEncryptKey ?: return
        val timeStamp = nextSendTime()
        val msgId = generateMsgId(timeStamp, userInfo.userId)
        val encodeMessageContent = inputMessage.sm2Encode(messageDecryptKey)

        val groupId = if (it.type == SelectedType.GROUP) it.id else ""
        val from = userInfo.userId
        val to = if (it.type == SelectedType.PERSON) it.id else ""
        val chatType = if (it.type == SelectedType.PERSON) ChatType.SINGLE else ChatType.GROUP
        val jsMessage = JIMWSSendMessage(
            msgType, groupId, timeStamp, msgExtra, from, msgId, to, chatType = chatType, content = encodeMessageContent
        )
        // 按扩展类型选择消息的序列化器
        val jsonMessage = AppConfig.jsonDecoder.encodeToString(
            Json.serializersModule.serializer(
                if (MsgExtra::class == ForwardMsgExtra::class) typeOf<JIMWSSendMessage<ForwardMsgExtra>>()
                else typeOf<JIMWSSendMessage<NormalMsgExtra>>()
            ),
            jsMessage
        )
        sendMessage(jsonMessage, msgId)
    }

    /**
     * Sender details come from the current user for their own messages, else from the cached
     * remark and icon, else from the server profile, else from a fixed placeholder. Content is
     * decrypted with the configured or default key, and an empty decrypt result keeps the raw
     * content.
     */
    suspend fun WSChatMessage.toChatRecord(userInfo: CurrentUser): ChatRecord {
        val remarkAndIcon = when {
            userInfo.userId == from -> UserRemarkAndIcon(
                userInfo.userId, userInfo.name, userInfo.name, userInfo.avatar
            )

            else -> userService?.getUserRemarkAndIcon(from) ?: userService?.getOtherSideUserInfo(
                userInfo.accessToken, from
            )?.let {
                UserRemarkAndIcon(it.userId, it.remark, it.name, it.avatar)
            }
        } ?: UserRemarkAndIcon(
            from, "未知用户", "未知用户", ""
        )

        val chatRecord = ChatRecord(
            id,
            if (userInfo.userId == from) Speaker.MYSELF else Speaker.OTHERS,
            from,
            content.sm2Decode(configService?.messageDecryptKey
                ?: AppConfig.defaultMessageDecryptKey).ifEmpty { content },
            createTime,
            msgType,
            when (this@ChatMsgStateHolder.chatType) {
                // Single-chat records start with an unread count of 1; group records ask the
                // server for this message's unread list, one request per record.
                SINGLE -> 1
                GROUP -> ChatRepository.requestUnreadList(
                    userInfo.accessToken, this.groupId, id
                ).unReadList.size

                else -> 0
            },
            extras = extras,
            ding = extras?.ding ?: -1,
            avatar = remarkAndIcon.icon,
            name = remarkAndIcon.realName,
            sendGroupName = extras?.sendGroupName ?: "",
            remark = remarkAndIcon.remark,
            sendTo = to
        )

        return chatRecord
    }

    fun addChatRecords(
        chatRecords: List<ChatRecord>,
        loadType: LoadType
    ) {
        // LATEST appends after the current list and HISTORY prepends before it. A null list is treated
        // as empty, so the first load works either way. Duplicates are not filtered.
        _chatRecords.value = when (loadType) {
            LoadType.LATEST -> (_chatRecords.value ?: listOf()) + chatRecords
            LoadType.HISTORY -> chatRecords + (_chatRecords.value ?: listOf())
        }
    }

    fun addTopBulletin(bulletin: GroupBulletin) {
        // Keeps only the three newest bulletins by sendTime. Example: existing times 5, 4, 3 plus
        // a new 6 give 6, 5, 4.
        _topBulletins.value = (_topBulletins.value + bulletin).sortedByDescending { it.sendTime }.take(3)
    }

    fun bindJIMService(context: AppCompatActivity) {
        // On connection, serviceConnection passes the binder to the IM service and starts the
        // observers.
        imService?.startAndBindJIMService(context, serviceConnection)
    }



	/**
	 * Stops every other record that is playing; the record with msgId keeps its state.
	 */
	fun changeVoice(msgId: String) {
		_chatRecords.value = _chatRecords.value?.map {
			if (it.msgId != msgId && it.isVoicePlaying) {
				it.copy(isVoicePlaying = false)
			} else {
				return@map it
			}
		}
	}

	fun checkDraft(key: String): String? {
		// Drafts are keyed by group id or partner id, the same keys saveState writes.
		return IMPrefs.chatDraft[key]
	}

	/**
	 * Resets the per-conversation state and cancels all timers before their maps are emptied.
	 * chatType, groupId, partnerId, userInfo, groupInfo and living are left as they are.
	 */
	fun clearCache() {
		_chatRecords.value = emptyList()
		_sendingChatRecords.value = emptyList()
		waitingToShowChatRecords.clear()
		sendingTimers.entries.forEach { (_, timer) ->
			timer.cancel()
		}
		sendingTimers.clear()
		failTimers.entries.forEach { (_, timer) ->
			timer.cancel()
		}
		failTimers.clear()
		renderedChatRecords.clear()
		chatRecordForDing = null
		isMergeForward = false
		flickerItemPosition = -1
		scrollToIndex = -1
		scrollOffset = 0
		_topBulletins.value = emptyList()
	}

	/**
	 * Clears selection on every record; a null list stays null.
	 */
	fun clearSelectedChatRecords() {
		_chatRecords.value =
			_chatRecords.value
				?.map {
					it.copy(isSelected = false)
				}
	}

	/**
	 * The local path becomes the message content, and the same send flow as text applies.
	 */
	fun generateFileMessage(filePath: String): Pair<String, String> {
		return generateNormalMsg(
			filePath,
			MsgType.FILE,
		)
	}

	fun generateImageMessage(imagePath: String): Pair<String, String> {
		return generateNormalMsg(
			imagePath,
			MsgType.IMAGE,
		)
	}

	/**
	 * The id is an MD5 of time, a fixed infix and the sender. Example: time 1000 and user u1 hash
	 * the string 1000chatu1, so the same millisecond and sender always give the same id.
	 */
	fun generateMsgId(time: Long, from: String): String {
		return EncryptUtils.encryptMD5ToString(time.toString() + "chat" + from)
	}

	fun generateVideoMessage(videoPath: String): Pair<String, String> {
		return generateNormalMsg(
			videoPath,
			MsgType.VIDEO,
		)
	}

	fun generateVoiceMessage(voicePath: String): Pair<String, String> {
		return generateNormalMsg(
			voicePath,
			MsgType.VOICE,
		)
	}

	/**
	 * Must be called before any method that reads chatType.
	 */
	fun init(chatType: ChatType, partnerId: String?, groupId: String?) {
		this.chatType = chatType
		this.partnerId = partnerId
		this.groupId = groupId
	}

	fun isOwner(): Boolean {
		// Compares ids as they are, so when neither group info nor user info is set this returns
		// true.
		return groupInfo?.createUid == userInfo?.userId
	}

	/**
	 * Merges sending records into the main list. A record already present is replaced only when
	 * its status differs or it is a FILE still SENDING, so upload progress keeps showing; a new
	 * one is appended. Example: statuses SENDING in the list and FAILED incoming replace the
	 * entry.
	 */
	fun onSendingChatRecord(sendingChatRecords: List<Pair<ChatRecord, String>>) {
		sendingChatRecords
			.forEach { chatRecordWithRealPath ->
				run {
					val chatRecord = chatRecordWithRealPath.first
					var sentChatMsg = _chatRecords.value ?: emptyList()
					var index = sentChatMsg.indexOfFirst { it.msgId == chatRecord.msgId }
					if (index != -1) {
						val sentChatMsgItem = sentChatMsg[index]
						if (sentChatMsgItem.sentStatus != chatRecord.sentStatus || chatRecord.msgType == MsgType.FILE && chatRecord.sentStatus == MessageSentStatus.SENDING) {
							_chatRecords.value = sentChatMsg.toMutableList()
								.apply {
									set(index, chatRecord)
								}
						}
						// This only leaves the run block, so the scroll values below are still set
						// for a record that already existed.
						return@run
					}
					addChatRecords(listOf(chatRecord), LoadType.LATEST)
				}
				// Scrolls to the last index after each record; with a null list this gives 0.
				scrollToIndex =
					(_chatRecords.value?.size ?: 1) - 1
				scrollOffset = 100
			}
	}

	/**
	 * Only resets the record to SENDING with progress 0; the upload itself has to be started
	 * elsewhere.
	 */
	fun reUploadFile(msgId: String) {

		_sendingChatRecords.value = _sendingChatRecords.value.map {
			if (it.first.msgId == msgId) {
				return@map Pair(
					it.first.copy(
						sentStatus = MessageSentStatus.SENDING,
						progress = 0
					), it.second
				)
			}
			return@map it
		}

	}

	/**
	 * Reports the rendered records from other users as read, sorted by time, giving the first and
	 * last times plus every id. groupId or partnerId must be set for the chat type. The map is
	 * cleared inside the coroutine, even when every rendered record was the user's own.
	 */
	fun readChatRecords() {
		if (renderedChatRecords.isNotEmpty()) {
			scopeNetLife {
				val user = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
				val token = user.accessToken ?: return@scopeNetLife
				val unReadMsgs = renderedChatRecords.values
					.sortedBy { it.time }
					.filter { it.userId != userInfo?.userId }
				val ids = unReadMsgs
					.map { it.msgId }
				if (unReadMsgs.isNotEmpty()) {
					when (chatType) {
						ChatType.GROUP -> {

							ChatRepository.requestReadGroupChatRecord(
								token,
								groupId!!,
								unReadMsgs.first().time,
								unReadMsgs.last().time,
								ids.toTypedArray()
							)
						}

						ChatType.SINGLE -> {
							ChatRepository.requestReadSingleChatRecord(
								token,
								partnerId!!,
								unReadMsgs.first().time,
								unReadMsgs.last().time,
								ids.toTypedArray()
							)
						}

						else -> {}
					}
				}
				renderedChatRecords.clear()
			}
		}
	}

	fun refreshVoiceStatus(
		isPlayingVoice: Boolean,
		duration: Int = 0,
		msgId: String
	) {
		// Opening a voice record also marks it played and stores the player position (ms).
		_chatRecords.value = _chatRecords.value?.map {
			if (it.msgId != msgId) return@map it
			return@map it.copy(
				isVoicePlaying = isPlayingVoice,
				isVoicePlayed = true,
				voiceProgress = duration
			)
		}
	}

	/**
	 * Records are removed from both the sending list and the main list; a null or empty id list
	 * does nothing.
	 */
	fun removeReceivedChatRecord(ids: List<String>?) {
		if (ids.isNullOrEmpty()) return
		removeSendingChatRecord(ids)
		_chatRecords.value =
			_chatRecords.value?.filterNot {
				it.msgId in ids
			}
	}

	fun removeSendingChatRecord(ids: List<String>?) {
		if (ids.isNullOrEmpty()) return
		_sendingChatRecords.value =
			_sendingChatRecords.value.filterNot { ids.contains(it.first.msgId) }
	}


    /**
     * 删除公告
     */
    fun removeTopBulletin(bulletinId: String) {
        // After removing the bulletin the list is re-sorted newest sendTime first, so the display
        // order holds even if the stored order drifted.
        _topBulletins.value = _topBulletins.value.filter { it.iid != bulletinId }
            .sortedByDescending { it.sendTime }
    }

    /**
     * 重新发送消息
     * @param msgId 本地消息Id
     */
    fun resendMessage(msgId: String) {
        // The stored JSON is sent again, so the resend keeps the same msgId, and a new failure
        // timer takes that id's place in failTimers.
        _sendingChatRecords.value = _sendingChatRecords.value.map {
            if (it.first.msgId == msgId) {
                sendMessage(it.second, msgId)
                Pair(
                    it.first.copy(sentStatus = MessageSentStatus.SENDING),
                    it.second
                )
            } else {
                it
            }
        }
    }


    /**
     * 草稿持久化
     * @param draftContent 草稿内容
     */
    fun saveState(draftContent: String) {
        // The draft is stored under the group id or partner id, the key checkDraft reads, and
        // updateChatMessage is then called with that key and the draft.
        when (chatType) {
            ChatType.GROUP -> {
                groupInfo?.let {
                    it.groupId?.let { groupId ->
                        IMPrefs.chatDraft.put(groupId, draftContent)
                        updateChatMessage(this, groupId, draftContent)
                    }
                }
            }
            ChatType.SINGLE -> {
                partnerId?.let { partnerId ->
                    IMPrefs.chatDraft.put(partnerId, draftContent)
                    updateChatMessage(this, partnerId, draftContent)
                }
            }
            else -> {}
        }
    }


    /**
     * 标记选中消息
     */
    fun selectChatRecord(isSelected: Boolean, index: Int) {
        // Only the record at that position changes; an index outside the list leaves every record
        // as it is.
        _chatRecords.value = _chatRecords.value?.mapIndexed { innerIndex, chatRecord ->
            if (innerIndex == index) {
                chatRecord.copy(isSelected = isSelected)
            } else {
                chatRecord
            }
        }
    }

    /**
     * 发送@消息
     */
    fun sendAtMessage(content: String): Unit? {
        // Returns null when the message could not be built, for example without user info or a
        // key.
        return generateNormalMsg(content, MsgType.AT)
            .takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }?.let {
                sendMessage(it.second, it.first)
            }
    }

    /**
     * 发送转发消息
     */
    fun sendForwardMessage(
        selectedItems: List<SelectedItem>?,
        selectedMessages: List<ChatRecord>,
        extraMessage: String
    ) {
        // 正在转发的消息为空，直接返回
        if (selectedMessages.isEmpty()) return
        // 转发对象为空，直接返回
        if (selectedItems.isNullOrEmpty()) return
        // 合并转发
        if (isMergeForward) {
            // 准备合并转发消息的内容
            var mergeForwardContent = StringBuilder()
            // 准备好合并转发消息的原始消息id
            val mergeForwardMsgList = mutableListOf<String>()
            // 合并转发消息的子项
            selectedMessages.forEachIndexed { index, record ->
                mergeForwardMsgList.add(record.msgId)
                // Each line reads name：content, and lines are joined with line breaks. Example: A
                // said hi and B said yo give A：hi then B：yo on the next line.
                mergeForwardContent.append("${record.name}：${record.showContentForMergeForward}")
                if (index != selectedMessages.size - 1) {
                    mergeForwardContent.append("\n")
                }
            }
            // 开始转发多个对象
            selectedItems.forEach {
                // 准备好一份用于转发的消息载体的公用字段
                var sendName = ""
                var groupNickName = ""
                var originName = ""
                val otherSideName = otherSideUserInfo?.name ?: ""
                groupInfo?.let { group ->
                    groupNickName = group.groupNickname.takeIf { !it.isNullOrEmpty() }
                        ?: userInfo?.name ?: ""
                } ?: run {
                    groupNickName = userInfo?.name ?: ""
                }
                sendName = userInfo?.sendGroupName ?: ""
                // The origin is the group name for group chats and the user's own name for single
                // chats.
                when (chatType) {
                    ChatType.GROUP -> {
                        originName = groupInfo?.groupName ?: ""
                    }
                    ChatType.SINGLE -> {
                        originName = userInfo?.name ?: ""
                    }
                    else -> {}
                }
                // 开始组装消息载体
                val extra = ForwardMsgExtra(
                    groupNickName,
                    sendName,
                    originName,
                    mergeForwardContent.toString(),
                    mergeForwardMsgList,
                    otherSideName,
                    chatType
                )
                sendForwardMessage(extra, it)
                // 发送转发附带的额外消息
                if (extraMessage.isNotEmpty()) {
                    sendExtraMessageForForward(extraMessage, it)
                }
            }
        } else {
            // 普通转发
            val encryptKey = configService?.messageEncryptKey ?: ""
            // Every selected message is sent again to every target, in order. Example: 2 targets
            // and 3 messages give 6 sends, plus 2 extra texts when one is given.
            selectedItems.forEach { selectedItem ->
                selectedMessages.forEach {
                    val content = MessageContentUtil.changeContent(
                        it.content,
                        false,
                        null
                    )
                    val msgType = it.msgType
                    var extra = it.extras
                    when (it.msgType) {
                        MsgType.FILE -> {
                            // Editable file types get actionEnum 1, and non-empty folders get
                            // actionEnum 2 with the original message id.
                            if (it.content.isNotEmpty() && it.content.getFileType() == FileType.EDIT) {
                                extra = extra?.copy(actionEnum = 1)
                            }
                        }
                        MsgType.FOLDER -> {
                            // 转发文件夹消息，标记为群文件转发消息
                            if (it.content.isNotEmpty()) {
                                extra = extra?.copy(actionEnum = 2, originalMsgId = it.msgId)
                            }
                        }
                        MsgType.RICH_TEXT -> {
                            // 将富文本中的@片段转为加密后的文本片段
                            extra = extra?.copy(fixData = extra.fixData?.map { fixData ->
                                if (fixData.msgType == MsgType.AT) {
                                    // @ fragments inside rich text become TEXT fragments; their
                                    // content is converted and encrypted, and the converted text
                                    // is used when encryption yields an empty string.
                                    fixData.copy(
                                        msgType = MsgType.TEXT,
                                        content = MessageContentUtil.changeContent(
                                            fixData.content,
                                            true,
                                            configService
                                        ).let { changed ->
                                            changed.sm2Encode(encryptKey)
                                                .takeIf { it.isNotEmpty() } ?: changed
                                        }
                                    )
                                } else fixData
                            })
                        }
                        else -> {
                        }
                    }
                    // Extras get the current sender name, group name and liveId, with shareType
                    // -1; records without extras get fresh NormalMsgExtra.
                    extra = extra?.copy(
                        sendName = groupInfo?.groupNickname.takeIf { !it.isNullOrEmpty() }
                            ?: userInfo?.name ?: "",
                        sendGroupName = userInfo?.sendGroupName ?: "",
                        shareType = -1,
                        liveId = living.first
                    ) ?: NormalMsgExtra(
                        sendName = groupInfo?.groupNickname.takeIf { !it.isNullOrEmpty() }
                            ?: userInfo?.name ?: "",
                        sendGroupName = userInfo?.sendGroupName ?: "",
                        liveId = living.first
                    )
                    sendMessage(
                        content,
                        msgType,
                        extra,
                        selectedItem
                    )
                }
                // 发送转发附带的额外消息
                if (extraMessage.isNotEmpty()) {
                    sendExtraMessageForForward(extraMessage, selectedItem)
                }
            }
        }
    }

    /**
     * 发送链接消息
     */
    fun sendLinkMessage(content: String): Unit? {
        return generateNormalMsg(content, MsgType.LINK)
            .takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }?.let {
                sendMessage(it.second, it.first)
            }
    }

    /**
     * 发送上传完成后的消息
     */
    fun sendMessageAfterUpload(
        content: String,
        messageContent: String,
        msgId: String,
        msgType: MsgType
    ): Unit? {
        // With no stored JSON, the pending show timer is cancelled and a new message with a new id
        // is generated. Otherwise the stored JSON is sent again with new content under the same
        // msgId.
        return if (messageContent.isEmpty()) {
            sendingTimers[msgId]?.cancel()
            generateNormalMsg(content, msgType)
                .takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }?.let {
                    sendMessage(it.second, it.first)
                }
        } else {
            sendMessage(messageContent.replaceContent(content), msgId)
        }
    }



    fun sendReplyMessage(content: String, replyChatRecord: ChatRecord): Unit? {
        // Replying to a reply reuses that record's own reply fields, so the quote points at the
        // message it quoted. Missing extras or a missing sender name throw IllegalStateException
        // through error.
        if (replyChatRecord.msgType == MsgType.REPLY) {
            val extras = replyChatRecord.extras ?: error("When the message type is reply, extras cannot be empty.")
            val sendUserName = groupInfo?.groupNickname.run { this?.takeIf { it.isNotEmpty() } ?: userInfo?.name } ?: error("Unable to get user info")
            val sendGroupName = userInfo?.sendGroupName ?: ""
            val pair = generateNormalMsg(content, MsgType.REPLY,
                NormalMsgExtra(sendUserName, sendGroupName, replyName = extras.replyName, replyContent = extras.replyContent, replyMsgType = extras.replyMsgType, replyId = extras.replyId, liveId = living.first)
            )
            return if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
                sendMessage(pair.second, pair.first)
            } else {
                null
            }
        } else {
            // A plain record is quoted directly: its name, reply display text, type and id.
            val sendUserName = groupInfo?.groupNickname.run { this?.takeIf { it.isNotEmpty() } ?: userInfo?.name } ?: error("Unable to get user info")
            val sendGroupName = userInfo?.sendGroupName ?: ""
            val pair = generateNormalMsg(content, MsgType.REPLY,
                NormalMsgExtra(sendUserName, sendGroupName, replyName = replyChatRecord.name, replyContent = replyChatRecord.showContentForReply, replyMsgType = replyChatRecord.msgType, replyId = replyChatRecord.msgId, liveId = living.first)
            )
            return if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
                sendMessage(pair.second, pair.first)
            } else {
                null
            }
        }
    }

    fun sendTextMessage(content: String): Unit? {
        // Sends only when both id and JSON are non-empty; returns null otherwise.
        val pair = generateNormalMsg(content, MsgType.TEXT)
        return if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
            sendMessage(pair.second, pair.first)
        } else {
            null
        }
    }

    @JvmName("assignChatRecordForDing") // the property chatRecordForDing has a setter of this name
    fun setChatRecordForDing(chatRecordForDing: ChatRecord?) {
        this.chatRecordForDing = chatRecordForDing
    }

    fun setChatRecords(chatRecords: List<ChatRecord>) {
        // Replaces the list whole, without the merge rules of addChatRecords or
        // onReceiveChatMessage.
        this._chatRecords.value = chatRecords
    }

    @JvmName("assignFlickerItemPosition") // the property flickerItemPosition has a setter of this name
    fun setFlickerItemPosition(flickerItemPosition: Int) {
        this.flickerItemPosition = flickerItemPosition
        LogDog.d("flickerItemPosition: $flickerItemPosition", "ChatMsgStateHolder")
    }

    @JvmName("assignGroupInfo") // the property groupInfo has a setter of this name
    fun setGroupInfo(groupInfo: Group?) {
        this.groupInfo = groupInfo
    }

    @JvmName("assignLiving") // the property living has a setter of this name
    fun setLiving(living: Pair<String, Boolean>) {
        this.living = living
    }

    @JvmName("assignMergeForward") // the property isMergeForward has a setter of this name
    fun setMergeForward(mergeForward: Boolean) {
        this.isMergeForward = mergeForward
    }

    @JvmName("assignOtherSideUserInfo") // the property otherSideUserInfo has a setter of this name
    fun setOtherSideUserInfo(otherSideUserInfo: User?) {
        this.otherSideUserInfo = otherSideUserInfo
    }

    @JvmName("assignScrollOffset") // the property scrollOffset has a setter of this name
    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    @JvmName("assignScrollToIndex") // the property scrollToIndex has a setter of this name
    fun setScrollToIndex(scrollToIndex: Int) {
        this.scrollToIndex = scrollToIndex
    }

    fun setTopBulletins(bulletins: List<GroupBulletin>) {
        // Sorted newest first like the other bulletin paths, but not cut to three as
        // addTopBulletin does.
        this._topBulletins.value = bulletins.sortedByDescending { it.sendTime }
    }

    /**
     * The current user as the user service holds it, kept as [userInfo]; null when there is none.
     */
    suspend fun loadUserInfo(): CurrentUser? = userService?.queryCurrentUserInfo()?.also { userInfo = it }

    @JvmName("assignUserInfo") // the property userInfo has a setter of this name
    fun setUserInfo(userInfo: CurrentUser?) {
        this.userInfo = userInfo
    }

    fun unbindJIMService(context: AppCompatActivity) {
        // Skipped unless the connection callback has run, so an unbind comes only after a bind
        // that connected.
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }

    fun updateProgress(msgId: String, progress: Progress) {
        // Only the sending list is touched; records already in the main list keep their progress.
        _sendingChatRecords.value = _sendingChatRecords.value.map {
            if (it.first.msgId == msgId) {
                Pair(it.first.copy(progress = progress.progress()), it.second)
            } else {
                it
            }
        }
    }

    fun updateReadStatus(msgId: String, readStatus: Int) {
        // Sets the count directly; other records and a null list stay unchanged.
        _chatRecords.value = _chatRecords.value?.map {
            if (it.msgId == msgId) {
                it.copy(unReadNum = readStatus)
            } else {
                it
            }
        }
    }

    fun updateTopBulletin(bulletin: GroupBulletin) {
        // Replaces by iid; a bulletin not already pinned is not added.
        _topBulletins.value = _topBulletins.value.map { entry ->
            if (entry.iid == bulletin.iid) {
                bulletin
            } else {
                entry
            }
        }.sortedByDescending { it.sendTime }
    }

    fun uploadFailed(msgId: String, file: File, extraUrl: String, listener: ProgressListener? = null) {
        // Stores the file, extra URL and listener on the failed record so a later retry can use
        // them.
        _sendingChatRecords.value = _sendingChatRecords.value.map {
            if (it.first.msgId == msgId) {
                Pair(it.first.copy(
                    sentStatus = MessageSentStatus.FAILED,
                    file = file,
                    extraUrl = extraUrl,
                    progressListener = listener), it.second)

            } else {
                it
            }
        }
    }

    /**
     * Adds one collapse entry to the matching record. It needs userInfo and a user that either the
     * cache or the server can resolve; otherwise nothing changes.
     */
    fun onReceiveCollapseMessage(collapseMessage: CollapseMessagePlusOneWSN) {
        if (collapseMessage.groupId != groupId) return
        scopeNetLife {
            val userInfo = userInfo ?: return@scopeNetLife
            val userRemarkAndIcon = userService?.getUserRemarkAndIcon(collapseMessage.userId)
                ?: userService?.getOtherSideUserInfo(userInfo.accessToken, collapseMessage.userId)?.let {
                    UserRemarkAndIcon(
                        userId = it.userId,
                        remark = it.remark,
                        realName = it.name,
                        icon = it.avatar)
                } ?: return@scopeNetLife


            _chatRecords.value = _chatRecords.value?.map {
                if (collapseMessage.msgId == it.msgId) {
                    it.copy(extras = it.extras?.collapseMsgAddOne(it.msgId, userRemarkAndIcon))
                } else {
                    it
                }
            }
        }
    }
    /**
     * Only exits are handled here. When the current user is the one who left, the group is left
     * without adding a record; a notice with no user is ignored.
     */
    fun onGroupMemberChanged(changeOfGroupMember: ChangeOfOneGroupMemberWSN) {
        if (groupId != changeOfGroupMember.groupId) return

        when (GroupMemberChangeType.from(changeOfGroupMember.type)) {
            is GroupMemberChangeType.GroupMemberExit -> {
                val user = changeOfGroupMember.user ?: return
                if (user.imUserId == userInfo?.userId) {
                    exitGroup(changeOfGroupMember.groupId)
                    return
                }
                val chatRecord = changeOfGroupMember.toChatRecord()
                onReceiveChatMessage(chatRecord, chatRecord.msgId)
            }
            else -> {}
        }
    }

    /**
     * Applies a confirmed message. An id still waiting means the echo beat the show timer, so that
     * timer is cancelled and the record never enters the sending list; otherwise the sending entry
     * is removed.
     */
    fun onReceiveChatMessage(chatRecord: ChatRecord, sendingChatRecordId: String) {

        if (waitingToShowChatRecords.contains(sendingChatRecordId)) {
            waitingToShowChatRecords.remove(sendingChatRecordId)
            sendingTimers[sendingChatRecordId]?.cancel()
            sendingTimers.remove(sendingChatRecordId)
        } else {
            removeSendingChatRecord(listOf(sendingChatRecordId))
        }


        // The failure timer is always cancelled, so a confirmed message cannot be marked FAILED
        // later.
        failTimers[sendingChatRecordId]?.cancel()
        failTimers.remove(sendingChatRecordId)

        // Upsert by msgId: an existing record is replaced in place and a new one goes to the end.
        // Example: ids [a,b] with b arriving give [a, new b].
        val newList = (_chatRecords.value ?: emptyList()).let { entry ->
            val index = entry.indexOfFirst { it.msgId == chatRecord.msgId }

            if (index != -1) {
                entry.toMutableList().apply {
                    set(index, chatRecord)
                }
            } else {
                entry.plus(chatRecord)
            }
        }
        _chatRecords.value = newList
        // Keyed by the sending id; readChatRecords later reads these values.
        renderedChatRecords[sendingChatRecordId] = chatRecord
    }


    /**
     * The failure timer is armed even when the IM service is missing, so the record can still turn
     * FAILED.
     */
    fun sendMessage(message: String, sendingMsgId: String) {

        imService?.sendMessage(message)

        // Marks the message as failed once the timer runs out
        val timer = TimerX(10L, 1L, TimeUnit.SECONDS).finish { _ ->
            _sendingChatRecords.value = _sendingChatRecords.value.map {
                if (it.first.msgId == sendingMsgId) it.first.copy(
                    sentStatus = MessageSentStatus.FAILED,
                ) to it.second else it
            }
        }.start()

        // A second send for the same id overwrites the map entry for that id.
        failTimers[sendingMsgId] = timer
    }

    /**
     * The system record stores the whole notice as JSON in its content, uses the WITHDRAW type,
     * and gets an id from the current time and an empty sender.
     */
    fun ChangeOfGroupMemberWSN.toChatRecord(): ChatRecord {
        val sendTimeInMs = System.currentTimeMillis()
        val msgId = generateMsgId(sendTimeInMs, "")
        return ChatRecord(
            msgId = msgId,
            speaker = Speaker.SYSTEM,
            content = JIMWebServerConverter.jsonDecoder.encodeToString(ChangeOfGroupMemberWSN.serializer(), this),
            msgType = MsgType.WITHDRAW,
            sendTo = if (this@ChatMsgStateHolder.chatType == ChatType.GROUP) this@ChatMsgStateHolder.groupId.orEmpty() else this@ChatMsgStateHolder.partnerId.orEmpty(),
            time = sendTimeInMs
        )
    }

    /**
     * Unlike the multi-member form, the content is only the change type and the speaker is OTHERS.
     */
    fun ChangeOfOneGroupMemberWSN.toChatRecord(): ChatRecord {
        val sendTimeInMs = System.currentTimeMillis()
        val msgId = generateMsgId(sendTimeInMs, "")
        return ChatRecord(
            msgId = msgId,
            speaker = Speaker.OTHERS,
            content = type,
            msgType = MsgType.WITHDRAW,
            sendTo = if (this@ChatMsgStateHolder.chatType == ChatType.GROUP) this@ChatMsgStateHolder.groupId.orEmpty() else this@ChatMsgStateHolder.partnerId.orEmpty(),
            time = sendTimeInMs
        )
    }

    /**
     * A forward carries no content field; the target and chat type come from the selected item,
     * and the id uses nextSendTime so back-to-back forwards differ.
     */
    fun sendForwardMessage(
        extra: ForwardMsgExtra,
        selectItem: SelectedItem
    ) {
        val userInfo = userInfo ?: return
        val sendTimeInMs = nextSendTime()
        val msgId = generateMsgId(sendTimeInMs, userInfo.userId)
        val webSocketMessage = JIMWSSendMessage(
            msgType = MsgType.FORWARD,
            extras = extra,
            from = userInfo.userId,
            msgId = msgId,
            groupId = if (selectItem.type == SelectedType.GROUP) selectItem.id else "",
            createTime = sendTimeInMs,
            partnerId = if (selectItem.type == SelectedType.PERSON) selectItem.id else "",
            chatType = if (selectItem.type == SelectedType.PERSON) ChatType.SINGLE else ChatType.GROUP,
        )
        val message = AppConfig.jsonDecoder.encodeToString(
            JIMWSSendMessage.serializer(ForwardMsgExtra.serializer()), webSocketMessage
        )
        sendMessage(message = message, sendingMsgId = msgId)
    }

}
