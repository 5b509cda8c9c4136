package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.data.model.im.msg.ForwardMsgExtra
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfOneGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.timerx.TimerX
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow

// State holder for chat messages.
class ChatMsgStateHolder : StateHolder() {

    private lateinit var chatType: ChatType

    var partnerId: String? = null
    var groupId: String? = null

    private var userInfo: CurrentUser? = null

    private val failTimers = hashMapOf<String, TimerX>()
    private val _sendingChatRecords = MutableStateFlow<List<Pair<ChatRecord, String>>>(emptyList())

    private fun sendMessage(message: String, sendingMsgId: String) {

        getImService()?.sendMessage(message)

        // Marks the message as failed once the timer runs out
        val timer = TimerX(10L, 1L, TimeUnit.SECONDS).finish { _ ->
            _sendingChatRecords.value = _sendingChatRecords.value.map {
                // Only the entry whose msgId matches is replaced with a FAILED copy. The list is
                // rebuilt so the StateFlow emits a new value, and the paired String is kept
                // unchanged.
                if (it.first.msgId == sendingMsgId) it.first.copy(
                    msgSentStatus = MessageSentStatus.FAILED,
                ) to it.second else it
            }
        }.start()

        // The timer is stored under the message id, so a later entry for the same id replaces the
        // earlier one in the map.
        failTimers[sendingMsgId] = timer
    }

    private fun ChangeOfGroupMemberWSN.toChatRecord(): ChatRecord {
        val sendTimeInMs = System.currentTimeMillis()
        val msgId = generateMsgId(sendTimeInMs)
        return ChatRecord(
            msgId = msgId,
            speaker = Speaker.SYSTEM,
            extra = JIMWebServerConverter.jsonDecoder.encodeToString(ChangeOfGroupMemberWSN.serializer(), this),
            messageType = MsgType.WITHDRAW,
            chatId = if (this@ChatMsgStateHolder.chatType == ChatType.GROUP) this@ChatMsgStateHolder.groupId.orEmpty() else this@ChatMsgStateHolder.partnerId.orEmpty(),
            sendTime = sendTimeInMs
        )
    }

    private fun ChangeOfOneGroupMemberWSN.toChatRecord(): ChatRecord {
        val sendTimeInMs = System.currentTimeMillis()
        val msgId = generateMsgId(sendTimeInMs)
        return ChatRecord(
            msgId = msgId,
            speaker = Speaker.OTHERS,
            extra = type,
            messageType = MsgType.WITHDRAW,
            chatId = if (this@ChatMsgStateHolder.chatType == ChatType.GROUP) this@ChatMsgStateHolder.groupId.orEmpty() else this@ChatMsgStateHolder.partnerId.orEmpty(),
            sendTime = sendTimeInMs
        )
    }

    private fun sendForwardMessage(
        extra: ForwardMsgExtra,
        selectItem: SelectedItem
    ) {
        // Without a current user no message id or sender can be built, so nothing is sent and no
        // fail timer starts.
        val userInfo = userInfo ?: return
        val sendTimeInMs = System.currentTimeMillis()
        val msgId = generateMsgId(sendTimeInMs, userInfo.userId)
        val webSocketMessage = JIMWSSendMessage(
            messageType = MsgType.FORWARD,
            messagePayload = extra,
            fromUserId = userInfo.userId,
            messageId = msgId,
            chatId = if (selectItem.type == SelectedType.GROUP) selectItem.id else "",
            sendTime = sendTimeInMs,
            relatedMsgId = "",
            targetUserId = if (selectItem.type == SelectedType.PERSON) selectItem.id else "",
            chatType = if (selectItem.type == SelectedType.PERSON) ChatType.SINGLE else ChatType.GROUP,
        )
        val message = AppConfig.jsonDecoder.encodeToString(
            JIMWSSendMessage.serializer(ForwardMsgExtra.serializer()), webSocketMessage
        )
        // The message id goes in as the sending id, so the fail timer marks the same record that
        // was sent.
        sendMessage(message = message, sendingMsgId = msgId)
    }

    companion object
}
