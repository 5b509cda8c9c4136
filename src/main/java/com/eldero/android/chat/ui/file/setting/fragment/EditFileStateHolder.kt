/*
 * Forwards a stored file item or a folder entry to the people and groups a user has picked, as
 * encrypted IM messages, each optionally followed by an encrypted text note. Both overloads follow
 * the same path. They fetch the current user and the message encryption key, build one content
 * string and SM2-encode it once. Then, for each selection, they pick a chat type, build the extras
 * and a JIMWSSendMessage, serialize it to JSON and hand it to the IM service. The file message id
 * is computed once before the loop, so every recipient of one call receives the same msgId for the
 * forwarded item.
 */
package com.eldero.android.chat.ui.file.setting.fragment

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
import com.eldero.android.chat.data.bean.response.FolderItem
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf

class EditFileStateHolder : StateHolder() {

    /**
     * Each service is resolved on first access and may be null; every use goes through a safe
     * call, so a missing IM service means messages are built but never sent.
     */
    private val imService by lazy { service(IMSpi::class) }
    private val userService by lazy { service(UserSpi::class) }
    private val configService by lazy { service(ConfigSpi::class) }
    val personSelectorService by lazy { service(PersonSelectorSpi::class) }
    private val groupService by lazy { service(GroupSpi::class) }

    /**
     * Forwards a FileListResponse item, reusing its stored messageContent as the payload and its
     * own msgType.
     */
    fun sendForward(file: FileListResponse.FileItem, selectList: List<SelectedItem>, extraMessage: String) {
        scopeNetLife {
            // Returning from the scopeNetLife block ends the whole forward, so a missing user or
            // key sends nothing to anyone.
            val userInfo = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            val messageEncryptKey = configService?.messageEncryptKey ?: return@scopeNetLife
            val sendTime = System.currentTimeMillis()
            // The id is the MD5 of millis, "chat" and the user id; for example, a time of 1000 and
            // user "u1" hash the string "1000chatu1".
            val messageId = EncryptUtils.encryptMD5ToString(sendTime.toString() + "chat" + userInfo.userId)
            var sendContent = file.data.messageContent
            // Encoded once outside the loop, so every recipient gets identical ciphertext.
            sendContent = sm2Encode(sendContent, messageEncryptKey)
            for (selectItem in selectList) {
                // Selections whose type is neither GROUP nor PERSON are skipped entirely,
                // including any extra note.
                val chatType = when (selectItem.type) {
                    SelectedType.GROUP -> ChatType.GROUP
                    SelectedType.PERSON -> ChatType.SINGLE
                    else -> continue
                }
                // Group info is looked up only for group targets; it supplies the per-group
                // nickname used as the sender name.
                val group = if (chatType == ChatType.GROUP) groupService?.getGroupInfo(selectItem.id) else null
                // sendName is the group nickname when the group exists and the nickname is
                // non-empty; a null group, a null nickname or an empty nickname all fall back to
                // the user's name.
                val normalMsgExtra = NormalMsgExtra(
                    sendName = group?.groupNickname?.ifEmpty { userInfo.name } ?: userInfo.name,
                    sendGroupName = userInfo.sendGroupName,
                    actionEnum = if (file.data.msgType == MsgType.FOLDER) 2 else 1,
                    originalMsgId = if (file.data.msgType == MsgType.FOLDER) file.pkValue else ""
                )
                // Exactly one of groupId and partnerId holds the selection id, chosen by chatType;
                // the other is an empty string.
                val sendMessage = JIMWSSendMessage<NormalMsgExtra>(
                    msgType = file.data.msgType,
                    groupId = if (chatType == ChatType.GROUP) selectItem.id else "",
                    createTime = sendTime,
                    extras = normalMsgExtra,
                    from = userInfo.userId,
                    msgId = messageId,
                    partnerId = if (chatType == ChatType.SINGLE) selectItem.id else "",
                    content = sendContent,
                    chatType = chatType
                )
                // Serialized with the default Json module's serializer for the concrete message type
                val sendJson = AppConfig.jsonDecoder.encodeToString(
                    Json.serializersModule.serializer(typeOf<JIMWSSendMessage<NormalMsgExtra>>()),
                    sendMessage
                )
                // The forwarded item is sent before the note, so each recipient sees the file
                // first.
                imService?.sendMessage(sendJson)
                // An empty extraMessage means only the forwarded item is sent.
                if (extraMessage.isNotEmpty()) {
                    // The note takes a fresh timestamp and id per recipient rather than reusing
                    // the file message's.
                    val curSendTime = System.currentTimeMillis()
                    val curMessageId = EncryptUtils.encryptMD5ToString(curSendTime.toString() + "chat" + userInfo.userId)
                    var curSendContent = extraMessage
                    curSendContent = sm2Encode(curSendContent, messageEncryptKey)
                    // The note's extras set only the sender fields, so actionEnum and
                    // originalMsgId keep NormalMsgExtra's defaults.
                    val curNormalMsgExtra = NormalMsgExtra(
                        sendName = group?.groupNickname?.ifEmpty { userInfo.name } ?: userInfo.name,
                        sendGroupName = userInfo.sendGroupName
                    )
                    val curSendMessage = JIMWSSendMessage<NormalMsgExtra>(
                        msgType = MsgType.TEXT,
                        groupId = if (chatType == ChatType.GROUP) selectItem.id else "",
                        createTime = curSendTime,
                        extras = curNormalMsgExtra,
                        from = userInfo.userId,
                        msgId = curMessageId,
                        partnerId = if (chatType == ChatType.SINGLE) selectItem.id else "",
                        content = curSendContent,
                        chatType = chatType
                    )
                    val curSendJson = AppConfig.jsonDecoder.encodeToString(
                        Json.serializersModule.serializer(typeOf<JIMWSSendMessage<NormalMsgExtra>>()),
                        curSendMessage
                    )
                    // The note is sent right after its file message, inside the same loop
                    // iteration.
                    imService?.sendMessage(curSendJson)
                }
            }
        }
    }

