/*
 * Holds the file items of a chat as a StateFlow list and lets the screen select, remove, page in
 * and forward them. Pages arrive through setFileListResponse, which drops deleted items, decrypts
 * their content and either replaces the list or appends to it, while checkFile and deleteFile each
 * publish a changed copy. sendForward reads the selection from that same flow, so items must be
 * checked before forwarding. Services are looked up lazily and may be null; sendForward stops
 * early without a current user or encryption key.
 */
package com.eldero.android.chat.ui.file.setting

import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.chat.data.bean.response.FileListResponse
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Decode
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class FileSettingStateHolder : StateHolder() {

    private val imService: IMSpi? by lazy {
        service(IMSpi::class)
    }

    private val userService: UserSpi? by lazy {
        service(UserSpi::class)
    }

    private val configService: ConfigSpi? by lazy {
        service(ConfigSpi::class)
    }

    val personSelectorService: PersonSelectorSpi? by lazy {
        service(PersonSelectorSpi::class)
    }

    private val groupService: GroupSpi? by lazy {
        service(GroupSpi::class)
    }

    /**
     * Page counter for the caller: raised only when a non-empty page is appended, and never reset
     * in this class.
     */
    var pageNum = 1

    private var lastClientMsgId = 0L

    /**
     * Returns the current time in milliseconds, or the last value plus one when the clock has not
     * moved past it, so values strictly increase: two calls within millisecond 1000 give 1000 and
     * 1001. Synchronized so that concurrent callers never share a value, since it seeds both
     * createTime and msgId.
     */
    @Synchronized
    private fun nextClientMsgId(): Long {
        val now = System.currentTimeMillis()
        lastClientMsgId = if (now > lastClientMsgId) now else lastClientMsgId + 1
        return lastClientMsgId
    }

    /**
     * Null means nothing has been published yet, or a refresh came back empty after data was
     * shown; an empty list means loaded with no items.
     */
    private val _fileList = MutableStateFlow<List<FileListResponse.FileItem>?>(null)
    val fileList = _fileList.asStateFlow()

    /**
     * 设置已选中的文件
     */
    fun checkFile(position: Int, checked: Boolean) {
        viewModelScope.launch {
            // A position outside the list changes nothing, and a null list becomes an empty one.
            _fileList.value = _fileList.value?.mapIndexed { index, fileItem ->
                if (index == position) {
                    return@mapIndexed fileItem.copy(selected = checked)
                }
                return@mapIndexed fileItem
            } ?: emptyList()
        }
    }

    /**
     * 删除文件
     */
    fun deleteFile(msgIds : String) {
        viewModelScope.launch {
            // Ids are compared exactly against pkValue, so "a,b" removes items "a" and "b", but
            // any spaces around the commas stay part of the ids.
            val deleteMsgIds = if (msgIds.contains(",")) {
                msgIds.split(",")
            } else {
                listOf(msgIds)
            }
            _fileList.value = _fileList.value?.filter {
                it.pkValue !in deleteMsgIds
            } ?: emptyList()
        }
    }

    /**
     * 根据选人控件选定已发送人员/群组转发消息
     */
    fun sendForward(selectList: List<SelectedItem>, extraMessage: String) {
        scopeNetLife {
            // Without a current user or a configured key, no message is sent to any target.
            val user = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            val encryptKey = configService?.messageEncryptKey ?: return@scopeNetLife
            selectList.forEach {
                // Selection types other than person and group are skipped for that target only.
                val chatType = when (it.type) {
                    SelectedType.PERSON -> ChatType.SINGLE
                    SelectedType.GROUP -> ChatType.GROUP
                    else -> return@forEach
                }
                val groupInfo = if (chatType == ChatType.GROUP) {
                    groupService?.getGroupInfo(it.id)
                } else {
                    null
                }
                // A group target fills groupId and leaves partnerId empty; a person target does
                // the reverse.
                val groupId = if (chatType == ChatType.GROUP) it.id else ""
                val toUserId = if (chatType == ChatType.SINGLE) it.id else ""
                val userSendGroupName = user.sendGroupName
                // Uses the user's nickname in the group when it is non-empty, otherwise the
                // account name; for a person target groupInfo is null, so the account name is
                // used.
                val userNickName =
                    groupInfo?.groupNickname.takeUnless { info -> info.isNullOrEmpty() } ?: user.name

                // Only items that are checked and in the NORMAL state are sent, and each one is
                // sent again for every target.
                _fileList.value?.filter { fileItem ->
                    fileItem.selected && fileItem.data.fileState == FileState.NORMAL
                }?.forEach { fileItem ->
                    val clientMsgId = nextClientMsgId()
                    // The MD5 of clientMsgId, "chat" and the user id, so each message gets its own
                    // id because clientMsgId always increases.
                    val messageId = EncryptUtils.encryptMD5ToString("${clientMsgId}chat${user.userId}")
                    // The list holds decrypted content (see setFileListResponse), so it is
                    // encrypted again with the send key here.
                    val messageContent = fileItem.data.messageContent.sm2Encode(encryptKey)
                    // Folders go out with actionEnum 2 and their pkValue as originalMsgId; every
                    // other type uses 1 and an empty id.
                    val jimMessage = JIMWSSendMessage(
                        msgType = fileItem.data.msgType,
                        groupId = groupId,
                        createTime = clientMsgId,
                        extras = NormalMsgExtra(
                            sendName = userNickName,
                            sendGroupName = userSendGroupName,
                            actionEnum = if (fileItem.data.msgType == MsgType.FOLDER) 2 else 1,
                            originalMsgId = if (fileItem.data.msgType == MsgType.FOLDER) fileItem.pkValue else ""
                        ),
                        from = user.userId,
                        msgId = messageId,
                        partnerId = toUserId,
                        chatType = chatType,
                        content = messageContent
                    ).let { message ->
                        AppConfig.jsonDecoder.encodeToString(
                            Json.serializersModule.serializer(typeOf<JIMWSSendMessage<NormalMsgExtra>>()),
                            message
                        )
                    }
                    imService?.sendMessage(jimMessage)
                }

                // The optional text is sent once per target, after that target's files.
                if (extraMessage.isNotEmpty()) {
                    val clientMsgId = nextClientMsgId()
                    val messageId = EncryptUtils.encryptMD5ToString("${clientMsgId}chat${user.userId}")
                    val messageContent = extraMessage.sm2Encode(encryptKey)
                    val jimMessage = JIMWSSendMessage(
                        msgType = MsgType.TEXT,
                        groupId = groupId,
                        createTime = clientMsgId,
                        extras = NormalMsgExtra(
                            sendName = userNickName,
                            sendGroupName = userSendGroupName
                        ),
                        from = user.userId,
                        msgId = messageId,
                        partnerId = toUserId,
                        chatType = chatType,
                        content = messageContent
                    ).let { message ->
                        AppConfig.jsonDecoder.encodeToString(
                            Json.serializersModule.serializer(typeOf<JIMWSSendMessage<NormalMsgExtra>>()),
                            message
                        )
                    }
                    imService?.sendMessage(jimMessage)
                }
            }
        }
    }

    /**
     * 设置文件列表数据，refresh 为 true 时替换列表，否则追加下一页
     */
    fun setFileListResponse(response: FileListResponse, refresh : Boolean = false) {
        viewModelScope.launch {
            val list = response.list?.filter {
                it.data.fileState != FileState.DELETED
            }?.map {
                // Decrypts with the configured key, or with an empty key when no config exists; an
                // empty result keeps the stored content.
                val messageContent = it.data.messageContent.sm2Decode(configService?.messageDecryptKey ?: "")
                it.copy(
                    data = it.data.copy(
                        messageContent = messageContent.ifEmpty { it.data.messageContent }
                    )
                )
            } ?: emptyList()
            // An empty load-more page sends LoadFinish and keeps the list. An empty refresh sets
            // null if something was shown and an empty list otherwise. A non-empty refresh sends
            // RefreshFinish and replaces the list. A non-empty load-more appends: a page of 3 with
            // one DELETED adds 2 items, so 10 become 12 and pageNum goes from 1 to 2. Appending to
            // a null list leaves it null.
            _fileList.value = if (list.isEmpty()) {
                if (!refresh) {
                    sendEvent(LoadFinish)
                    _fileList.value
                } else {
                    if (_fileList.value != null)
                        null
                    else emptyList()
                }
            } else {
                if (refresh) {
                    sendEvent(RefreshFinish)
                    list
                } else {
                    pageNum++
                    _fileList.value?.plus(list)
                }
            }
        }
    }

}
