package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.event.group.GroupNotExist
import com.eldero.android.app.jim.base.data.model.event.im.chat.GetGroupLives
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmAtMessageWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ConfirmType
import com.eldero.android.app.jim.base.data.model.im.ws.GroupMemberChangeType
import com.eldero.android.app.jim.base.data.model.im.ws.ReadChatRecordWSN
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotifyMessage
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow

class ChatMsgStateHolder : StateHolder() {

    private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)

    private lateinit var chatType: ChatType
    private var partnerId: String? = null
    private var groupId: String? = null
    private var userInfo : CurrentUser? = null

    private fun onChatRecordRead(wsn: ReadChatRecordWSN) {
        when (chatType) {
            // Receipts sent by the current user are skipped, so only other members' reads mark
            // records; without the groupId check a receipt from another group would mark this
            // chat.
            ChatType.GROUP -> if (wsn.groupId == groupId && wsn.from != userInfo?.userId) {// 对方已读
                scopeNetLife { markRead(wsn.startId, wsn.endId, wsn.from) }
            }

            // In a single chat only the partner's receipts count; a receipt from this user on
            // another device is ignored.
            ChatType.SINGLE -> if (wsn.from == partnerId) {
                scopeNetLife { markRead(wsn.startId, wsn.endId, wsn.from) }
            }

            else -> {}
        }
    }

    private fun onConfirmAtMessage(wsn: ConfirmAtMessageWSN) {
        if (wsn.groupId != groupId) {
            return
        }
        // A null list stays null, since map is only applied when records exist; every record
        // except the one matching msgId is kept as is.
        val records = (_chatRecords.value)?.map {
            var record = it
            if (it.msgId == wsn.msgId) {
                when (ConfirmType.fromValue(wsn.confirmType)) {
                    // Confirming appends without checking for an existing entry, so a repeated
                    // CONFIRM from the same user adds a duplicate ConfirmInfo.
                    ConfirmType.CONFIRM -> record =
                        it.copy(
                            confirmInfoList = (it.confirmInfoList ?: listOf()) + ChatRecord.ConfirmInfo(
                                wsn.userId,
                                wsn.userName
                            )
                        )

                    // Cancelling removes every entry for that user; a null list stays null.
                    ConfirmType.CANCEL_CONFIRM -> record =
                        it.copy(confirmInfoList = it.confirmInfoList?.filter { info -> info.userId != wsn.userId })

                    else -> {}
                }
            }
            return@map record
        }
        _chatRecords.value = records
    }

    private fun onDingMessageRead(message: WSChatMessage) {
        val userId = message.extras?.readUser?.userId ?: ""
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

    private fun onGroupMemberChanged(wsn: ChangeOfGroupMemberWSN) {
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
            // Removal events without an operation are ignored entirely.
            if (wsn.operation != null) {
                // 如果被管理员移出群聊
                if (wsn.user.find {
                    it.imUserId == userInfo?.userId
                } != null) {
                    // If the current user is among the removed users, the group is left instead of
                    // showing a notice record.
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
            GroupMemberChangeType.GroupDismiss -> deleteAndClose()
            is GroupMemberChangeType.GroupMemberAdd -> when (wsn.addType) {
                // Only addType 0 and 1 produce a visible notice record; other add types are
                // silent.
                0, 1 -> wsn.toChatRecord().also { onReceiveChatMessage(it, it.msgId) }
                else -> { }
            }
            GroupMemberChangeType.GroupMemberExit -> { }
            is GroupMemberChangeType.GroupMemberRemove ->  groupMemberRemove()
            GroupMemberChangeType.Unknown -> { }
        }
    }

    private fun onJLearningLive(message: WSChatMessage) {
        when(message.chatType) {
            ChatType.GROUP -> {
                if (message.groupId != groupId) {
                    return
                }
                // Safe to assert non-null here: the check above returned unless message.groupId
                // equals groupId, and a group message carries a group id.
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
                    // A live card sent by this user from another device is shown only when it went
                    // to the current partner.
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

    private fun onJMSCardOperation(message: WSChatMessage) {
        // Only extras are replaced on the matching record, so other local fields of the card stay
        // unchanged.
        _chatRecords.value = _chatRecords.value?.map {
            if (it.msgId == message.id) {
                it.copy(extras = message.extras)
            } else {
                it
            }
        }
    }

    private fun onMessageWithdraw(from : String, message: WSSystemNotifyMessage.WithdrawMessage) {
        // An empty sender cannot be judged as self or other, so the withdraw is dropped.
        if (from.isEmpty()) return;
        val records = _chatRecords.value?.map {
            var record = it
            if (it.msgId == message.msgId) {
                // withdrawType is 1 when this user withdrew the message and 2 when someone else
                // did.
                record = it.copy(withdrawType = if (from == userInfo?.userId) 1 else 2, withdrawName = message.withdrawName)
            }
            return@map record
        }
        _chatRecords.value = records
    }

}
