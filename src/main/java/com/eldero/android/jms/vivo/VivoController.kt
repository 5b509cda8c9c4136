/*
 * register initializes the vivo client and then turns push on. The state the client returns
 * decides whether TokenReporter gets the registration id or null, and TokenReporter reports null
 * as a failed registration. enable and disable pass that state through as the callback's code.
 * Alias changes skip the vivo client and go to the push server through TokenReporter.
 */
package com.eldero.android.jms.vivo

import android.content.Context
import com.eldero.android.jms.push.TokenReporter
import com.eldero.android.jms.push.api.Controller
import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.JmsLog
import com.vivo.push.PushClient

/**
 * The vivo channel, loaded by PushManager by name. The app id and key are read by the vivo client
 * from the manifest; turning push on gives the registration id.
 */
class VivoController : Controller {

    override fun register(context: Context) {
        val client = PushClient.getInstance(context)
        client.initialize()
        client.turnOnPush { state ->
            JmsLog.i(TAG, "turnOnPush state=$state")
            // Only state 0 counts as success here; any other state sends null, so for example
            // state 1 ends in onFailed(-1, ...).
            TokenReporter.onToken(if (state == 0) client.regId else null, PushDevice.VIVO)
        }
    }

    override fun enable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        PushClient.getInstance(context).turnOnPush { state -> callback(state == 0, state.toLong(), "turnOnPush state=$state") }
    }

    override fun disable(context: Context, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        PushClient.getInstance(context).turnOffPush { state -> callback(state == 0, state.toLong(), "turnOffPush state=$state") }
    }

    override fun setAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        TokenReporter.setAlias(alias, PushDevice.VIVO, callback)
    }

    override fun deleteAlias(context: Context, alias: String, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        TokenReporter.deleteAlias(alias, PushDevice.VIVO, callback)
    }

    companion object {
        private const val TAG = "VivoController"
    }
}
