/*
 * register only starts registration with the app id and key from PushConfig, and the token comes
 * back later outside this class. enable and disable call the client and then answer success at
 * once with a null code. Alias set and unset go to the Xiaomi client with null as the third
 * argument.
 */
package com.eldero.android.jms.xiaomi

import android.content.Context
import com.eldero.android.jms.push.PushConfig
import com.eldero.android.jms.push.api.Controller
import com.eldero.android.jms.push.util.JmsLog
import com.xiaomi.mipush.sdk.MiPushClient

/**
 * The default push channel, over the Xiaomi push client. Registration and alias results arrive
 * in MiPushMessageReceiver, which uploads the token and answers the register and alias callbacks
 * held in CallbackManager; enable and disable have no result of their own and answer at once.
 */
class XiaoMiController : Controller {

    override fun register(context: Context) {
        JmsLog.i(TAG, "register, appId=${PushConfig.XIAOMI_APP_ID}")
        MiPushClient.registerPush(context, PushConfig.XIAOMI_APP_ID, PushConfig.XIAOMI_KEY)
    }

    override fun enable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        MiPushClient.enablePush(context)
        // Success is reported before anything confirms the change, so it means only that the
        // request was made.
        callback(true, null, "enabled")
    }

    override fun disable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        MiPushClient.disablePush(context)
        callback(true, null, "disabled")
    }

    override fun setAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        MiPushClient.setAlias(context, alias, null)
    }

    override fun deleteAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        MiPushClient.unsetAlias(context, alias, null)
    }

    companion object {
        private const val TAG = "XiaoMiController"
    }
}
