/*
 * Binds to the IM service, listens to its websocket message flow, and sends an SM2-encrypted
 * business card to each selected person or group. A share is keyed by one message id in
 * sendingMsgId. When the server acknowledges that id, a success event carrying the chosen
 * recipients is raised. The call order is: bindJIMService connects, and the connection callback
 * starts observeWSMessage, which routes each message through handleWSMessage. unbindJIMService
 * releases the connection only if it was established.
 */
package com.eldero.android.app.jim.user.ui.card

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.im.ws.BLackListWSN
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
import com.eldero.android.app.jim.base.data.model.im.ws.UpdateGroupIconWSN
import com.eldero.android.app.jim.base.data.model.im.ws.UpdateGroupNameWSN
import com.eldero.android.app.jim.base.data.model.im.ws.WSChatMessage
import com.eldero.android.app.jim.base.data.model.im.ws.WSHeartbeat
import com.eldero.android.app.jim.base.data.model.im.ws.WSLogin
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotify
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.user.data.repo.UserRepository
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import java.util.UUID
import kotlin.reflect.typeOf

/**
 * Screen-level holder whose connection object, websocket collector and pending-share map all live
 * as long as the holder does.
 */
class BusinessCardStateHolder : StateHolder() {

    /**
     * Resolved lazily and nullable, so every call goes through ?. and silently does nothing when
     * no IM service is registered.
     */
    val imService by lazy { service<IMSpi>() }
    private val configService by lazy { service<ConfigSpi>() }
    private val groupService by lazy { service<GroupSpi>() }
    val personSelectorService by lazy { service<PersonSelectorSpi>()}

