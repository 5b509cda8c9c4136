/*
 * A serializable chat message that also works out how it is shown in a list and which actions it
 * allows. Fields without @Transient are read from and written to the wire, with custom serializers
 * for speaker and msgType. @Transient fields hold UI-only state such as selection, send status,
 * progress, the local file and voice playback, and they take their defaults on decode. The
 * computed properties turn msgType, speaker, fileState and the withdraw and ding flags into a
 * layout id, preview strings and the long-press action list. Many of them go through isSystemMsg
 * or isWithdrawMsg, so changing those sets changes them all.
 */
package com.eldero.android.app.jim.im.data.model.chatrecord

import com.eldero.android.app.jim.base.data.converter.MsgTypeSerializer
import com.eldero.android.app.jim.base.data.model.file.FileState
import com.eldero.android.app.jim.base.data.model.im.ChatRecordPartial
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.Speaker
import com.eldero.android.app.jim.base.data.model.im.SpeakerSerializer
import com.eldero.android.app.jim.base.data.model.im.msg.EmojiModel
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.utils.MessageContentUtil
import com.eldero.android.app.jim.base.utils.PatternUtils
import com.eldero.android.app.jim.base.utils.fileName
import com.eldero.android.app.jim.base.utils.folderName
import com.eldero.android.app.jim.im.R
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.recyclerviewx.item.ItemStableId
import java.io.File
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * message chat record
 *
 * @property ding 所有焦点信息
 *
 *               -1：没有焦点
 *
 *               0:普通焦点消息
 *
 *               1:自己发起的焦点
 *
 *               2:别人发起的焦点
 */
