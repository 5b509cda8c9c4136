/*
 * Hands dialling, SMS and mail off to system apps. Each method builds its intent through
 * IntentUtils, and the shared start helper launches it and answers the page.
 */
package com.eldero.android.weex.communication

import com.eldero.android.app.jim.utils.IntentUtils
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "DHCommunication" module, as the JS-SDK's: dialling, SMS and mail through the system's apps.
 */
class CommunicationModule : WXModule() {

    @JSMethod
    fun callPhone(phone: String?, callback: JSCallback?) {
        start(IntentUtils.getDialIntent(phone), callback, "尚未找到拨号应用！")
    }

    @JSMethod
    fun sendMessage(phone: String?, callback: JSCallback?) {
        start(IntentUtils.getSendSmsIntent(phone), callback, "尚未找到短信应用！")
    }

    @JSMethod
    fun sendEmail(address: String?, callback: JSCallback?) {
        start(IntentUtils.getSendMailIntent(address), callback, "尚未找到邮件应用！")
    }

    /**
     * Success only means an activity was started. Any exception, such as no app handling the
     * intent or a missing context, becomes the caller's own not-found message.
     */
    private fun start(intent: android.content.Intent, callback: JSCallback?, missing: String) {
        try {
            mWXSDKInstance.context.startActivity(intent)
            WeexCallback.success(callback, "")
        } catch (e: Exception) {
            WeexCallback.error(callback, missing)
        }
    }
}