    /**
     * Set true in onServiceConnected and false on disconnect; unbindJIMService reads it so it
     * never unbinds a connection that is not up.
     */
    private var serviceConnected = false
    private val serviceConnection = object : ServiceConnection {

        // A null binder is not forwarded to the service, but message observation still starts and
        // the connected flag is still set.
        override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
            LogDog.d("JIMService connected", TAG)
            binder?.let {
                imService?.onServiceConnected(it)
            }
            // The collection itself is launched in viewModelScope inside observeWSMessage, so it
            // outlives this short launcher coroutine.
            scopeNetLife {
                observeWSMessage()
            }
            serviceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogDog.d("JIIMService disconnected", TAG)
            // After a disconnect, a later unbindJIMService call skips the unbind.
            serviceConnected = false
        }
    }


    /**
     * Only send-success acknowledgements are acted on; every other websocket payload, including
     * unknown ones via else, is consumed and ignored.
     */
    private fun handleWSMessage(message: JIMWSMessage<JIMWSMessageData>) {
        when (val data = message.data) {
            is SendChatMessageSuccessWSN -> onSendChatMessageSuccess(data)
            is WSChatMessage -> Unit
            is WSSystemNotify<*> -> Unit
            is ChangeOfGroupMemberWSN -> Unit
            is ChangeOfOneGroupMemberWSN -> Unit
            is ReadChatRecordWSN -> Unit
            is ConfirmAtMessageWSN -> Unit
            is CollapseMessageWSN -> Unit
            is CollapseMessagePlusOneWSN -> Unit
            is ChangeOfAccountStatus -> Unit
            is UpdateGroupIconWSN -> Unit
            FriendshipApplicationWSN -> Unit
            is ReadChatMessageWSN -> Unit
            is NoDisturbChatMessageWSN -> Unit
            is JMeetingWSN -> Unit
            is JMeetingVoiceCallWSN -> Unit
            is RemoveChatMessageWSN -> Unit
            BLackListWSN -> Unit
            ChangeOfFriendshipWSN -> Unit
            is ChangeOfSpecialAttentionWSN -> Unit
            is MessagePushSwitchWSN -> Unit
            is MessagePushDetailSwitchWSN -> Unit
            is WSHeartbeat -> Unit
            is ScreenSecurityChangeWSN -> Unit
            is UpdateGroupNameWSN -> Unit
            is WSLogin -> Unit
            is BulletinWSN -> Unit
            else -> Unit
        }
    }

    /**
     * The per-message try keeps one failing handler from ending the stream, while catch logs
     * upstream errors, after which the collection completes; launchIn ties it to the holder's
     * lifetime.
     */
    private fun observeWSMessage() {
        imService?.observeWSMessage()
            ?.onEach {
                try {
                    handleWSMessage(it)
                } catch (e: Exception) {
                    LogDog.e(e, TAG)
                }

            }?.catch {
                LogDog.e(it, TAG)
            }?.launchIn(viewModelScope)
    }

    /**
     * Maps the card message id of one share to every recipient of that share; an entry is added
     * before sending and removed on the first matching acknowledgement.
     */
    val sendingMsgId = HashMap<String, List<SelectedItem>>()


    /**
     * All recipients of a share use the same id. For three recipients, the first acknowledgement
     * fires the event with all three items, and the next two find no key and do nothing.
     */
    private fun onSendChatMessageSuccess(wsn: SendChatMessageSuccessWSN) {
        if (sendingMsgId.containsKey(wsn.msgId)) {
            // 获取用户选择的人和群，接收二维码
            val selectedItems = sendingMsgId[wsn.msgId] ?: return
            // The entry is removed before the event is sent, so each share raises at most one
            // success event.
            sendingMsgId.remove(wsn.msgId)
            sendEvent(BusinessCardActivity.SendQrCodeSuccess(selectedItems))
        }
    }


    /**
     * Observation starts only once the connection callback runs, not when this returns.
     */
    fun bindJIMService(context: AppCompatActivity) {
        imService?.startAndBindJIMService(context, serviceConnection)
    }


    /**
     * Empty content returns at once. An empty extraMessage sends only the card, and an empty
     * selectList records an entry that no acknowledgement can clear.
     */
    fun shareBusinessCard(content: String, selectList: List<SelectedItem>, extraMessage: String) {
        if (content.isEmpty()) return

        scopeNetLife {

            // Without a current user nothing is sent or recorded.
            val user = UserRepository.queryCurrentUserInfo() ?: return@scopeNetLife

            // The same applies without an encryption key from config; both checks run before
            // sendingMsgId is touched.
            val signKey = configService?.messageEncryptKey ?: return@scopeNetLife
            val curTime = System.currentTimeMillis()
            // The id is the MD5 of time, the literal chat and the user id; for example, time 1000
            // and user u1 hash the string 1000chatu1. Two shares by the same user in the same
            // millisecond therefore get the same id.
            val msgId = EncryptUtils.encryptMD5ToString("$curTime${"chat"}${user.userId}")
            // The card is encrypted once and the same ciphertext goes to every recipient.
            val sm2Content = content.sm2Encode(signKey)

            // This is registered before any send, so an acknowledgement that arrives quickly still
            // finds the entry.
            sendingMsgId[msgId] = selectList

            // Each recipient gets its own card message but shares msgId and createTime.
            selectList.forEach {

                // 1. 判断单聊还是群聊
                val chatType = when (it.type) {
                    // Persons map to single chat and groups to group chat; any other selection
                    // type skips to the next item via return@forEach.
                    SelectedType.PERSON -> ChatType.SINGLE
                    SelectedType.GROUP -> ChatType.GROUP
                    else -> return@forEach
                }
                // 2. 获取自己在当前群的昵称
                val group = if (chatType == ChatType.GROUP) {
                    // Group info is looked up only so the sender's nickname in that group can be
                    // used; a missing service or group gives null.
                    groupService?.getGroupInfo(it.id)
                } else null
                // 3. 发送二维码
                imService?.sendMessage(
                    AppConfig.jsonDecoder.encodeToString(
                        Json.serializersModule.serializer(typeOf<JIMWSSendMessage<NormalMsgExtra>>()),
                        JIMWSSendMessage(
                            msgType = MsgType.CARD,
                            groupId = if (chatType == ChatType.GROUP) it.id else "",
                            createTime = curTime,
                            extras = NormalMsgExtra(
                                if (group?.groupNickname.isNullOrEmpty()) {
                                    // In single chats, or when the group nickname is empty, the
                                    // sender's own name is used.
                                    user.name
                                } else {
                                    // This branch is reached only when the nickname is non-empty,
                                    // so the !! cannot throw here.
                                    group?.groupNickname!!
                                },
                                user.sendGroupName
                            ),
                            from = user.userId,
                            msgId = msgId,
                            partnerId = if (chatType == ChatType.SINGLE) it.id else "",
                            content = sm2Content,
                            chatType = chatType
                        )
                    )
                )
                // 4. 发送附加内容
                if (extraMessage.isNotEmpty()) {
                    // A fresh timestamp lets the follow-up text carry its own createTime after the
                    // card.
                    val curTime = System.currentTimeMillis()
                    // This shadows the outer msgId and is never stored in sendingMsgId, so acks
                    // for the extra text message never trigger the success event; it is recomputed
                    // per recipient from a fresh timestamp and a random component.
                    val msgId = EncryptUtils.encryptMD5ToString("$curTime${"chat"}${user.userId}${UUID.randomUUID()}")
                    // The extra text is encrypted again for each recipient with the same key.
                    val sm2Content = extraMessage.sm2Encode(signKey)
                    // It is sent after the card for the same recipient, with the same group or
                    // partner addressing and nickname rules.
                    imService?.sendMessage(
                        AppConfig.jsonDecoder.encodeToString(
                            Json.serializersModule.serializer(typeOf<JIMWSSendMessage<NormalMsgExtra>>()),
                            JIMWSSendMessage(
                                msgType = MsgType.TEXT,
                                groupId = if (chatType == ChatType.GROUP) it.id else "",
                                createTime = curTime,
                                extras = NormalMsgExtra(
                                    if (group?.groupNickname.isNullOrEmpty()) {
                                        user.name
                                    } else {
                                        group?.groupNickname!!
                                    },
                                    user.sendGroupName
                                ),
                                from = user.userId,
                                msgId = msgId,
                                partnerId = if (chatType == ChatType.SINGLE) it.id else "",
                                content = sm2Content,
                                chatType = chatType
                            )
                        )
                    )
                }

            }

        }
    }

    /**
     * Guarded by the connected flag, so calling this before connection or after a disconnect does
     * nothing.
     */
    fun unbindJIMService(context: AppCompatActivity) {
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }


    companion object {
        /**
         * Log tag shared by the connection and message-handling logs.
         */
        private const val TAG = "BusinessCardStateHolder"
    }
}
