/*
 * Turns chat-record search hits into typed result rows for text, media, file and link messages and
 * publishes them through a StateFlow for the search screen. A caller sets chatType and groupName,
 * then calls submitList with a keyword and a page of ChatRecord items. A coroutine maps each
 * record through one of the builder methods by message type and publishes the rows. Every
 * published list built from a page ends with a RandomOffset item. The value null means the results
 * were cleared, while a list holding only RandomOffset means a fresh search found nothing.
 */
package com.eldero.android.app.jim.im.ui.search.fragment

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.base.utils.TimeUtils
import com.eldero.android.app.jim.base.utils.getFileLogo
import com.eldero.android.app.jim.base.utils.toFitSize
import com.eldero.android.app.jim.im.R
import com.eldero.android.app.jim.im.data.model.chatrecord.ChatRecord
import com.eldero.android.app.jim.base.data.model.im.ws.JMeetingCloseType
import com.eldero.android.app.jim.im.data.model.jmeeting.JMeetingMessageItem
import com.eldero.android.app.jim.im.data.model.search.SearchFileResult
import com.eldero.android.app.jim.im.data.model.search.SearchImageAndVideoResult
import com.eldero.android.app.jim.im.data.model.search.SearchLinkResult
import com.eldero.android.app.jim.im.data.model.search.SearchMessageResult
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ConversationSearchAllStateHolder : StateHolder() {
    /**
     * Resolved once on first access; a null result stays null, which makes normalMessage fail.
     */
    val userService: UserSpi? by lazy { service(UserSpi::class) }
    val imService: IMSpi? by lazy { service(IMSpi::class) }
    /**
     * Read by normalMessage when the launched coroutine runs, to choose the title layout, so it
     * must be set before submitList.
     */
    var chatType = ChatType.SINGLE
    var otherSideUserId = ""
    var groupId = ""
    var groupName = ""

    /**
     * Starts as null, and clearList sets it back to null; a load-more that finds null is
     * discarded.
     */
    val _searchResult = MutableStateFlow<List<Any>?>(null)
    val searchResult = _searchResult.asStateFlow()
    /**
     * Only reached through getUserInfo and setUserInfo; normalMessage queries UserSpi instead of
     * reading this field.
     */
    internal var userInfo: CurrentUser? = null
    /**
     * Assigned synchronously in submitList before the coroutine starts, and copied into every
     * result row built for that call.
     */
    var keyword = ""
    /**
     * 清空列表
     */
    fun clearList() {
        _searchResult.value = null
    }

    /**
     * 获取当前用户信息
     * @return 用户信息
     */
    fun getUserInfo(): CurrentUser? {
        return userInfo
    }

    /**
     * 设置用户信息
     * @param user 用户信息
     */
    fun setUserInfo(user: CurrentUser?) {
        userInfo = user
    }

    /**
     * The default for isLoadMore is false, so a call without that flag replaces any earlier
     * results.
     */
    fun submitList(
        keyword:String,
        list:List<ChatRecord>,
        isLoadMore: Boolean = false
    ) {
        this.keyword = keyword
        viewModelScope.launch {
            // An empty load-more page is not caught here; it maps to nothing and republishes the
            // existing list unchanged.
            if (list.isEmpty() && !isLoadMore) {
                _searchResult.value = listOf(RandomOffset())
                return@launch
            }
            // Used as a value, the when must be exhaustive and has no else branch, so every
            // MsgType constant has a branch. Records are mapped one after another, and each
            // normalMessage call suspends on its user query.
            val messageList = list.map { message ->
                when(message.msgType){
                    MsgType.TEXT,
                    MsgType.CARD,
                    MsgType.AT,
                    MsgType.FORWARD,
                    MsgType.REPLY,
                    MsgType.QUIT_GROUP,
                    MsgType.AUTO_QUIT_GROUP ,
                    MsgType.READ_DING,
                    MsgType.LIVE_SHARE_CARD ,
                    MsgType.LIVE_START ,
                    MsgType.LIVE_END ,
                    MsgType.RICH_TEXT ,
                    MsgType.TRANSFER_GROUP ,
                    MsgType.GROUP_FORBIDDEN_SPEAK ,
                    MsgType.FOLD ,
                    MsgType.JOIN_GROUP_PERMIT ,
                    MsgType.WORK_NOTICE_1 ,
                    MsgType.WORK_NOTICE_2 -> {
                        // These types show their stored content unchanged.
                        normalMessage(message, message.content)
                    }

                    MsgType.UNKNOWN -> {
                        // Types without readable content show a fixed bracketed label instead.
                        normalMessage(message, "[未知消息]")
                    }

                    MsgType.IMAGE,
                    MsgType.VIDEO-> {
                        imageAndVideoMessage(message)
                    }

                    MsgType.FILE,
                    MsgType.FOLDER-> {
                        fileMessage(message)
                    }

                    MsgType.VOICE -> {
                        normalMessage(message, "[语音]")
                    }

                    MsgType.LINK-> {
                        linkMessage(message)
                    }

                    MsgType.SHARE_CARD-> {
                        // Keeps the content after a fixed label prefix.
                        normalMessage(message, "[分享] ${message.content}")
                    }

                    MsgType.BULLETIN-> {
                        normalMessage(message, "[群公告]")
                    }

                    MsgType.JMS_CARD-> {
                        // Shows the stored content wrapped in square brackets.
                        normalMessage(message, "[${message.content}]")
                    }

                    MsgType.CALL_STATUS -> {
                        normalMessage(message, parseMessageContentForJMeeting(message))
                    }

                    MsgType.WITHDRAW -> {
                        normalMessage(message, "[撤回消息]")
                    }

                    MsgType.SCHEDULE -> {
                        normalMessage(message, "[日程]")
                    }

                }
            }
            // Example: existing [A, B, RandomOffset] and a page mapping to [C] give [A, B, C,
            // RandomOffset].
            val list:List<Any> = if (isLoadMore){
                // On load-more the new page goes after the existing items, before the RandomOffset
                // marker the list already ends with; if nothing has been loaded yet the page is
                // dropped.
                (_searchResult.value ?: return@launch).let { it.filterNot { item -> item is RandomOffset } + messageList + it.filterIsInstance<RandomOffset>() }
            }else{
                // A fresh search throws away earlier rows and ends with exactly one RandomOffset.
                messageList + listOf(RandomOffset())
            }
            // One assignment, so collectors see the whole page in a single update.
            _searchResult.value = list
        }
    }

    suspend fun normalMessage(chatRecord: ChatRecord, content : String): SearchMessageResult{
        // error throws IllegalStateException when the service or its user is null, which ends the
        // launched coroutine before anything is published.
        val user = userService?.queryCurrentUserInfo() ?: error("用户信息为空")
        return SearchMessageResult(
            msgId = chatRecord.msgId,
            msgType = chatRecord.msgType,
            createTime = chatRecord.time,
            avatar = chatRecord.avatar,
            title = when(chatType){
                ChatType.SINGLE -> {
                    // Example with current user "Ann", record name "Bob" and an empty remark: an
                    // own message gives "Ann > Bob(Bob)", and a message from Bob gives "Bob(Bob) >
                    // Ann".
                    if (chatRecord.userId == user.userId){
                        user.name + " > " +
                                chatRecord.name + "(${chatRecord.remark.ifEmpty { chatRecord.name }})"
                    }else{
                        chatRecord.name + "(${ chatRecord.remark.ifEmpty { chatRecord.name }}) > " +
                                user.name
                    }
                }
                // Example: remark "Bobby" in group "Team" gives "Bobby > Team". Any other chat
                // type gets an empty title.
                ChatType.GROUP -> "${chatRecord.remark.ifEmpty { chatRecord.name }} > $groupName"
                else -> ""
            },
            content = content,
            time = TimeUtils.formatDate6(chatRecord.time),
            extras = chatRecord.extras,
            keyword = keyword
        )
    }

    /**
     * Unlike normalMessage, this builder does no user lookup and does not suspend. The sender name
     * falls back from extras.sendName to the remark and then to the record name, and content is
     * used as the media URL.
     */
    fun imageAndVideoMessage(chatRecord: ChatRecord): SearchImageAndVideoResult {
        return SearchImageAndVideoResult(
            msgId = chatRecord.msgId,
            createTime = chatRecord.time,
            avatar = chatRecord.avatar,
            sendName = chatRecord.extras?.sendName ?: chatRecord.remark.ifEmpty { chatRecord.name },
            title = chatRecord.name + "(${ chatRecord.remark.ifEmpty { chatRecord.name }})",
            time = TimeUtils.formatDate6(chatRecord.time),
            url = chatRecord.content,
            isVideo = chatRecord.msgType == MsgType.VIDEO,
            keyword = keyword
        )
    }

    /**
     * linkMsg becomes 0 when extras or its linkMsg field is missing.
     */
    fun linkMessage(chatRecord: ChatRecord): SearchLinkResult{
        return SearchLinkResult(
            msgId = chatRecord.msgId,
            createTime = chatRecord.time,
            avatar = chatRecord.avatar,
            title = chatRecord.name + "(${ chatRecord.remark.ifEmpty { chatRecord.name }})",
            content = chatRecord.content,
            time = TimeUtils.formatDate6(chatRecord.time),
            linkMsg = chatRecord.extras?.linkMsg?:0,
            linkData = chatRecord.extras?.linkData,
            keyword = keyword
        )
    }

    /**
     * Treats the record content as a URI and reads the file name and size from its query
     * parameters; each missing part falls back to a fixed placeholder label.
     */
    fun fileMessage(chatRecord: ChatRecord): SearchFileResult{
        val uri = Uri.parse(chatRecord.content)
        // Opaque URIs do not support query parameters
        val fileName = (if (uri.isOpaque) null else uri.getQueryParameter("fileName")?.ifEmpty { null })?.let {
            // For folders the last extension is stripped, e.g. "docs.zip" becomes "docs"; a name
            // without a dot is kept as it is.
            if(chatRecord.msgType == MsgType.FOLDER){
                val dotIndex = it.lastIndexOf(".")
                if (dotIndex < 0) return@let it
                val dotRight = it.substring(dotIndex)
                // Only the trailing suffix goes, e.g. "a.b.b" becomes "a.b".
                it.removeSuffix(dotRight)
            }else{
                it
            }
        } ?: "未知文件"

        // Non-folder records take their logo from the file name, including the placeholder name
        // when none was found.
        val fileType = if (chatRecord.msgType == MsgType.FOLDER){
            R.drawable.im_ic_folder_file
        } else {
            fileName.getFileLogo()
        }
        // When the size cannot be formatted, the text before the first "?" is tried again, e.g.
        // "2048?x" is retried as "2048". Without a "?", or when the parameter is absent, the
        // placeholder label is used.
        val fileSize = (if (uri.isOpaque) null else uri.getQueryParameter("fileSize"))?.let {
            try {
                it.toFitSize()
            } catch (e: Exception) {
                if (it.contains("?")){
                    it.substring(0, it.indexOf("?")).toFitSize()
                }else{
                    "未知大小"
                }
            } ?: "未知大小"
        } ?: "未知大小"

        // The file's own time uses formatDate11 with a placeholder, while the row time below uses
        // formatDate6.
        val time = TimeUtils.formatDate11(chatRecord.time) ?: "未知时间"
        val shareName = chatRecord.extras?.sendName ?: "未知"
        return SearchFileResult(
            msgId = chatRecord.msgId,
            createTime = chatRecord.time,
            avatar = chatRecord.avatar,
            title = chatRecord.name + "(${ chatRecord.remark.ifEmpty { chatRecord.name }})",
            time = TimeUtils.formatDate6(chatRecord.time),
            fileName = fileName,
            fileLogo = fileType,
            fileSize = fileSize,
            publisher = shareName,
            fileCreateTime = time,
            isFolder = chatRecord.msgType == MsgType.FOLDER,
            keyword = keyword
        )
    }

    /**
     * 通话文本的处理
     * @param message 消息
     * @return 处理后的文本
     */
    fun parseMessageContentForJMeeting(message: ChatRecord): String {
        // Empty content becomes null and then an empty string through orEmpty, so the result is
        // just the prefix.
        val content = message.content.ifEmpty { null }?.let {
            // Content that is not valid JSON for JMeetingMessageItem decodes to null and is shown
            // raw.
            val multiMessageItem: JMeetingMessageItem? = try {
                JIMWebServerConverter.jsonDecoder.decodeFromString(JMeetingMessageItem.serializer(), it)
            } catch (e: Exception) {
                null
            }
            val status = if (multiMessageItem == null){
                message.content
            }else{
                // Compares the meeting creator with the record's sender; the result picks whether
                // the other-side prefix is added.
                val isSelf = multiMessageItem.creatorId == message.userId
                val other = "对方"
                // For CANCEL the prefix is added when isSelf is true, unlike NO_RESPONSE, REJECT
                // and BUSY, which add it when isSelf is false.
                when (JMeetingCloseType.fromValue(multiMessageItem.closeType)) {
                    // UNKNOWN yields null, which makes the raw content the fallback.
                    JMeetingCloseType.UNKNOWN -> null
                    JMeetingCloseType.NO_RESPONSE -> "${if (isSelf) "" else other}无应答"
                    JMeetingCloseType.END -> "通话时长 ${multiMessageItem.memberLiveTime}"
                    JMeetingCloseType.REJECT -> "${if (isSelf) "" else other}已拒接"
                    JMeetingCloseType.BUSY -> "${if (isSelf) "" else other}忙线中"
                    JMeetingCloseType.CANCEL -> "${if (isSelf) other else ""}已取消"
                }
            }
            status ?: message.content
        }.orEmpty()

        // The bracketed call prefix is always prepended, e.g. undecodable content "abc" becomes
        // the prefix followed by "abc".
        return "[语音通话]$content"
    }
}
