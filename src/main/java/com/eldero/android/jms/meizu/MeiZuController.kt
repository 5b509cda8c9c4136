/*
 * Implements the push Controller contract for Meizu devices using the Meizu push SDK. register
 * starts registration and reports the SDK's current push id. enable and disable switch push for
 * that id, and alias calls go to TokenReporter tagged MEIZU.
 */
package com.eldero.android.jms.meizu

import android.content.Context
import com.eldero.android.jms.push.PushConfig
import com.eldero.android.jms.push.TokenReporter
import com.eldero.android.jms.push.api.Controller
import com.eldero.android.jms.push.enumclz.PushDevice
import com.meizu.cloud.pushsdk.PushManager

/**
 * The Meizu channel, loaded by PushManager by name.
 */
class MeiZuController : Controller {

    override fun register(context: Context) {
        PushManager.register(context, PushConfig.MEIZU_APP_ID, PushConfig.MEIZU_APP_KEY)
        // Reads the push id right after register and reports whatever value the SDK holds at that
        // moment.
        TokenReporter.onToken(PushManager.getPushId(context), PushDevice.MEIZU)
    }

    override fun enable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        switchPush(context, true)
        // Success is reported without waiting for any result from the SDK.
        callback(true, null, "enabled")
    }

    override fun disable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        switchPush(context, false)
        callback(true, null, "disabled")
    }

    private fun switchPush(context: Context, on: Boolean) {
        PushManager.switchPush(context, PushConfig.MEIZU_APP_ID, PushConfig.MEIZU_APP_KEY, PushManager.getPushId(context), 0, on)
    }

    override fun setAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        TokenReporter.setAlias(alias, PushDevice.MEIZU, callback)
    }

    override fun deleteAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        TokenReporter.deleteAlias(alias, PushDevice.MEIZU, callback)
    }
}
