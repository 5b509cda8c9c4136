/*
 * Holds the two notification switches shown on the message settings page. pushSwitch and
 * pushDetailSwitch are the shared state, and every change to them goes through publish, which
 * rebuilds the item list. Values arrive from three places. requestSwitchStatus reads the current
 * user's main page. The two change requests post to the server and apply the new value only on
 * success. WS notifications are applied once JIMService is connected through bindJIMService, and
 * unbindJIMService undoes that binding only if the connection was made.
 */
package com.eldero.android.app.jim.config.data.model.setting

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushDetailSwitchType
import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushDetailSwitchWSN
import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushSwitchType
import com.eldero.android.app.jim.base.data.model.im.ws.MessagePushSwitchWSN
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.config.data.repo.ConfigRepository
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.architecture.ui.state.StateHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.tiptools.toast.toast
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 消息设置页的视图状态：“新消息通知”与“通知显示消息详情”两个开关。
 * 开关状态取自当前用户的主页（消息推送类型、消息详情），并随 WS 的推送开关通知（48、49）更新；
 * 切换时提交到推送服务，成功后更新。类型值 "0" 为开启，"1" 为关闭
 */
class NotifySettingStateHolder : StateHolder() {

    /**
     * Looked up lazily and null when no implementation is registered. Every use goes through a
     * safe call, so a missing service turns the operation into a no-op.
     */
    private val imService: IMSpi? by lazy { service(IMSpi::class) }
    private val userService: UserSpi? by lazy { service(UserSpi::class) }

    /**
     * Both switches start OPEN, so the page shows them checked until the first load returns.
     */
    private var pushSwitch: MessagePushSwitchType = MessagePushSwitchType.OPEN
    private var pushDetailSwitch: MessagePushDetailSwitchType = MessagePushDetailSwitchType.OPEN

    /**
     * Property initialisers run in declaration order, so the two switch fields above must stay
     * declared before this line for buildItems to read them.
     */
    private val _notifySettingItems = MutableStateFlow(buildItems())

    /** 设置项列表 */
    val notifySettingItems: StateFlow<List<NotifySettingItemSwitch>> = _notifySettingItems.asStateFlow()

    /**
     * Each item's checked state is derived from the switch fields. For example, pushSwitch CLOSE
     * gives an unchecked first item.
     */
    private fun buildItems(): List<NotifySettingItemSwitch> = listOf(
        NotifySettingItemSwitch(
            title = NEW_MESSAGE_NOTIFICATION,
            isChecked = pushSwitch == MessagePushSwitchType.OPEN,
            action = NotifySettingSwitchAction.NEW_MESSAGE_NOTIFICATION,
        ),
        NotifySettingItemSwitch(
            title = SHOW_MESSAGE_DETAIL,
            isChecked = pushDetailSwitch == MessagePushDetailSwitchType.OPEN,
            action = NotifySettingSwitchAction.SHOW_MESSAGE_DETAIL,
        ),
    )

    private fun publish() {
        // StateFlow ignores a value equal to its current one, so publishing unchanged switches
        // emits nothing.
        _notifySettingItems.value = buildItems()
    }

    /**
     * 读取当前用户的消息推送开关（offlinePushType）与消息详情开关（showDetail）
     */
    fun requestSwitchStatus() {
        viewModelScope.launch {
            try {
                // Without a current user or a main page, the switches keep their previous values.
                val user = userService?.queryCurrentUserInfo() ?: return@launch
                val mainPage = userService?.getMainPage(user.accessToken) ?: return@launch
                pushSwitch = mainPage.getMessagePushSwitchType()
                pushDetailSwitch = MessagePushDetailSwitchType.fromValue(mainPage.showDetail)
                publish()
            } catch (e: Exception) {
                // Failures are only logged, and the displayed switches stay as they were.
                LogDog.e(e, TAG)
            }
        }
    }

    /**
     * 变更“新消息通知”开关，[type] 为 "0"（开启）或 "1"（关闭）
     */
    fun requestChangeMessagePushSwitch(type: String) {
        viewModelScope.launch {
            val success = change(type) { userId -> ConfigRepository.requestChangeMessagePushSwitch(userId, type) }
            if (success) {
                // The local switch changes only after the server accepts the request. For example,
                // type "1" becomes 1 here.
                pushSwitch = MessagePushSwitchType.fromValue(type.toInt())
                publish()
            }
        }
    }

    /**
     * 变更“通知显示消息详情”开关，[type] 为 "0"（开启）或 "1"（关闭）
     */
    fun requestChangeMessagePushDetailSwitch(type: String) {
        viewModelScope.launch {
            val success = change(type) { userId -> ConfigRepository.requestChangeMessagePushDetailSwitch(userId, type) }
            if (success) {
                pushDetailSwitch = MessagePushDetailSwitchType.fromValue(type.toInt())
                publish()
            }
        }
    }

    /**
     * Returns false without any request when there is no current user. A false reply from the
     * server shows CHANGE_FAILED. An exception is logged and also shows CHANGE_FAILED. type is
     * used only in the log message.
     */
    private suspend fun change(type: String, request: suspend (userId: String) -> Boolean): Boolean {
        return try {
            val user = userService?.queryCurrentUserInfo() ?: return false
            request(user.userId).also { if (!it) toast(CHANGE_FAILED) }
        } catch (e: Exception) {
            LogDog.e("change switch to $type failed: $e", TAG)
            toast(CHANGE_FAILED)
            false
        }
    }

    /**
     * 其他端变更了开关：服务端经 WS 通知
     */
    private fun observeWSMessage() {
        // Only the two switch notifications are handled; other WS data is ignored. An upstream
        // error is logged by catch, after which this flow completes and stops observing.
        imService?.observeWSMessage()?.onEach {
            when (val data = it.data) {
                is MessagePushSwitchWSN -> {
                    pushSwitch = data.type
                    publish()
                }
                is MessagePushDetailSwitchWSN -> {
                    pushDetailSwitch = data.type
                    publish()
                }
                else -> {}
            }
        }?.catch {
            LogDog.e(it, TAG)
        }?.launchIn(viewModelScope)
    }

    private var serviceConnected = false
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            LogDog.d("JIMService connected", TAG)
            // The binder is handed to IMSpi before observation starts; serviceConnected is set
            // last.
            binder?.let { imService?.onServiceConnected(it) }
            observeWSMessage()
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
        imService?.startAndBindJIMService(context, serviceConnection)
    }

    fun unbindJIMService(context: AppCompatActivity) {
        // Unbinding happens only while the connection is recorded as up, so a call after a
        // disconnect does nothing.
        if (serviceConnected) {
            imService?.unbindJIMService(context, serviceConnection)
        }
    }

    companion object {
        private const val TAG = "NotifySettingStateHolder"
        const val NEW_MESSAGE_NOTIFICATION = "新消息通知"
        const val SHOW_MESSAGE_DETAIL = "通知显示消息详情"
        private const val CHANGE_FAILED = "设置失败，请稍后再试"
    }
}
