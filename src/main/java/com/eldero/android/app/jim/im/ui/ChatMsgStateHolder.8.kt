package com.eldero.android.app.jim.im.ui

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.group.GroupBulletin
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.ForwardMsgExtra
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.utils.FileType
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.base.utils.getFileType
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.im.data.model.chatrecord.MessageSentStatus
import com.eldero.android.app.jim.im.internal.IMPrefs
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.timerx.TimerX

import kotlinx.coroutines.flow.MutableStateFlow

class ChatMsgStateHolder : StateHolder() {
    private lateinit var chatType: ChatType
    private var groupId: String? = null
    private var groupInfo: Group? = null
    private var isMergeForward = false
    private var otherSideUserInfo: User? = null
    private var partnerId: String? = null
    private var userInfo: CurrentUser? = null
    private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)

    // 发送中的聊天记录
    private val _sendingChatRecords: MutableStateFlow<List<Pair<ChatRecord, String>>>

    private var living: Pair<String, Boolean>
    private val _topBulletins: MutableStateFlow<List<GroupBulletin>>

    /**
     * 删除公告
     */
    fun removeTopBulletin(bulletinId: String) {
        // After removing the bulletin the list is re-sorted newest topTime first, so the display
        // order holds even if the stored order drifted.
        _topBulletins.value = _topBulletins.value.filter { it.iid != bulletinId }
            .sortedByDescending { it.topTime }
    }

    /**
     * 重新发送消息
     * @param msgId 本地消息Id
     */
    fun resendMessage(msgId: String) {
        _sendingChatRecords.value = _sendingChatRecords.value.map {
            if (it.first.msgId == msgId) {
                // The resend starts before the record is marked SENDING, and only the record whose
                // msgId matches is touched; an unknown msgId changes nothing.
                it.second.sendMessage(msgId)
                Pair(
                    it.first.copy(sentStatus = MessageSentStatus.SENDING),
                    it.second
                )
            } else {
                it
            }
        }
    }

    private val sendingTimers = hashMapOf<String, TimerX>()

    /**
     * 草稿持久化
     * @param draftContent 草稿内容
     */
    fun saveState(draftContent: String) {
        // The draft is keyed by groupId for groups and partnerId for single chats; a missing id,
        // or any other chat type, saves nothing.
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
        // An index outside the list leaves every record unchanged, and a null list stays null.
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
        // Nothing is sent, and null is returned, when either half of the generated pair is empty.
        return content.generateNormalMsg(MsgType.AT)
            .takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }?.let {
                it.second.sendMessage(it.first)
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
                // Each line is "name：content" with a full-width colon, and no newline follows the
                // last item, so three records give two line breaks.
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
                // In a group the group nickname wins when non-empty, otherwise the user's name;
                // without a group only the user's name is used, and an empty string stands in when
                // nothing is known.
                groupInfo?.let { group ->
                    groupNickName = group.groupNickname.takeIf { !it.isNullOrEmpty() }
                        ?: userInfo?.name ?: ""
                } ?: run {
                    groupNickName = userInfo?.name ?: ""
                }
                sendName = userInfo?.sendGroupName ?: ""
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
                // The same merged content and id list are reused for every target, so all
                // recipients receive an identical bundle.
                sendForwardMessage(extra, it)
                // 发送转发附带的额外消息
                if (extraMessage.isNotEmpty()) {
                    // The extra message goes after the forward itself, so it arrives second.
                    extraMessage.sendExtraMessageForForward(it)
                }
            }
        } else {
            // 普通转发
            val encryptKey = getConfigService()?.messageEncryptKey ?: ""
            // Targets form the outer loop, so each recipient gets all selected messages in order
            // before its extra message.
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
                            // An FILE message whose content resolves to FileType.EDIT is forwarded
                            // with actionEnum 1; empty content skips the type check and keeps the
                            // original extras.
                            if (it.content.isNotEmpty() && it.content.getFileType() == FileType.EDIT) {
                                extra = extra?.copy(actionEnum = 1)
                            }
                        }
                        MsgType.FOLDER -> {
                            // 转发文件夹消息，标记为群文件转发消息
                            if (it.content.isNotEmpty()) {
                                // Folder forwards carry actionEnum 2 plus the source msgId so the
                                // receiver can trace the original message; empty content leaves
                                // the extras unchanged.
                                extra = extra?.copy(actionEnum = 2, originalMsgId = it.msgId)
                            }
                        }
                        MsgType.RICH_TEXT -> {
                            // 将富文本中的@片段转为加密后的文本片段
                            extra = extra?.copy(fixData = extra.fixData?.map { fixData ->
                                if (fixData.msgType == MsgType.AT) {
                                    // @ fragments become plain TEXT so forwarding does not
                                    // re-notify the mentioned users; if SM2 encoding yields an
                                    // empty string (for example with an empty key), the
                                    // unencrypted text is kept.
                                    fixData.copy(
                                        msgType = MsgType.TEXT,
                                        content = MessageContentUtil.changeContent(
                                            fixData.content,
                                            true,
                                            getConfigService()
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
                    // Every forwarded message is restamped with the forwarder's identity, so the
                    // original sender's name and group never travel with it. When the record had
                    // no extras, a fresh NormalMsgExtra is built, which leaves shareType at its
                    // default instead of -1.
                    extra = extra?.copy(
                        sendName = groupInfo?.groupNickname.takeIf { !it.isNullOrEmpty() }
                            ?: userInfo?.name ?: "",
                        fileBelongTo = userInfo?.sendGroupName ?: "",
                        shareType = -1,
                        isLiving = living.first
                    ) ?: NormalMsgExtra(
                        sendName = groupInfo?.groupNickname.takeIf { !it.isNullOrEmpty() }
                            ?: userInfo?.name ?: "",
                        fileBelongTo = userInfo?.sendGroupName ?: "",
                        isLiving = living.first
                    )
                    content.sendMessage(
                        msgType,
                        extra,
                        selectedItem
                    )
                }
                // 发送转发附带的额外消息
                if (extraMessage.isNotEmpty()) {
                    extraMessage.sendExtraMessageForForward(selectedItem)
                }
            }
        }
    }

    /**
     * 发送链接消息
     */
    fun sendLinkMessage(content: String): Unit? {
        // Like @ messages, an empty generated pair skips sending and returns null.
        return content.generateNormalMsg(MsgType.LINK)
            .takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }?.let {
                it.second.sendMessage(it.first)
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
        // An empty messageContent means the message was never pre-created: its pending send timer
        // is cancelled and a fresh message is generated. Otherwise the stored content is replaced
        // and sent under the existing msgId.
        return if (messageContent.isEmpty()) {
            sendingTimers[msgId]?.cancel()
            content.generateNormalMsg(msgType)
                .takeIf { it.first.isNotEmpty() && it.second.isNotEmpty() }?.let {
                    it.second.sendMessage(it.first)
                }
        } else {
            messageContent.replaceContent(content).sendMessage(msgId)
        }
    }

}
