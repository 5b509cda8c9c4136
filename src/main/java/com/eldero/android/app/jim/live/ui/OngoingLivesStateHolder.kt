/*
 * Keeps the list of ongoing lives for one screen and asks for a refresh when the IM socket reports
 * a live event. Binding goes through serviceConnection; once the service connects, socket messages
 * start being collected. Each message is dispatched by its data type, and only chat messages whose
 * command is J_LEARNING_LIVE post a refresh event. requestOngoingLiveList loads the current user,
 * then that user's live list, and publishes the result through ongoingLives.
 */
package com.eldero.android.app.jim.live.ui

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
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
import com.eldero.android.app.jim.base.data.model.im.ws.WSCommand
import com.eldero.android.app.jim.base.data.model.im.ws.WSHeartbeat
import com.eldero.android.app.jim.base.data.model.im.ws.WSLogin
import com.eldero.android.app.jim.base.data.model.im.ws.WSSystemNotify
import com.eldero.android.app.jim.base.data.model.live.LiveInfo
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.eventbus.sendEvent
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeNetLife
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * 处理正在直播列表数据相关的业务
 */
class OngoingLivesStateHolder : StateHolder() {
    /**
     * Set on connect and cleared on disconnect; only unbindJIMService reads it.
     */
    private var serviceConnected: Boolean = false

    /**
     * Each service is resolved on first use and may be null, so every call through it is skipped
     * with a safe call when absent.
     */
    private val imService: IMSpi? by lazy {
        IMSpi::class.service()
    }
    val liveService: LiveSpi? by lazy {
        LiveSpi::class.service()
    }
    private val userService: UserSpi? by lazy {
        UserSpi::class.service()
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        // Runs after startAndBindJIMService, once the binding is ready; the binder reaches
        // imService before observation starts.
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogDog.d(message = "JIMService connected", tag = TAG)
            // A null binder is not forwarded, but observation still starts and the flag is still
            // set.
            if (binder != null) {
                imService?.onServiceConnected(binder)
            }
            scopeNetLife {
                observeWSMessage()
            }
            serviceConnected = true
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogDog.d(message = "JIIMService disconnected", tag = TAG)
            // With the flag cleared, unbindJIMService makes no call until the next connection.
            serviceConnected = false
        }

    }

    /**
     * 绑定和断开 JIMService
     */
    fun bindJIMService(context: AppCompatActivity) {
        // The result comes back later through serviceConnection, not from this call.
        imService?.startAndBindJIMService(context, serviceConnection)
    }

    fun unbindJIMService(context: AppCompatActivity) {
        // If the activity goes away before onServiceConnected ran, no unbind call is made.
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }

    /**
     * Null before any load. Also set to null when liveService is missing or requestLiveList
     * returns null.
     */
    private val _ongoingLives = MutableStateFlow<List<LiveInfo>?>(null)

    val ongoingLives: StateFlow<List<LiveInfo>?> = _ongoingLives.asStateFlow()

    /**
     * 获取 WS 消息
     */
    private fun observeWSMessage() {
        // The try/catch inside onEach keeps one bad message from ending collection; catch only
        // sees errors thrown by the upstream flow. Collection lives in viewModelScope and stops
        // when that scope is cancelled.
        imService?.observeWSMessage()?.onEach {
            try {
                handleWSMessage(it)
            } catch (e: Exception) {
                LogDog.e(e = e, tag = TAG)
            }
        }?.catch {
            LogDog.e(e = it, tag = TAG)
        }?.launchIn(viewModelScope)
    }

    private fun handleWSMessage(message: JIMWSMessage<JIMWSMessageData>) {
        // Only WSChatMessage leads to any work; every other listed type is matched and ignored.
        when (message.data) {
            is WSChatMessage -> handleWSChatMessage(message as JIMWSMessage<WSChatMessage>)
            is MessagePushSwitchWSN -> {}
            is MessagePushDetailSwitchWSN -> {}
            is SendChatMessageSuccessWSN -> {}
            is WSSystemNotify<*> -> {}
            is ChangeOfGroupMemberWSN -> {}
            is ChangeOfOneGroupMemberWSN -> {}
            is ReadChatRecordWSN -> {}
            is ConfirmAtMessageWSN -> {}
            is CollapseMessageWSN -> {}
            is CollapseMessagePlusOneWSN -> {}
            is ChangeOfAccountStatus -> {}
            is UpdateGroupIconWSN -> {}
            // Matched by equality, without is, so only that single object matches; the same holds
            // for BLackListWSN and ChangeOfFriendshipWSN.
            FriendshipApplicationWSN -> {}
            is BulletinWSN -> {}
            is ReadChatMessageWSN -> {}
            is NoDisturbChatMessageWSN -> {}
            is JMeetingWSN -> {}
            is JMeetingVoiceCallWSN -> {}
            is RemoveChatMessageWSN -> {}
            BLackListWSN -> {}
            ChangeOfFriendshipWSN -> {}
            is ChangeOfSpecialAttentionWSN -> {}
            is WSHeartbeat -> {}
            is ScreenSecurityChangeWSN -> {}
            is UpdateGroupNameWSN -> {}
            is WSLogin -> {}
        }
    }

    private fun handleWSChatMessage(message: JIMWSMessage<WSChatMessage>) {
        // fromCommand maps the raw command value; any command other than J_LEARNING_LIVE does
        // nothing.
        when (WSCommand.fromCommand(message.command)) {
            WSCommand.J_LEARNING_LIVE -> {
                // The list is not reloaded here; the event bus carries the refresh request to
                // OngoingLivesActivity.
                sendEvent(OngoingLivesActivity.RefreshOngoingLivesEvent)
            }
            else -> {}
        }
    }

    fun requestOngoingLiveList() {
        scopeNetLife {
            // With no user service or no current user, the request stops and ongoingLives keeps
            // its previous value.
            val user = userService?.queryCurrentUserInfo() ?: return@scopeNetLife
            // The list is requested for the current user's id. For example, user 42 gets the lives
            // for id 42.
            val liveInfos = liveService?.requestLiveList(user.userId)
            // Replaces the whole list at once, so collectors get one new emission per successful
            // request.
            _ongoingLives.value = liveInfos
        }
    }

    companion object {
        /**
         * Used as the tag for every log call in this holder.
         */
        private const val TAG: String = "NotifySettingStateHolder"
    }
}
