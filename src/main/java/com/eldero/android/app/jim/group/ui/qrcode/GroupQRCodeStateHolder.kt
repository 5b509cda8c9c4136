/*
 * Keeps the state of a group QR code screen and shares its link over IM. Callers pass in the group
 * via updateGroupInfo and the code text via updateQRCodeContent, and set shareUrl. shareQRCode
 * then encrypts shareUrl with SM2 using the configured message key. It sends the result as an
 * IMAGE message to each selected group or person, followed by an optional encrypted TEXT message.
 * Services are looked up lazily and may be null, in which case the step that needs them is skipped
 * without error.
 */
package com.eldero.android.app.jim.group.ui.qrcode

import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.Group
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
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

class GroupQRCodeStateHolder : StateHolder() {
    /**
     * Each service is resolved on first access; a null result makes the calls that need it do
     * nothing.
     */
    private val imService: IMSpi? by lazy { service(IMSpi::class) }

    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }

    val personSelectorService: PersonSelectorSpi? by lazy { service(PersonSelectorSpi::class) }

    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    private val _qrCodeContent = MutableStateFlow("")

    /**
     * Read-only view for observers; only updateQRCodeContent changes it.
     */
    val qrCodeContent: StateFlow<String> = _qrCodeContent.asStateFlow()

    var groupInfo: Group? = null
        private set

    /**
     * Must hold a non-empty value before shareQRCode is called, which otherwise returns without
     * sending anything.
     */
    var shareUrl: String? = null

    fun updateGroupInfo(groupInfo: Group) {
        this.groupInfo = groupInfo
    }

    fun updateQRCodeContent(qrCodeContent: String) {
        _qrCodeContent.value = qrCodeContent
    }

    fun shareQRCode(selectList: List<SelectedItem>, extraMessage: String) {
        if (shareUrl.isNullOrEmpty()) return
        scopeNetLife {
            // A missing user, or on the next line a missing encryption key, ends the coroutine
            // before any message is sent.
            val user = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            val messageEncryptKey = configService?.messageEncryptKey ?: return@scopeNetLife
            val sendTime = System.currentTimeMillis()
            // Message ids are the MD5 of the send time, "chat" and the sender id
            val sendMsgId = EncryptUtils.encryptMD5ToString("${sendTime}chat${user.userId}")
            // The link is encrypted once, and the same ciphertext, send time and message id go to
            // every recipient in the loop below.
            val encryptContent = sm2Encode(shareUrl!!, messageEncryptKey)
            // One millisecond after the image, so the caption gets its own id and sorts after it;
            // for a sendTime of 1000 the caption uses 1001.
            val extraSendTime = sendTime + 1
            val extraSendMsgId = EncryptUtils.encryptMD5ToString("${extraSendTime}chat${user.userId}")
            // Null when no caption was typed, which skips the second send below.
            val extraEncryptContent = if(extraMessage.isNotEmpty()) sm2Encode(extraMessage, messageEncryptKey) else null
            selectList.forEach {
                val chatType = when(it.type) {
                    SelectedType.GROUP -> ChatType.GROUP
                    SelectedType.PERSON -> ChatType.SINGLE
                    else -> {return@forEach}
                }
                val groupInfo = if (chatType == ChatType.GROUP) {
                    // Group details are fetched only for group targets, so the sender can appear
                    // under their group nickname.
                    groupService?.getGroupInfo(it.id)
                } else {
                    null
                }
                // The sender display name is the group nickname when it is set and non-empty,
                // otherwise the user's name; single chats always use the user's name.
                val msgExtra = NormalMsgExtra(
                    groupInfo?.let { group ->
                        if (group.groupNickname.isNullOrEmpty()) {
                            user.name
                        } else {
                            group.groupNickname
                        }
                    } ?: user.name,
                    user.sendGroupName,
                )
                // Exactly one of groupId and partnerId carries the target id and the other is
                // empty, depending on chatType.
                val wsMsg = JIMWSSendMessage(
                    msgType = MsgType.IMAGE,
                    groupId = if (chatType == ChatType.GROUP) it.id else "",
                    createTime = sendTime,
                    extras = msgExtra,
                    from = user.userId,
                    msgId = sendMsgId,
                    partnerId = if (chatType == ChatType.SINGLE) it.id else "",
                    content = encryptContent,
                    chatType = chatType,
                )
                // Serialized to JSON with the app's decoder and the generic serializer for
                // messages with NormalMsgExtra extras.
                imService?.sendMessage(
                    AppConfig.jsonDecoder.encodeToString(
                        Json.serializersModule.serializer<JIMWSSendMessage<NormalMsgExtra>>(),
                        wsMsg
                    )
                )
                // Inside this let, it still refers to the selected item, because the caption is
                // bound to extraContent.
                extraEncryptContent?.takeIf { it.isNotEmpty() }?.let { extraContent ->
                    val wsMsg = JIMWSSendMessage(
                        msgType = MsgType.TEXT,
                        groupId = if (chatType == ChatType.GROUP) it.id else "",
                        createTime = extraSendTime,
                        extras = msgExtra,
                        from = user.userId,
                        msgId = extraSendMsgId,
                        partnerId = if (chatType == ChatType.SINGLE) it.id else "",
                        content = extraContent,
                        chatType = chatType,
                    )
                    imService?.sendMessage(
                        AppConfig.jsonDecoder.encodeToString(
                            Json.serializersModule.serializer<JIMWSSendMessage<NormalMsgExtra>>(),
                            wsMsg
                        )
                    )
                }
            }
        }
    }

}
