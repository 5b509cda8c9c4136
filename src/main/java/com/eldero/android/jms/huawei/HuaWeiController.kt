/*
 * Implements the push Controller contract for Huawei devices. register fetches the HMS token and
 * hands it, or null on failure, to TokenReporter. enable and disable flip HMS auto-init, and alias
 * calls go to TokenReporter tagged HUAWEI.
 */
package com.eldero.android.jms.huawei

import android.content.Context
import com.eldero.android.jms.push.PushConfig
import com.eldero.android.jms.push.TokenReporter
import com.eldero.android.jms.push.api.Controller
import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.JmsLog
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.huawei.hms.push.HmsMessaging

/**
 * The Huawei channel (HMS push), loaded by PushManager by name. The token is fetched off the main
 * thread, as HMS requires, then uploaded.
 */
class HuaWeiController : Controller {

    override fun register(context: Context) {
        // The worker thread holds the application context, not the caller's.
        val appContext = context.applicationContext
        // Each register call starts a new thread. Only ApiException is caught, and TokenReporter
        // is called from this thread.
        Thread {
            val token = try {
                // "HCM" is the token scope HMS expects for push tokens.
                HmsInstanceId.getInstance(appContext).getToken(PushConfig.HMS_APP_ID, "HCM")
            } catch (e: ApiException) {
                JmsLog.e(TAG, "getToken failed: ${e.statusCode} ${e.message}")
                null
            }
            TokenReporter.onToken(token, PushDevice.HUAWEI)
        }.start()
    }

    override fun enable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        HmsMessaging.getInstance(context).isAutoInitEnabled = true
        // Success is reported right after the flag is set, with no code.
        callback(true, null, "enabled")
    }

    override fun disable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        HmsMessaging.getInstance(context).isAutoInitEnabled = false
        callback(true, null, "disabled")
    }

    override fun setAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        TokenReporter.setAlias(alias, PushDevice.HUAWEI, callback)
    }

    override fun deleteAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        TokenReporter.deleteAlias(alias, PushDevice.HUAWEI, callback)
    }

    companion object {
        private const val TAG = "HuaWeiController"
    }
}
