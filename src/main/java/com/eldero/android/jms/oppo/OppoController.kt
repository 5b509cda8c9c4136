/*
 * Implements the push Controller contract for OPPO devices using HeyTap push. register initialises
 * the SDK and then registers with the app key and secret. The token arrives later in onRegister,
 * which passes it to TokenReporter. enable and disable resume or pause push, and alias calls go to
 * TokenReporter tagged OPPO.
 */
package com.eldero.android.jms.oppo

import android.content.Context
import com.eldero.android.jms.push.PushConfig
import com.eldero.android.jms.push.TokenReporter
import com.eldero.android.jms.push.api.Controller
import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.JmsLog
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService

/**
 * The OPPO channel (HeyTap push), loaded by PushManager by name.
 */
class OppoController : Controller {

    override fun register(context: Context) {
        HeytapPushManager.init(context, false)
        HeytapPushManager.register(context, PushConfig.OPPO_APP_KEY, PushConfig.OPPO_APP_SECRET, object : ICallBackResultService {
            override fun onRegister(responseCode: Int, registerID: String?) {
                JmsLog.i(TAG, "onRegister code=$responseCode, id=$registerID")
                // Code 0 passes the id on; any other code reports a null token for OPPO.
                TokenReporter.onToken(if (responseCode == 0) registerID else null, PushDevice.OPPO)
            }

            // Unregister and error results are only logged; neither reaches TokenReporter.
            override fun onUnRegister(responseCode: Int) {
                JmsLog.i(TAG, "onUnRegister code=$responseCode")
            }

            override fun onError(errorCode: Int, message: String?) {
                JmsLog.e(TAG, "onError code=$errorCode, message=$message")
            }
        })
    }

    override fun enable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        HeytapPushManager.resumePush()
        // Success is reported at once; the callback does not wait on HeyTap.
        callback(true, null, "enabled")
    }

    override fun disable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        HeytapPushManager.pausePush()
        callback(true, null, "disabled")
    }

    override fun setAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        TokenReporter.setAlias(alias, PushDevice.OPPO, callback)
    }

    override fun deleteAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        TokenReporter.deleteAlias(alias, PushDevice.OPPO, callback)
    }

    companion object {
        private const val TAG = "OppoController"
    }
}