@Serializable
data class ChatRecord(
    val msgId: String = "",

    @Serializable(with = SpeakerSerializer::class)
    val speaker: Speaker = Speaker.SYSTEM,

    @SerialName("userid")
    val userId: String = "",

    val content: String = "",

    val time: Long = 0L,//消息时间

    @Serializable(with = MsgTypeSerializer::class)
    val msgType: MsgType = MsgType.UNKNOWN,// 消息类型

    val unReadNum: Int = 0,

    val isWithdraw: Int = 0,

    val withdrawName: String = "",

    val extras: NormalMsgExtra? = null ,

    val fileState: FileState = FileState.VALID,

    val ding: Int = -1,

    val readIds: List<String>? = null,

    val confirmInfoList: List<ConfirmInfo>? = null,

    @Transient
    val avatar: String = "",

    @Transient
    val name: String = "",

    @Transient
    val sendGroupName: String = "",

    @Transient
    val remark: String = "",

    @Transient
    val canSelect: Boolean = true,//是否可选

    @Transient
    val isSelected: Boolean = false,// 是否被选中 , 用于转发/合并转发

    @Transient
    val sentStatus: MessageSentStatus = MessageSentStatus.SENT,

    @Transient
    val sendTo: String = "",

    @Transient
    val progress: Int = 0,// 消息进度

    @Transient
    val file: File? = null,

    @Transient
    val extraUrl: String  = ""  ,
    @Transient
    val progressListener: ProgressListener? = null ,

    @Transient
    val  isVoicePlaying: Boolean = false , //是否文件时正在播放

    @Transient
    val isVoicePlayed: Boolean = false , //是否已播放过

    @Transient
    val voiceProgress:Int = 0

) : ItemStableId {

    /**
     * Recomputed from content through PatternUtils on every access; nothing is cached, so repeated
     * reads during binding repeat the parsing.
     */
    val emojiModel: EmojiModel
        get() = PatternUtils.emojiModel(content)

    /**
     * Text-like types run content through MessageContentUtil.changeContent with the same false and
     * null arguments; media and cards get fixed placeholders. For FORWARD the label depends on
     * extras.chatType, so a null extras falls through to "[聊天记录]". Types with no branch here, such
     * as SCHEDULE or CALL_STATUS, yield an empty string.
     */
    val forwardContent: String
        get() = when (msgType) {
            MsgType.FOLD -> MessageContentUtil.changeContent(content, false, null)
            MsgType.TEXT -> MessageContentUtil.changeContent(content, false, null)
            MsgType.AT -> MessageContentUtil.changeContent(content, false, null)
            MsgType.REPLY -> MessageContentUtil.changeContent(content, false, null)
            MsgType.RICH_TEXT -> MessageContentUtil.changeContent(content, false, null)
            MsgType.LINK -> MessageContentUtil.changeContent(content, false, null)
            MsgType.IMAGE -> "[图片]"
            MsgType.VOICE -> "[语音]"
            MsgType.VIDEO -> "[视频]"
            MsgType.CARD -> "[分享名片]"
            MsgType.FORWARD -> when (extras?.chatType) {
                ChatType.GROUP -> "群聊的聊天记录"
                // The check above only matches SINGLE when extras is non-null, which lets extras
                // be used here without a safe call.
                ChatType.SINGLE -> "${extras.sendName}" + "和" + "${extras.toName}" + "的聊天记录"
                else -> "[聊天记录]"
            }
            MsgType.FILE -> "[文件] ${content.fileName}"
            MsgType.FOLDER -> "[文件] ${content.folderName}"
            MsgType.SHARE_CARD -> "[分享] $content"
            MsgType.BULLETIN -> "[群公告]"
            else -> ""
        }

    /**
     * Derived only from msgId, so copies of a record that differ in progress, selection or
     * playback keep the same id. Two different msgIds can still share a 32-bit String hash.
     */
    private val stableId: Long
        get() = msgId.hashCode().toLong()

    /******************************************用于recyclerView的itemType*************************************************/
    override val itemId: Long get() {
        // Exposes stableId to ItemStableId so the list keys rows by message id rather than by
        // object identity.
        return stableId
    }
    /**
     * The value returned is a layout resource id that doubles as the view type; -1 marks a type
     * with no row layout. A withdrawn message always uses the system row, whatever its speaker or
     * type. Both the outer when and the inner ones for OTHERS and MYSELF have no else branch, so
     * adding a Speaker or MsgType value fails to compile until it is mapped here.
     */
    fun getItemViewType(): Int {
        if (isWithdrawMsg()) return R.layout.im_item_system_chat_record
        return when (speaker) {
            Speaker.SYSTEM -> {
                when(msgType){
                    // A SYSTEM speaker only gets a row for notification types and FOLD; every
                    // other type, GROUP_FORBIDDEN_SPEAK included, maps to -1.
                    MsgType.UNKNOWN, MsgType.WITHDRAW, MsgType.QUIT_GROUP, MsgType.AUTO_QUIT_GROUP,
                    MsgType.READ_DING, MsgType.LIVE_START, MsgType.LIVE_END, MsgType.TRANSFER_GROUP,MsgType.JOIN_GROUP_PERMIT ->{
                        R.layout.im_item_system_chat_record
                    }
                    MsgType.FOLD -> R.layout.im_item_system_chat_record_collapse
                    else->-1
                }
            }
            // OTHERS and MYSELF share the same type grouping, differing only in receive versus
            // send layouts.
            Speaker.OTHERS -> when (msgType) {
                MsgType.UNKNOWN, MsgType.WITHDRAW, MsgType.QUIT_GROUP, MsgType.AUTO_QUIT_GROUP,
                MsgType.READ_DING, MsgType.LIVE_START, MsgType.LIVE_END,MsgType.TRANSFER_GROUP,MsgType.JOIN_GROUP_PERMIT
                ,MsgType.GROUP_FORBIDDEN_SPEAK-> R.layout.im_item_system_chat_record
                MsgType.FOLD -> R.layout.im_item_system_chat_record_collapse
                MsgType.TEXT, MsgType.AT, MsgType.REPLY, MsgType.LIVE_SHARE_CARD, MsgType.RICH_TEXT ->
                    R.layout.im_item_receive_chat_record_text
                MsgType.IMAGE -> R.layout.im_item_receive_chat_record_image
                MsgType.VOICE -> R.layout.im_item_receive_chat_record_voice
                MsgType.VIDEO -> R.layout.im_item_receive_chat_record_video
                MsgType.CARD -> R.layout.im_item_receive_chat_record_card
                MsgType.FORWARD -> R.layout.im_item_receive_chat_record_forward
                MsgType.FILE -> R.layout.im_item_receive_chat_record_file
                // These types have no layout, so callers must handle -1 for them.
                MsgType.SCHEDULE -> -1
                MsgType.WORK_NOTICE_1 -> -1
                MsgType.WORK_NOTICE_2 -> -1
                MsgType.FOLDER -> R.layout.im_item_receive_chat_record_folder
                MsgType.CALL_STATUS -> R.layout.im_item_receive_chat_record_call_status
                MsgType.JMS_CARD -> R.layout.im_item_receive_chat_record_jms_card
                // A LINK message gets the link card only when the first URL match is the whole
                // content, or when nothing matches at all, because typeUrl then falls back to
                // content. If the pattern matches only part of the content, for example a URL
                // followed by words, the two strings differ and the plain text row is used.
                MsgType.LINK -> {
                    val typeUrl =
                        PatternUtils.LINK_URL.matcher(content).run { if (find()) group() else content }
                    if (content != typeUrl) R.layout.im_item_receive_chat_record_text else R.layout.im_item_receive_chat_record_link
                }
                MsgType.SHARE_CARD -> R.layout.im_item_receive_chat_record_share_card
                MsgType.BULLETIN -> R.layout.im_item_receive_chat_record_bulletin
            }
            Speaker.MYSELF -> when (msgType) {
                MsgType.UNKNOWN, MsgType.WITHDRAW, MsgType.QUIT_GROUP, MsgType.AUTO_QUIT_GROUP,
                MsgType.READ_DING, MsgType.LIVE_START, MsgType.LIVE_END,MsgType.TRANSFER_GROUP,MsgType.JOIN_GROUP_PERMIT
                ,MsgType.GROUP_FORBIDDEN_SPEAK-> R.layout.im_item_system_chat_record
                MsgType.FOLD -> R.layout.im_item_system_chat_record_collapse
                MsgType.TEXT, MsgType.AT, MsgType.REPLY, MsgType.LIVE_SHARE_CARD, MsgType.RICH_TEXT ->
                    R.layout.im_item_send_chat_record_text
                MsgType.IMAGE -> R.layout.im_item_send_chat_record_image
                MsgType.VOICE -> R.layout.im_item_send_chat_record_voice
                MsgType.VIDEO -> R.layout.im_item_send_chat_record_video
                MsgType.CARD -> R.layout.im_item_send_chat_record_card
                MsgType.FORWARD -> R.layout.im_item_send_chat_record_forward
                MsgType.FILE -> R.layout.im_item_send_chat_record_file
                MsgType.SCHEDULE -> -1
                MsgType.WORK_NOTICE_1 -> -1
                MsgType.WORK_NOTICE_2 -> -1
                MsgType.FOLDER -> R.layout.im_item_send_chat_record_folder
                MsgType.CALL_STATUS -> R.layout.im_item_send_chat_record_call_status
                MsgType.JMS_CARD -> R.layout.im_item_send_chat_record_jms_card
                MsgType.LINK -> {
                    val typeUrl =
                        PatternUtils.LINK_URL.matcher(content).run { if (find()) group() else content }
                    if (content != typeUrl) R.layout.im_item_send_chat_record_text else R.layout.im_item_send_chat_record_link
                }
                MsgType.SHARE_CARD -> R.layout.im_item_send_chat_record_share_card
                MsgType.BULLETIN -> R.layout.im_item_send_chat_record_bulletin
            }
        }
    }
    /******************************************用于recyclerView的itemType*************************************************/

    fun canReEdit(): Boolean {
        // Only these four types can be re-edited; RICH_TEXT, FOLD and every media type cannot.
        return when (msgType) {
            MsgType.TEXT -> true
            MsgType.AT -> true
            MsgType.LINK -> true
            MsgType.REPLY -> true
            else -> false
        }
    }

    /**
     * True only for a file or folder message whose file is INVALID or DELETED; other types are
     * never blocked by fileState here.
     */
    val unSupportForwardFile: Boolean
        get() = (msgType == MsgType.FILE || msgType == MsgType.FOLDER) &&
                (fileState == FileState.INVALID || fileState == FileState.DELETED)

    /**
     * Stricter than unSupportToForward: a FORWARD message can be forwarded on its own but not
     * merged into another forward.
     */
    val unSupportToMergeForward: Boolean
        get() = msgType == MsgType.FORWARD ||
                unSupportForwardFile ||
                msgType == MsgType.BULLETIN

    val unSupportToForward: Boolean
        get() = unSupportForwardFile || msgType == MsgType.BULLETIN

    fun isWithdrawMsg(): Boolean {
        // Any non-zero value counts as withdrawn, not just 1.
        return isWithdraw != 0
    }

    /**
     * 是否是系统消息
     */
    fun isSystemMsg(): Boolean {
        // GROUP_FORBIDDEN_SPEAK is not in this set, so it still gets reply, forward and
        // multi-select actions even though it renders as a system row for OTHERS and MYSELF.
        return isWithdrawMsg() ||
                when (msgType) {
                    MsgType.UNKNOWN, MsgType.WITHDRAW, MsgType.QUIT_GROUP, MsgType.AUTO_QUIT_GROUP,
                    MsgType.READ_DING, MsgType.LIVE_START, MsgType.LIVE_END,MsgType.TRANSFER_GROUP ,MsgType.JOIN_GROUP_PERMIT,
                    MsgType.FOLD-> true
                    else -> false
                }
    }

    /**
     * Ding values 0 (ordinary focus) and -1 (no focus) both count as not in focus.
     */
    fun isDing() = ding == 1 || ding == 2

    val chatMsgFunctions: List<ChatMsgFunction>
        get() {
            // Only your own non-system REPLY, TEXT or AT message that is not already in focus can
            // start a ding.
            val canDing = speaker == Speaker.MYSELF
                    && !isSystemMsg()
                    && (msgType == MsgType.REPLY || msgType == MsgType.TEXT || msgType == MsgType.AT)
                    && !isDing()

            // System messages, withdrawn ones included, can always be copied.
            val canCopy = (msgType == MsgType.LINK || msgType == MsgType.TEXT || msgType == MsgType.AT
                    || msgType == MsgType.REPLY || isSystemMsg() || msgType == MsgType.BULLETIN)

            // Unlike unSupportToForward, this checks fileState for every msgType, not only files
            // and folders.
            val canForward = fileState != FileState.INVALID
                    && fileState != FileState.DELETED
                    && !isSystemMsg()
                    && msgType != MsgType.BULLETIN

            val canReply = msgType != MsgType.FORWARD && !isSystemMsg()

            val canMultiSelect = !isSystemMsg()

            val canWithdraw = !isSystemMsg() && speaker == Speaker.MYSELF

            // The list order is fixed whatever the flags are. For example, your own TEXT message
            // with ding -1 and fileState VALID gives DING, COPY, FORWARD, REPLY, MULTI_SELECT,
            // WITHDRAW, and a received IMAGE gives FORWARD, REPLY, MULTI_SELECT.
            return mutableListOf<ChatMsgFunction>().apply {
                if (canDing) add(ChatMsgFunction.DING)
                if (canCopy) add(ChatMsgFunction.COPY)
                if (canForward) add(ChatMsgFunction.FORWARD)
                if (canReply) add(ChatMsgFunction.REPLY)
                if (canMultiSelect) add(ChatMsgFunction.MULTI_SELECT)
                if (canWithdraw) add(ChatMsgFunction.WITHDRAW)
            }
        }

    val showContentForReply: String
        get() {
            // IMAGE has no branch here, so an image's raw content goes through changeContent,
            // unlike in forwardContent and showContentForMergeForward.
            return when (msgType) {
                MsgType.VOICE -> "[语音]"
                MsgType.VIDEO -> "[视频]"
                MsgType.CARD -> "[分享名片]"
                MsgType.FORWARD -> {
                    "[转发消息]"
                }
                MsgType.FILE -> {
                    "[${content.fileName}]"
                }
                MsgType.FOLDER -> {
                    "[${content.folderName}]"
                }
                MsgType.SHARE_CARD -> "[分享] $content"
                MsgType.BULLETIN -> "[群公告]"
                else -> {
                    MessageContentUtil.changeContent(content, false, null)
                }
            }
        }
    val showContentForMergeForward: String
        get() {
            // A REPLY shows extras.replyContent instead of its own content, and an empty string
            // when extras or replyContent is null.
            return when (msgType) {
                MsgType.IMAGE -> "[图片]"
                MsgType.VOICE -> "[语音]"
                MsgType.VIDEO -> "[视频]"
                MsgType.CARD -> "[分享名片]"
                MsgType.FORWARD -> {
                    "[转发消息]"
                }
                MsgType.FILE -> {
                    "[${content.fileName}]"
                }
                MsgType.FOLDER -> {
                    "[${content.folderName}]"
                }
                MsgType.SHARE_CARD -> "[分享] $content"
                MsgType.BULLETIN -> "[群公告]"
                MsgType.REPLY -> {
                    extras?.replyContent ?: ""
                }
                else -> {
                    MessageContentUtil.changeContent(content, false, null)
                }
            }
        }

    /**
     * normal msg status sending or sent
     */
    fun showReadStatus(myId: String): Boolean {
        // The read state is hidden for messages to yourself, call-status messages and records that
        // are not yet SENT. It is also hidden for messages in focus, except a REPLY in focus.
        return !toMyself(myId) && msgType != MsgType.CALL_STATUS && sentStatus == MessageSentStatus.SENT && (!isDing() || msgType == MsgType.REPLY /*焦点回复消息*/)
    }
    fun supportCollapse():Boolean{
        // Only sent, non-withdrawn TEXT messages can collapse; AT, REPLY and RICH_TEXT never do.
        return msgType == MsgType.TEXT && !isWithdrawMsg() && sentStatus == MessageSentStatus.SENT
    }
    /**
     * Compares the serialized userId only; speaker is not consulted.
     */
    fun sendByMe(myId: String) = userId == myId

    fun toMyself(myId: String) = sendByMe(myId) && sendTo == myId

    /**
     * Copies the identity, content and display fields shared with ChatRecordPartial. fileState,
     * ding, readIds, confirmInfoList and all UI state apart from avatar, name, sendGroupName and
     * remark are dropped.
     */
    fun toChatRecordPartial(): ChatRecordPartial {
        return ChatRecordPartial(
            msgId = msgId,
            speaker = speaker,
            userId = userId,
            content = content,
            time = time,
            msgType = msgType,
            unReadNum = unReadNum,
            isWithdraw = isWithdraw,
            withdrawName = withdrawName,
            extras = extras,
            avatar = avatar,
            name = name,
            sendGroupName = sendGroupName,
            remark = remark
        )
    }

    @Serializable
    data class ConfirmInfo(
        val userId: String = "",
        val userName: String = "",
        @Transient
        val userRemark: String = ""
    )
}
