/*
 * Forwards each public push SDK call to a PushApi implementation, adding the stored Application as
 * context where the API takes one. preInit must run first: it loads PushConfig and creates the
 * PushManager behind pushApi, and any method that reaches pushApi before that throws
 * UninitializedPropertyAccessException. init also registers only in the main process, while
 * setLogEnabled touches only PushConfig and JmsLog.
 */
package com.eldero.android.jms.push

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.eldero.android.app.jim.attendance.base.SingletonHolder

import com.eldero.android.jms.push.api.JmsPushAliasCallback
import com.eldero.android.jms.push.api.JmsPushClickActionCallback
import com.eldero.android.jms.push.api.JmsPushClickCallback
import com.eldero.android.jms.push.api.JmsPushRegisterCallback
import com.eldero.android.jms.push.api.JmsPushSettingCallback
import com.eldero.android.jms.push.api.JmsReceiveMessageCallback
import com.eldero.android.jms.push.api.PushApi
import com.eldero.android.jms.push.bean.RemindMessageBean
import com.eldero.android.jms.push.util.JmsLog
import com.eldero.android.jms.push.util.isMainProcess

/**
 * 消息推送 sdk 入口类
 */
class PushAgent private constructor(private val application: Application) {
    /**
     * Assigned only in preInit; because it is lateinit, reading it earlier throws rather than
     * yielding null.
     */
    private lateinit var pushApi: PushApi

    @Suppress("UNUSED")
    fun preInit() {
        // 始终先初始化配置
        PushConfig.init(application)
        // 设置 sdk 对外 api 的具体实现
        pushApi = PushManager()
        // Logs the current PushConfig.isLogEnabled value, for example "enabled" after an earlier
        // setLogEnabled(true).
        JmsLog.i(
            "JMS SDK preinitialization",
            "JMS log is ${if (PushConfig.isLogEnabled) "enabled" else "disabled"}"
        )
    }

    /**
     * 【必须】sdk 初始化接口，用于初始化消推厂商渠道
     */
    @Suppress("UNUSED")
    fun init(callback: JmsPushRegisterCallback) {
        // Registration happens only when isMainProcess reports the main process; elsewhere nothing
        // is registered, the callback is not invoked here, and only an error is logged.
        if (isMainProcess(application)) {
            JmsLog.i(TAG, "The register in main process, registration begin")
            pushApi.register(application, callback)
        } else {
            JmsLog.e(TAG, "The register not in main process, please call in main process, if seen \"registration begin\", please ignore this log")
        }
    }

    /**
     * 绑定推送和应用的关系
     */
    @Suppress("UNUSED")
    fun setAlias(alias: String, callback: JmsPushAliasCallback) {
        // Like the other forwarding methods, this passes its arguments through unchanged with the
        // stored Application put first.
        pushApi.setAlias(application, alias, callback)
    }

    /**
     * 解除绑定推送和应用的关系
     */
    @Suppress("UNUSED")
    fun deleteAlias(callback: JmsPushAliasCallback) {
        pushApi.deleteAlias(application, callback)
    }

    /**
     * 连接 socket
     */
    @Suppress("UNUSED")
    fun connectWebsocket(userId: String, callback: JmsReceiveMessageCallback) {
        // Socket calls take no Context, so userId and callback go straight to pushApi.
        pushApi.connectWebsocket(userId, callback)
    }

    /**
     * 断开 socket
     */
    @Suppress("UNUSED")
    fun disConnectWebsocket() {
        pushApi.disConnectWebsocket()
    }

    /**
     * 重连 socket
     */
    @Suppress("UNUSED")
    fun reConnectWebsocket() {
        pushApi.reConnectWebsocket()
    }

    /**
     * 关闭推送
     */
    @Suppress("UNUSED")
    fun disable(callback: JmsPushSettingCallback) {
        pushApi.disable(application, callback)
    }

    /**
     * 开启推送
     */
    @Suppress("UNUSED")
    fun enable(callback: JmsPushSettingCallback) {
        pushApi.enable(application, callback)
    }

    /**
     * 消息点击事件处理
     */
    @Suppress("UNUSED")
    fun handleMsgClickAction(bundle: Bundle, callback: JmsPushClickActionCallback) {
        pushApi.handleMsgClickAction(bundle, callback)
    }

    /**
     * 上报用户消息点击事件
     */
    @Suppress("UNUSED")
    fun uploadMsgClick(msgId: String, type: String, equipmentType: String, callback: JmsPushClickCallback) {
        // The public name uploadMsgClick maps to PushApi.responseMsgClick, with msgId, type and
        // equipmentType kept in that order.
        pushApi.responseMsgClick(msgId, type, equipmentType, callback)
    }

    /**
     * 展示强提醒消息的 Dialog
     * @param activity 用于显示 Dialog
     * @param bean 强提醒消息的 bean
     * @param callback Dialog 的回调
     */
    @Suppress("UNUSED")
    fun showMandatoryReminderDialog(
        activity: Activity,
        bean: RemindMessageBean,
        callback: ((String?, String?, Int?) -> Unit)?
    ) {
        pushApi.showMandatoryReminderDialog(activity, bean, callback)
    }

    /**
     * 取消强提醒消息的 Dialog 显示
     * @param id 消息 id
     */
    @Suppress("UNUSED")
    fun dismissMandatoryReminderDialog(id: String?) {
        // A null id is forwarded as an empty string, so PushApi never receives null here.
        pushApi.dismissMandatoryReminderDialog(id ?: "")
    }

    /**
     * 设置是否打开 log
     */
    @Suppress("UNUSED")
    fun setLogEnabled(enabled: Boolean) {
        // Stored before the Builder runs, so setLogSwitch reads the new value back from
        // PushConfig.
        PushConfig.isLogEnabled = enabled
        JmsLog.Builder()
            .setGlobalTag("JMS")
            .setLogSwitch(PushConfig.isLogEnabled)
    }

    /**
     * The constructor is private, so outside code gets a PushAgent through the inherited
     * getInstance(application) or instance below; ::PushAgent is handed to SingletonHolder for
     * that.
     */
    companion object : SingletonHolder<PushAgent, Application>(::PushAgent) {
        private const val TAG = "PushAgent"

        @JvmStatic
        fun instance(application: Application): PushAgent = getInstance(application)
    }
}