    /**
     * Forwards a folder entry as a FILE message whose content is built from the entry's path, name
     * and size rather than taken from a stored message.
     */
    fun sendForward(file: FolderItem, selectList: List<SelectedItem>, extraMessage: String) {
        scopeNetLife {
            val userInfo = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            val messageEncryptKey = configService?.messageEncryptKey ?: return@scopeNetLife
            val sendTime = System.currentTimeMillis()
            val messageId = EncryptUtils.encryptMD5ToString(sendTime.toString() + "chat" + userInfo.userId)
            // For example, absolutePath "/a/b.pdf", fullName "b.pdf" and size 10 give
            // "/a/b.pdf?fileName=b.pdf&fileSize=10"; the values are inserted as they are.
            var sendContent = file.absolutePath + "?fileName=${file.fullName}&fileSize=${file.size}"
            sendContent = sm2Encode(sendContent, messageEncryptKey)
            // Same per-selection handling as the other overload; only the content, msgType and
            // extras differ.
            for (selectItem in selectList) {
                val chatType = when (selectItem.type) {
                    SelectedType.GROUP -> ChatType.GROUP
                    SelectedType.PERSON -> ChatType.SINGLE
                    else -> continue
                }
                val group = if (chatType == ChatType.GROUP) groupService?.getGroupInfo(selectItem.id) else null
                val normalMsgExtra = NormalMsgExtra(
                    sendName = group?.groupNickname?.ifEmpty { userInfo.name } ?: userInfo.name,
                    sendGroupName = userInfo.sendGroupName,
                    actionEnum = 1,
                )
                // msgType is fixed to FILE regardless of what the folder entry holds.
                val sendMessage = JIMWSSendMessage<NormalMsgExtra>(
                    msgType = MsgType.FILE,
                    groupId = if (chatType == ChatType.GROUP) selectItem.id else "",
                    createTime = sendTime,
                    extras = normalMsgExtra,
                    from = userInfo.userId,
                    msgId = messageId,
                    partnerId = if (chatType == ChatType.SINGLE) selectItem.id else "",
                    content = sendContent,
                    chatType = chatType
                )
                val sendJson = AppConfig.jsonDecoder.encodeToString(
                    Json.serializersModule.serializer(typeOf<JIMWSSendMessage<NormalMsgExtra>>()),
                    sendMessage
                )
                // Sent before the optional note, matching the other overload's order.
                imService?.sendMessage(sendJson)
                // As above, the note is skipped when extraMessage is empty.
                if (extraMessage.isNotEmpty()) {
                    val curSendTime = System.currentTimeMillis()
                    val curMessageId = EncryptUtils.encryptMD5ToString(curSendTime.toString() + "chat" + userInfo.userId)
                    var curSendContent = extraMessage
                    curSendContent = sm2Encode(curSendContent, messageEncryptKey)
                    val curNormalMsgExtra = NormalMsgExtra(
                        sendName = group?.groupNickname?.ifEmpty { userInfo.name } ?: userInfo.name,
                        sendGroupName = userInfo.sendGroupName
                    )
                    val curSendMessage = JIMWSSendMessage<NormalMsgExtra>(
                        msgType = MsgType.TEXT,
                        groupId = if (chatType == ChatType.GROUP) selectItem.id else "",
                        createTime = curSendTime,
                        extras = curNormalMsgExtra,
                        from = userInfo.userId,
                        msgId = curMessageId,
                        partnerId = if (chatType == ChatType.SINGLE) selectItem.id else "",
                        content = curSendContent,
                        chatType = chatType
                    )
                    val curSendJson = AppConfig.jsonDecoder.encodeToString(
                        Json.serializersModule.serializer(typeOf<JIMWSSendMessage<NormalMsgExtra>>()),
                        curSendMessage
                    )
                    // Sent through the IM service with a safe call, so a null service silently
                    // drops the note as well.
                    imService?.sendMessage(curSendJson)
                }
            }
        }
    }
}
