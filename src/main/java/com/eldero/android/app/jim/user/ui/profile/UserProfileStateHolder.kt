/*
 * Holds the user shown on a profile screen and sends that user's business card to chosen chats
 * through the IM service. shareBusinessCard serializes one card, encrypts it for each message with
 * the message key, and sends a card plus optional text to each chosen person or group through
 * send. send stamps each message with a time-based msgId. The screen binds and releases the IM
 * service through bindJIMService and unbindJIMService, and serviceConnected tracks whether a
 * binding is live. Every service comes from a lazy lookup and may be null, in which case the call
 * that needs it does nothing.
 */
package com.eldero.android.app.jim.user.ui.profile

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.model.db.user.User
import com.eldero.android.app.jim.base.data.model.im.ChatType
import com.eldero.android.app.jim.base.data.model.im.MsgType
import com.eldero.android.app.jim.base.data.model.im.msg.JIMWSSendMessage
import com.eldero.android.app.jim.base.data.model.im.msg.NormalMsgExtra
import com.eldero.android.app.jim.base.data.model.selector.SelectedItem
import com.eldero.android.app.jim.base.data.model.selector.SelectedType
import com.eldero.android.app.jim.base.data.model.user.BusinessCard
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.base.spi.ContactSpi
import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.PersonSelectorSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.encrypt_gm.sm2Encode
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeNetLife

/**
 * 用户主页视图状态：展示中的用户，以及把该用户的名片发给所选会话。
 */
class UserProfileStateHolder : StateHolder() {

    val iMService: IMSpi? by lazy { service(IMSpi::class) }
    /**
     * Another name for iMService; it reads the same lazily resolved instance.
     */
    val imService: IMSpi? get() = iMService
    val chatService: ChatSpi? by lazy { service(ChatSpi::class) }
    val contactService: ContactSpi? by lazy { service(ContactSpi::class) }
    val personSelectorService: PersonSelectorSpi? by lazy { service(PersonSelectorSpi::class) }
    private val userService: UserSpi? by lazy { service(UserSpi::class) }
    private val configService: ConfigSpi? by lazy { service(ConfigSpi::class) }
    private val groupService: GroupSpi? by lazy { service(GroupSpi::class) }

    /**
     * The user on screen; null until the first emission of the stored user.
     */
    var userInfo: User? = null

    /**
     * The JVM name is changed because the userInfo property's generated setter would otherwise
     * have the same signature, setUserInfo(User).
     */
    @JvmName("updateUserInfo")
    fun setUserInfo(user: User) {
        userInfo = user
    }

    /**
     * Sends the shown user's card (and the extra text, if any) to every selected person or group.
     */
    fun shareBusinessCard(selectedItems: List<SelectedItem>, extraMessage: String) {
        // Nothing is sent while no user has been set.
        val cardUser = userInfo ?: return
        scopeNetLife {
            // Sending stops without an error when the sender or the message key cannot be
            // obtained.
            val user = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            val signKey = configService?.messageEncryptKey ?: return@scopeNetLife
            // The card is serialized once and reused for every target, but it is encrypted again
            // for each message below.
            val content = AppConfig.jsonDecoder.encodeToString(
                BusinessCard.serializer(),
                BusinessCard(cardUser.name, cardUser.avatar, cardUser.userId, BusinessCard.Type.USER)
            )
            selectedItems.forEach {
                // Only persons and groups get messages. Any other selected type is skipped, though
                // it still appears in the success event.
                val chatType = when (it.type) {
                    SelectedType.PERSON -> ChatType.SINGLE
                    SelectedType.GROUP -> ChatType.GROUP
                    else -> return@forEach
                }
                val group = if (chatType == ChatType.GROUP) groupService?.getGroupInfo(it.id) else null
                // For groups, the sender's group nickname is preferred; an empty or missing
                // nickname falls back to the sender's own name, which single chats always use.
                val msgExtra = NormalMsgExtra(
                    group?.groupNickname?.takeIf { nickname -> nickname.isNotEmpty() } ?: user.name,
                    user.sendGroupName
                )
                // For each target the card is sent before the optional text, and both messages
                // share the same extras.
                send(MsgType.CARD, content.sm2Encode(signKey), chatType, it.id, user.userId, msgExtra)
                if (extraMessage.isNotEmpty()) {
                    send(MsgType.TEXT, extraMessage.sm2Encode(signKey), chatType, it.id, user.userId, msgExtra)
                }
            }
            // Posted only after every target has been handled, and it carries the full selection.
            // An exception partway through skips it and is logged by the catch block.
            sendEvent(UserProfileActivity.SendBusinessCardSuccess(selectedItems))
        }.catch {
            LogDog.e(it, TAG)
        }
    }

    private fun send(type: MsgType, content: String, chatType: ChatType, targetId: String, from: String, extra: NormalMsgExtra) {
        // One timestamp feeds both createTime and msgId. msgId is the MD5 of time, "chat", sender,
        // target and type name; for example, time 123, sender u1, group g9 and CARD hash
        // "123chatu1g9CARD". Because the type name is included, a card and its text sent in the
        // same millisecond to the same target get different ids.
        val time = System.currentTimeMillis()
        imService?.sendMessage(
            JIMWSSendMessage(
                msgType = type,
                groupId = if (chatType == ChatType.GROUP) targetId else "",
                createTime = time,
                extras = extra,
                from = from,
                msgId = EncryptUtils.encryptMD5ToString("${time}chat${from}${targetId}${type.name}"),
                partnerId = if (chatType == ChatType.SINGLE) targetId else "",
                content = content,
                chatType = chatType,
            ).toJson<NormalMsgExtra>()
        )
    }

    /**
     * Set only by the connection callbacks below, and read by unbindJIMService so that unbinding
     * happens only while a binding is live.
     */
    private var serviceConnected = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogDog.d("JIMService connected", TAG)
            // The binder is handed to the IM service before the flag is set. A null binder is
            // skipped but still marks the connection as up.
            binder?.let { imService?.onServiceConnected(it) }
            serviceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogDog.d("JIMService disconnected", TAG)
            serviceConnected = false
        }
    }

    /**
     * 绑定和断开 JIMService
     */
    fun bindJIMService(context: AppCompatActivity) {
        // Starting and binding go through the IM service with this holder's connection, so the
        // callbacks above receive the outcome.
        imService?.startAndBindJIMService(context, serviceConnection)
    }

    fun unbindJIMService(context: AppCompatActivity) {
        // Skipped when the service never connected or has already disconnected.
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }

    companion object {
        private const val TAG = "UserProfileStateHolder"
    }
}
