package com.eldero.android.app.jim.im.ui

import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfOneGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.CollapseMessagePlusOneWSN
import com.eldero.android.app.jim.base.data.model.im.ws.GroupMemberChangeType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.progress.Progress
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.network.utils.scopeNetLife
import com.eldero.android.platform.timerx.TimerX
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatMsgStateHolder : StateHolder() {

    private var chatRecordForDing: ChatRecord? = null
    private var groupId: String? = null
    private var groupInfo: Group? = null
    private var isMergeForward = false
    private var otherSideUserInfo: User? = null
    private var scrollOffset = 0
    private var serviceConnected = false
    private var userInfo: CurrentUser? = null
    private val sendingTimers = HashMap<String, TimerX>()
    private val failTimers = HashMap<String, TimerX>()
    private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)
    private val chatRecords: StateFlow<List<ChatRecord>?> = _chatRecords.asStateFlow()
    private val waitingToShowChatRecords = HashSet<String>()
    private val _sendingChatRecords = MutableStateFlow<List<Pair<ChatRecord, String>>>(emptyList())
    private val renderedChatRecords = HashMap<String, ChatRecord>()
    private var flickerItemPosition = 0
    private var scrollToIndex = 0
    private var living: Pair<String, Boolean> = Pair("", false)
    private val _topBulletins = MutableStateFlow<List<GroupBulletin>>(emptyList())

    /**
     * For a REPLY record, the quoted fields come from its own extras, which must be present, so
     * replying to a reply keeps the first quoted message. For any other type, they come from the
     * record itself.
     */
    fun sendReplyMessage(content: String, replyChatRecord: ChatRecord): Unit? {
        if (replyChatRecord.msgType == MsgType.REPLY) {
            val extras = replyChatRecord.extras ?: error("When the message type is reply, extras cannot be empty.")
            // The group nickname is used when it is not empty; otherwise the user name is used.
            // With neither, this throws instead of sending without a sender.
            val sendUserName = groupInfo?.groupNickname.run { this?.takeIf { it.isNotEmpty() } ?: userInfo?.name } ?: error("Unable to get user info")
            val sendGroupName = userInfo?.sendGroupName ?: ""
            val pair = generateNormalMsg(content, MsgType.REPLY,
                NormalMsgExtra(sendUserName, sendGroupName, replyName = extras.replyName, replyContent = extras.replyContent, replyMsgType = extras.replyMsgType, replyId = extras.replyId, living = living.first)
            )
            // Nothing is sent, and null is returned, when either part of the generated pair is
            // empty.
            return if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
                sendMessage(pair.second, pair.first)
            } else {
                null
            }
        } else {
            val sendUserName = groupInfo?.groupNickname.run { this?.takeIf { it.isNotEmpty() } ?: userInfo?.name } ?: error("Unable to get user info")
            val sendGroupName = userInfo?.sendGroupName ?: ""
            val pair = generateNormalMsg(content, MsgType.REPLY,
                NormalMsgExtra(sendUserName, sendGroupName, replyName = replyChatRecord.name, replyContent = replyChatRecord.showContentForReply, replyMsgType = replyChatRecord.msgType, replyId = replyChatRecord.msgId, living = living.first)
            )
            return if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
                sendMessage(pair.second, pair.first)
            } else {
                null
            }
        }
    }

    fun sendTextMessage(content: String): Unit? {
        val pair = generateNormalMsg(content, MsgType.TEXT)
        return if (pair.first.isNotEmpty() && pair.second.isNotEmpty()) {
            sendMessage(pair.second, pair.first)
        } else {
            null
        }
    }

    fun setChatRecordForDing(chatRecordForDing: ChatRecord?) {
        this.chatRecordForDing = chatRecordForDing
    }

    fun setChatRecords(chatRecords: List<ChatRecord>) {
        this._chatRecords.value = chatRecords
    }

    fun setFlickerItemPosition(flickerItemPosition: Int) {
        this.flickerItemPosition = flickerItemPosition
        LogDog.d("flickerItemPosition: $flickerItemPosition", "ChatMsgStateHolder")
    }

    fun setGroupInfo(groupInfo: Group?) {
        this.groupInfo = groupInfo
    }

    fun setLiving(living: Pair<String, Boolean>) {
        this.living = living
    }

    fun setMergeForward(mergeForward: Boolean) {
        this.isMergeForward = mergeForward
    }

    fun setOtherSideUserInfo(otherSideUserInfo: User?) {
        this.otherSideUserInfo = otherSideUserInfo
    }

    fun setScrollOffset(scrollOffset: Int) {
        this.scrollOffset = scrollOffset
    }

    fun setScrollToIndex(scrollToIndex: Int) {
        this.scrollToIndex = scrollToIndex
    }

    fun setTopBulletins(bulletins: List<GroupBulletin>) {
        // Sorted by descending top, so with top values 3, 1 and 2 the order becomes 3, 2, 1.
        this._topBulletins.value = bulletins.sortedByDescending { it.top }
    }

    fun setUserInfo(userInfo: CurrentUser?) {
        this.userInfo = userInfo
    }

    /**
     * Unbinding is skipped unless serviceConnected is set, so this does nothing when no connection
     * is active.
     */
    fun unbindJIMService(context: AppCompatActivity) {
        if (serviceConnected) {
            getImService()?.unbindJIMService(context, serviceConnection)
        }
    }

    /**
     * Progress changes only the sending list; a msgId that is not there leaves it unchanged.
     */
    fun updateProgress(msgId: String, progress: Progress) {
        _sendingChatRecords.value = _sendingChatRecords.value.map {
            if (it.first.msgId == msgId) {
                Pair(it.first.copy(progress = progress.progress()), it.second)
            } else {
                it
            }
        }
    }

    fun updateReadStatus(msgId: String, readStatus: Int) {
        _chatRecords.value = _chatRecords.value?.map {
            if (it.msgId == msgId) {
                it.copy(readStatus = readStatus)
            } else {
                it
            }
        }
    }

    /**
     * A bulletin whose iid is not listed is not added. The list is sorted again, because the
     * replacement may have a different top value.
     */
    fun updateTopBulletin(bulletin: GroupBulletin) {
        _topBulletins.value = _topBulletins.value.map { entry ->
            if (entry.iid == bulletin.iid) {
                bulletin
            } else {
                entry
            }
        }.sortedByDescending { it.top }
    }

    /**
     * Only the sending copy with this msgId is marked FAILED. The file, extraUrl and listener are
     * stored so the upload can be started again from that record.
     */
    fun uploadFailed(msgId: String, file: File, extraUrl: String, listener: ProgressListener?) {
        _sendingChatRecords.value = _sendingChatRecords.value.map {
            if (it.first.msgId == msgId) {
                Pair(it.first.copy(
                    messageSentStatus = MessageSentStatus.FAILED,
                    file = file,
                    extraUrl = extraUrl,
                    progressListener = listener), it.second)

            } else {
                it
            }
        }
    }

    /**
     * Events for any other group are ignored. An unset groupId never equals a non-null groupId in
     * the event, so such events are dropped too.
     */
    private fun onReceiveCollapseMessage(collapseMessage: CollapseMessagePlusOneWSN) {
        if (collapseMessage.groupId != groupId) return
        scopeNetLife {
            val userInfo = getUserInfo() ?: return@scopeNetLife
            // The cached remark and icon are tried first; the remote lookup runs only when nothing
            // is cached. If both give nothing, the list is left unchanged.
            val userRemarkAndIcon = getUserService()?.getUserRemarkAndIcon(collapseMessage.userId)
                ?: getUserService()?.getOtherSideUserInfo(userInfo.accessToken, collapseMessage.userId)?.let {
                    UserRemarkAndIcon(
                        userId = it.userId,
                        userRemark = it.remark,
                        userName = it.name,
                        userIcon = it.avatar)
                } ?: return@scopeNetLife


            _chatRecords.value = _chatRecords.value?.map {
                if (collapseMessage.msgId == it.msgId) {
                    // Only the record with the matching msgId gets another entry added to its
                    // extras; a record without extras stays as it is.
                    it.copy(extras = it.extras?.collapseMsgAddOne(it.msgId, userRemarkAndIcon))
                } else {
                    it
                }
            }
        }
    }
    private fun onGroupMemberChanged(changeOfGroupMember: ChangeOfOneGroupMemberWSN) {
        if (groupId != changeOfGroupMember.groupId) return

        when (GroupMemberChangeType.from(changeOfGroupMember.type)) {
            is GroupMemberChangeType.GroupMemberExit -> {
                val user = changeOfGroupMember.user ?: return
                // When the member who left is the current user, the group is exited and no notice
                // record is added to this chat.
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
     * Merges an incoming record into the list, keyed by the id it was sent under. The pending
     * bookkeeping for that id is cleared first, so no timer can later mark a delivered message as
     * failed.
     */
    private fun onReceiveChatMessage(chatRecord: ChatRecord, sendingChatRecordId: String) {

        // If the id is still in waitingToShowChatRecords, only its entry and sending timer are
        // dropped. Otherwise the placeholder in the sending list is removed instead, so the same
        // message never shows twice.
        if (waitingToShowChatRecords.contains(sendingChatRecordId)) {
            waitingToShowChatRecords.remove(sendingChatRecordId)
            sendingTimers[sendingChatRecordId]?.cancel()
            sendingTimers.remove(sendingChatRecordId)
        } else {
            removeSendingChatRecord(listOf(sendingChatRecordId))
        }


        // The fail timer is cancelled on both paths, because a record can reach this point after
        // its send timer has already started the failure countdown.
        failTimers[sendingChatRecordId]?.cancel()
        failTimers.remove(sendingChatRecordId)

        // A record whose msgId is already listed replaces that entry in place, keeping its
        // position; a new msgId is appended. A null list is treated as empty, so the first message
        // turns null into a one-item list.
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
        // The map is keyed by the sending id, not by chatRecord.msgId, so lookups by the local id
        // still resolve after the server assigns its own id.
        renderedChatRecords[sendingChatRecordId] = chatRecord
    }
}
