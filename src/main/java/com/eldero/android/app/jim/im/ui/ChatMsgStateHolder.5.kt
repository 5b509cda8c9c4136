package com.eldero.android.app.jim.im.ui

import android.text.SpannableStringBuilder

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.ForwardMsgExtra
import com.eldero.android.app.jim.base.data.model.im.msg.GroupApplyType
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.ChangeOfOneGroupMemberWSN
import com.eldero.android.app.jim.base.data.model.im.ws.GroupMemberChangeType
import com.eldero.android.app.jim.base.data.model.im.ws.JIMWSMessageData
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.base.utils.setIMEmojiSpan
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.app.jim.utils.spToPxInt
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.logdog.LogDog

import kotlinx.coroutines.flow.MutableStateFlow

class ChatMsgStateHolder : StateHolder() {

    private lateinit var chatType: ChatType

    private var userInfo: CurrentUser? = null

    private val _chatRecords = MutableStateFlow<List<ChatRecord>?>(null)

    private fun onReceiveDingMessage(message: WSChatMessage) {
        // Records are rebuilt by map and the whole list is reassigned, so collectors of the
        // StateFlow see a new list instead of an in-place change. A null list stays null.
        val preRecords = _chatRecords.value?.map {
            var record = it
            if (it.msgId == message.id) {
                // Only the record whose msgId matches the incoming message id changes; every other
                // record passes through unchanged.
                record = when (chatType) {
                    ChatType.GROUP -> {
                        // Missing extras or join ids count as zero joined users rather than
                        // failing.
                        val joinUserSize = message.extras?.joinUserIds?.size ?: 0
                        // Existing extras keep their other fields and only get the join ids and
                        // names; a record with no extras gets a fresh NormalMsgExtra holding just
                        // those two.
                        it.copy(
                            joinUserSize = joinUserSize,
                            ding = 2,
                            joinUsers = listOf(),
                            extras = it.extras?.copy(
                                joinUserIds = message.extras?.joinUserIds,
                                joinUserNames = message.extras?.userNames
                            ) ?: NormalMsgExtra(
                                joinUserIds = message.extras?.joinUserIds,
                                joinUserNames = message.extras?.userNames
                            )
                        )
                    }
                    ChatType.SINGLE -> {
                        // In a single chat the only other party is the reader, so the join count
                        // is fixed at 1 and no id lists are stored.
                        it.copy(joinUserSize = 1, ding = 2)
                    }
                    else -> record
                }
            }
            // For chat types other than GROUP and SINGLE the record is returned as is.
            record
        }
        _chatRecords.value = preRecords
    }


    private fun String.replaceContent(content: String): String {
        // Without a configured messageEncryptKey (or config service) the result is an empty
        // string, not the original JSON, so callers receive "" rather than unencrypted content.
        getConfigService()?.messageEncryptKey?.let {
            val newContent = content.sm2Encode(it)
            // The condition comparing NormalMsgExtra::class with ForwardMsgExtra::class is always
            // false for two distinct classes, so both decode and encode always use
            // NormalMsgExtra.serializer().
            val sendMessage = AppConfig.jsonDecoder.decodeFromString(
                JIMWSSendMessage.serializer(if (NormalMsgExtra::class == ForwardMsgExtra::class) ForwardMsgExtra.serializer() else NormalMsgExtra.serializer()),
                this
            )
            // Only the content field is replaced with the SM2-encoded text; every other field of
            // the decoded message is carried over by copy.
            val newSendMessage = sendMessage.copy(
                content = newContent
            )
            return AppConfig.jsonDecoder.encodeToString(JIMWSSendMessage.serializer(if (NormalMsgExtra::class == ForwardMsgExtra::class) ForwardMsgExtra.serializer() else NormalMsgExtra.serializer()),  newSendMessage)
        }
        return ""

    }


