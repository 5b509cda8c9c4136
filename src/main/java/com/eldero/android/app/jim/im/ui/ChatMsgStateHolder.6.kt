package com.eldero.android.app.jim.im.ui

import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.ChatType.GROUP
import com.eldero.android.app.jim.base.data.model.im.ChatType.SINGLE
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.MsgType.*
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.data.model.im.msg.ForwardMsgExtra
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.msg.MsgExtra
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.app.jim.im.domain.LoadType
import com.eldero.android.app.jim.im.domain.LoadType.BOTTOM
import com.eldero.android.app.jim.im.domain.LoadType.TOP
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlin.reflect.typeOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class ChatMsgStateHolder : StateHolder() {

    private var userInfo: CurrentUser? = null
    private lateinit var chatType: ChatType
    private var partnerId: String? = null
    private var groupId: String? = null
    private var groupInfo: Group? = null

    private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)
    val chatRecords: StateFlow<List<ChatRecord>?> = _chatRecords.asStateFlow()
    private var living: Pair<String, Boolean> = Pair("", false)

    private val _topBulletins = MutableStateFlow(listOf<GroupBulletin>())

    /**
     * 转发时附带发送的文本消息
     */
    private fun sendExtraMessageForForward(menuOptionText: String, it: SelectedItem) {
        // The method returns silently with no message sent if the user, the config service or the
        // encrypt key is missing.
        val userInfo = userInfo ?: return
        val configService = configService ?: return
        val messageDecryptKey = configService.messageEncryptKey ?: return
        // One millisecond is added so this text gets a later timestamp and a different message id
        // than a message generated for the same user in the current millisecond.
        val currentTimeMillis = System.currentTimeMillis() + 1
        val msgId = generateMsgId(currentTimeMillis, userInfo.userId)
        val encodeMessageContent = menuOptionText.sm2Encode(messageDecryptKey)
        val msgType = MsgType.TEXT
        // The group id is filled only for a group target and the to field only for a person
        // target, so exactly one of them is non-empty.
        val groupId = if (it.type == SelectedType.GROUP) it.id else ""
        // An empty or missing group nickname falls back to the user's name. The second let covers
        // the case where the first result is still null.
        val sendNickName = groupInfo?.groupNickname.let { name ->
            if (name.isNullOrEmpty()) userInfo.name else name
        }.let { name ->
            name ?: userInfo.name
        }
        val sendGroupName = userInfo.sendGroupName
        // The first element of living is sent as the live title. It defaults to an empty string
        // when no live session was set.
        val msgExtra = NormalMsgExtra(sendNickName, sendGroupName, livingTitle = living.first)
        val from = userInfo.userId
        val to = if (it.type == SelectedType.PERSON) it.id else ""
        val chatType = if (it.type == SelectedType.PERSON) ChatType.SINGLE else ChatType.GROUP
        val jsMessage = JIMWSSendMessage(
            msgType, groupId, currentTimeMillis, msgExtra, from, msgId, to, chatType = chatType, body = encodeMessageContent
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

    companion object {

        private fun updateChatMessage(
            holder: ChatMsgStateHolder,
            groupId: String,
            userId: String
        ) {
            // Only the newest-loaded first record is considered, and nothing is updated unless
            // that record has already reached SENT status.
            holder._chatRecords.value?.firstOrNull()?.run {
                if (sentStatus != MessageSentStatus.SENT) return
                holder.scopeNetLife {
                    ChatMsgStateHolder.updateChatMessage(
                        holder,
                        this@run,
                        groupId,
                        userId
                    )
                }
            }
        }


        private fun manageSendName(holder: ChatMsgStateHolder, record: ChatRecord): String {
            return when (holder.chatType) {
                // A sender name is shown only in group chats and only for user-authored content
                // types. The remark is used, or the name when the remark is empty.
                GROUP -> when (record.msgType) {
                    FILE, FOLDER, RICH_TEXT, TEXT, IMAGE, VOICE, VIDEO, CARD, AT, FORWARD, REPLY,
                    SCHEDULE, LIVE_SHARE_CARD, CALL_STATUS, JMS_CARD, LINK, FOLD, SHARE_CARD, BULLETIN ->
                        record.remark.ifEmpty { record.name }

                    // System events such as withdraw, quitting, live start and end, or notices
                    // carry no sender label.
                    UNKNOWN, WITHDRAW, QUIT_GROUP, AUTO_QUIT_GROUP, READ_DING,
                    LIVE_START, LIVE_END, TRANSFER_GROUP, GROUP_FORBIDDEN_SPEAK,
                    JOIN_GROUP_PERMIT, WORK_NOTICE_1, WORK_NOTICE_2 -> ""
                }

                else -> ""
            }
        }

        private fun manageIsRead(holder: ChatMsgStateHolder, record: ChatRecord): Int {
            return when (record.msgType) {
                FILE, FOLDER, RICH_TEXT, LIVE_START, LIVE_END, JOIN_GROUP_PERMIT, WORK_NOTICE_1, WORK_NOTICE_2, TEXT, IMAGE, VOICE, VIDEO, CARD, AT,
                FORWARD, REPLY, SCHEDULE, LIVE_SHARE_CARD, CALL_STATUS, JMS_CARD, LINK, FOLD, SHARE_CARD, BULLETIN -> when {
                    // When the partner is the current user, as in a chat with oneself, read state
                    // is always 2.
                    holder.partnerId == holder.userInfo?.userId -> 2
                    // For the user's own messages, 0 means some recipients have not read it yet
                    // and 1 means all have. Messages from others get 2.
                    record.userId == holder.userInfo?.userId -> if (record.unReadNum > 0) 0 else 1
                    else -> 2
                }

                // System and notice types never show a read marker, so they get 2.
                UNKNOWN, WITHDRAW, QUIT_GROUP, AUTO_QUIT_GROUP, READ_DING, TRANSFER_GROUP, GROUP_FORBIDDEN_SPEAK -> 2
            }

        }
    }

    private fun sendMessage(
        inputMessage: String,
        msgType: MsgType,
        msgExtra: MsgExtra,
        it: SelectedItem
    ) {
        // This uses the same silent early exits as the forward text. The timestamp here is the
        // current millisecond without offset.
        val userInfo = userInfo ?: return
        val configService = configService ?: return
        val messageDecryptKey = configService.messageEncryptKey ?: return
        val timeStamp = System.currentTimeMillis()
        val msgId = generateMsgId(timeStamp, userInfo.userId)
        val encodeMessageContent = inputMessage.sm2Encode(messageDecryptKey)

        // The target is chosen as in the forward text. A group target gets groupId and a person
        // target gets to, and the chat type follows the same check.
        val groupId = if (it.type == SelectedType.GROUP) it.id else ""
        val from = userInfo.userId
        val to = if (it.type == SelectedType.PERSON) it.id else ""
        val chatType = if (it.type == SelectedType.PERSON) ChatType.SINGLE else ChatType.GROUP
        val jsMessage = JIMWSSendMessage(
            msgType, groupId, timeStamp, msgExtra, from, msgId, to, chatType = chatType, body = encodeMessageContent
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

    private suspend fun WSChatMessage.toChatRecord(userInfo: CurrentUser): ChatRecord {
        // The sender is resolved in order: the current user, then the stored remark and icon, then
        // a remote lookup, and finally a "未知用户" placeholder when both lookups give null.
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
                SINGLE -> 1
                GROUP -> ChatRepository.requestUnreadList(
                    userInfo.accessToken, this.groupId, id
                ).unReadList.size

                else -> 0
            },
            extras = extras,
            ding = extras?.ding ?: -1,
            icon = remarkAndIcon.icon,
            realName = remarkAndIcon.realName,
            sendGroupName = extras?.sendGroupName ?: "",
            remark = remarkAndIcon.remark,
            to = to
        )

        return chatRecord
    }

    fun addChatRecords(
        chatRecords: List<ChatRecord>,
        loadType: LoadType
    ) {
        // BOTTOM appends after the current list and TOP prepends before it. A null list is treated
        // as empty, so the first load works either way. Duplicates are not filtered.
        _chatRecords.value = when (loadType) {
            BOTTOM -> (_chatRecords.value ?: listOf()) + chatRecords
            TOP -> chatRecords + (_chatRecords.value ?: listOf())
        }
    }

    fun addTopBulletin(bulletin: GroupBulletin) {
        // Only the three newest bulletins by createTime are kept. For example, adding a fourth to
        // three existing ones drops the oldest. Equal bulletins are not de-duplicated.
        _topBulletins.value = (_topBulletins.value + bulletin).sortedByDescending { it.createTime }.take(3)
    }

    fun bindJIMService(context: AppCompatActivity) {
        // Nothing happens when imService is null.
        imService?.startAndBindJIMService(context, serviceConnection)
    }

}
