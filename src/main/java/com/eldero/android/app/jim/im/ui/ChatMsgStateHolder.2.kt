package com.eldero.android.app.jim.im.ui

import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.Speaker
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
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessage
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
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSHeartbeat
import com.eldero.android.app.jim.base.data.model.im.ws.WSLogin
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotify
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotifyMessage
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.repo.ChatRepository
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class ChatMsgStateHolder : StateHolder() {

    private lateinit var chatType: ChatType
    private var groupId: String? = null
    private var userInfo: CurrentUser? = null

    private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)

    /**
     * startId 从前向后查找，endId 从后向前查找
     */
    private suspend fun markRead(startId: String, endId: String, from: String) {
        // Nothing happens until the record list has been loaded, since the flow starts out as
        // null.
        val list = _chatRecords.value ?: return

        val startIndex = list.indexOfFirst { it.msgId == startId }
        val endIndex = list.indexOfLast { it.msgId == endId }

        // 判断两个 ID 是否存在
        if (startIndex == -1 && endIndex == -1) return

        // If startId is not found, the range starts from the first record. If endId is not found,
        // the range runs to the last record.
        val fromIndex = if (startIndex != -1) startIndex else 0
        val to = when {
            startIndex != -1 && endIndex == -1 -> list.size - 1
            startIndex == -1 && endIndex != -1 -> endIndex
            // When both IDs are found but endId sits before startId, the range collapses to just
            // the start message. For example, start at 5 and end at 2 gives fromIndex 5 and to 5,
            // so one record is marked.
            startIndex != -1 && endIndex != -1 -> if (endIndex < startIndex) startIndex else endIndex
            else -> return
        }

        // The IDs are copied out before any update because each pass replaces _chatRecords.value
        // with a new list. Holding indices into the old list would not survive that.
        val range = list.subList(fromIndex, to + 1).map { it.msgId }

        when (chatType) {
            ChatType.SINGLE -> {
                range.forEach { id ->
                    _chatRecords.value = _chatRecords.value?.map { record ->
                        if (record.msgId == id && record.speaker != Speaker.OTHERS) {
                            record.copy(unReadCount = 0)
                        } else record
                    }
                }
            }

            ChatType.GROUP -> { // 逐条请求未读人员列表，更新到对应消息中
                range.forEach { id ->
                    val unReadListResponse = ChatRepository.requestUnreadList(userInfo?.accessToken ?: "", groupId!!, id)
                    val unReadInfoSet = unReadListResponse.unReadList.size
                    _chatRecords.value = _chatRecords.value?.map { record ->
                        if (record.msgId == id && record.speaker != Speaker.OTHERS) {
                            /**
                             * The reader `from` is added to a set built from readIds, so a
                             * repeated read receipt never adds a duplicate ID. unReadCount is
                             * replaced by the server's list size rather than decremented.
                             */
                            record.copy(unReadCount = unReadInfoSet, readIds = (record.readIds?.toMutableSet() ?: mutableSetOf()).apply { add(from) }.toList())
                        } else record
                    }
                }
            }

            else -> {}
        }
    }


    fun observeWSMessage() {
        // If there is no IM service or no message flow, this returns without observing anything,
        // and calling it again later will try once more.
        val imService = getImService() ?: return
        val wsMessageFlow = imService.observeWSMessage() ?: return

        // Every message goes through the try block, so one bad message is logged and skipped
        // instead of ending the collection. Collection stops when viewModelScope is cancelled.
        wsMessageFlow.onEach { message ->
            try {
                handleWSMessage(message)
            } catch (e: Exception) {
                LogDog.e(e, "ChatMsgStateHolder")
            }
        }.onCompletion {
        }.launchIn(viewModelScope)

    }

    private fun handleWSMessage(message: JIMWSMessage<JIMWSMessageData>) {
        when (val data = message.data) {
            is WSChatMessage -> handleWSChatMessage(message as JIMWSMessage<WSChatMessage>)
            is WSSystemNotify -> {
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
                // A toast is shown only for a failed send. A successful receipt needs no handling
                // here.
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


    private fun onBulletinMessage(wsn: BulletinWSN) {
        // Notices for other groups are ignored, and a null groupNotice only passes this check
        // while groupId is also null. In that case the ?: return guards below stop it.
        if (wsn.groupNotice?.groupId != groupId) {
            return
        }
        when (wsn.type) {
            // A null operation type is handled the same way as a release.
            BulletinOperateType.Release, null -> { // 群通告发布
                addTopBulletin(wsn.groupNotice ?: return)
            }
            BulletinOperateType.Update -> {
                updateTopBulletin(wsn.groupNotice ?: return)
            }
            BulletinOperateType.Invalid -> {
                // When the notice has no iid, an empty string is passed, so the removal cannot
                // match a real bulletin by ID.
                removeTopBulletin(wsn.groupNotice?.iid ?: "")
            }
        }
    }


}