    companion object {
        // Builds the text shown for a chat record, depending on its message type
        private fun manageContent(chatRecordStateHolder : ChatMsgStateHolder, chatRecord: ChatRecord): String {
            val text = when (chatRecord.msgType) {
                MsgType.TEXT,
                MsgType.EMOTION,
                MsgType.EMOTICON,
                MsgType.LINK,
                MsgType.PIC,
                MsgType.VIDEO,
                MsgType.SYSTEM,
                MsgType.FILE,
                MsgType.FLAG, MsgType.RES, MsgType.CUSTOMIZE -> {
                    chatRecord.content
                }
                MsgType.RED_BAG, MsgType.VOICE,MsgType.RTC_ALERT -> {
                    val originString = SpannableStringBuilder()
                    // Empty content is treated like null so the result is "" with no "[叮] "
                    // prefix.
                    val originText =
                        if (chatRecord.content.isNotEmpty()) chatRecord.content else null
                    val dealText = originText?.let {
                        // A ding value of 1 or 2 marks the record as a ding and adds the prefix
                        // before the text.
                        if (chatRecord.ding == 1 || chatRecord.ding == 2) {
                            originString.append("[叮] ")
                        }
                        // This replaces the two-character sequence backslash-n, not a real
                        // newline, with a space.
                        val replacedText = it.replace("\\n", " ")
                        val content = MessageContentUtil.changeContent(replacedText, false,chatRecordStateHolder.getConfigService())
                        return@let content.setIMEmojiSpan(
                            UtilsConfig.app,
                            20.dpToPx(),
                            14f.spToPxInt()
                        )
                    } ?: ""
                    // toString drops the emoji spans built above, so the returned String holds
                    // plain text only.
                    originString.append(dealText).toString()
                }
                MsgType.UNKNOWN -> {
                    "[未知消息]"
                }
                MsgType.CANCEL->{
                    chatRecord.content
                }
                MsgType.RECENT,MsgType.GROUP_COMPANY_SYSTEM->
                {
                    chatRecord.content

                }
                MsgType.RED_BAG_ACCEPT -> {
                    chatRecord.content
                }
                MsgType.RED_BAG_RETURN-> {
                    chatRecord.content
                }
                MsgType.LEAVE_GROUP,
                MsgType.LEAVE_GROUP_TIP,
                MsgType.RECEIVED,
                MsgType.GROUP_APPLY,
                MsgType.SPLIT_TIP,
                MsgType.GROUP_CARE_SYSTEM,
                MsgType.GROUP_COMPANY_CREATE,
                MsgType.GROUP_IDENTITY -> {
                    when (chatRecord.msgType) {
                        MsgType.LEAVE_GROUP, MsgType.LEAVE_GROUP_TIP -> {
                            try {
                                // The serializer is picked by whether the raw content contains
                                // "退出": single-member content decodes as
                                // ChangeOfOneGroupMemberWSN, anything else as
                                // ChangeOfGroupMemberWSN, so both branches below are reachable
                                // only through that text check.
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
                                    // Names are joined with "、" and no separator follows the last
                                    // one; the current user is shown as "你".
                                    data.user.forEachIndexed { index, user ->
                                        builder.append(if (user.imUserId == chatRecordStateHolder.userInfo?.userId) "你" else user.imRealName)
                                        if (index != data.user.size - 1) {
                                            builder.append("、")
                                        }
                                    }
                                    // data.size is compared separately from the list length; with
                                    // size 12 the text gains "等12人" after the listed names.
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
                        MsgType.RECEIVED -> {
                            val builder = StringBuilder()
                            val sendUser = chatRecord.extras?.sendUser
                            val readUser = chatRecord.extras?.readUser
                            // Both the sender and the reader are needed to build "X已读了Y的叮"; if
                            // either is missing the stored content is shown.
                            val readText = if (sendUser != null && readUser != null) {
                                val sendName = if (sendUser.userId == chatRecordStateHolder.userInfo?.userId) "你" else sendUser.userName
                                val readName = if (readUser.userId == chatRecordStateHolder.userInfo?.userId) "你" else readUser.userName
                                readName + "已读了" + sendName + "的叮"
                            } else {
                                chatRecord.content
                            }
                            builder.append(readText).toString()
                        }
                        MsgType.GROUP_APPLY,
                        MsgType.GROUP_CARE_SYSTEM,
                        MsgType.GROUP_COMPANY_CREATE,
                        MsgType.GROUP_IDENTITY -> {
                            // Every apply type, including a missing one, currently shows the
                            // stored content.
                            when (chatRecord.extras?.groupApply?.type) {
                                GroupApplyType.AGREE ,
                                GroupApplyType.REJECT -> {
                                    chatRecord.content
                                }
                                GroupApplyType.INVITE -> {
                                    chatRecord.content.toString()
                                }
                                null -> { //群验证消息的通知默认处理
                                    chatRecord.content
                                }
                            }
                        }
                        MsgType.SPLIT_TIP -> {
                            chatRecord.content
                        }
                        else -> {
                            try {
                                val changeOfGroupMemberWSN = JIMWebServerConverter.jsonDecoder.decodeFromString(
                                    ChangeOfGroupMemberWSN.serializer(),
                                    chatRecord.content
                                )
                                // An empty user list skips the type-specific text and shows the
                                // raw content.
                                if(changeOfGroupMemberWSN.user.isEmpty()){
                                    chatRecord.content
                                }else{
                                    when (GroupMemberChangeType.from(changeOfGroupMemberWSN.type)) {
                                        is GroupMemberChangeType.GroupMemberAdd -> {
                                            // A missing operation (the inviting user) yields
                                            // "未知消息类型" for both add and remove changes.
                                            changeOfGroupMemberWSN.operation?.let {
                                                val builder = StringBuilder()
                                                when {
                                                    // addType 1 is the QR-code join case; the sharer
                                                    // named is the operation user, and current-user
                                                    // names are not replaced by "你" here.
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
                                                            // The operator "系统管理员" turns the text into a welcome
                                                            // ("欢迎…加入本群"); otherwise it reads as an invitation,
                                                            // with "你邀请" when the operator is the current user.
                                                            append(if (it.imUserId == chatRecordStateHolder.userInfo?.userId) "你邀请" else if (it.imRealName == "系统管理员") "欢迎" else "${it.imRealName}邀请")
                                                            changeOfGroupMemberWSN.user.forEachIndexed { index, user ->
                                                                append(if (user.imUserId == chatRecordStateHolder.userInfo?.userId) "你" else user.imRealName)
                                                                if (index != changeOfGroupMemberWSN.user.size - 1) {
                                                                    append("、")
                                                                }
                                                            }
                                                            // As in the removal text, the extra count only
                                                            // appears when size exceeds 10.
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
                                                // A SpannableStringBuilder is used, but only plain
                                                // text is appended and toString returns a String.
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
                                // Parse errors and unexpected payloads fall back to "未知消息类型"
                                // rather than the raw JSON.
                                LogDog.e(e)
                                "未知消息类型"
                            }
                        }
                    }
                }
            }
            return text
        }
    }
}
