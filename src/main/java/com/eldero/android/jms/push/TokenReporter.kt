/*
 * A vendor controller passes onToken the token its client produced, or null when the client
 * failed. The token goes to NetworkController, and CallbackManager's register callback is answered
 * only when the upload completes. Alias changes go to the server with the device type, and the
 * caller's own callback gets the result.
 */
package com.eldero.android.jms.push

import com.eldero.android.jms.push.enumclz.PushDevice
import com.eldero.android.jms.push.util.JmsLog

/**
 * What the vendor controllers do once their channel gives a token, as MiPushMessageReceiver does
 * for the default one: upload it (with the stored alias when there is one) and answer the register
 * callback with the upload's outcome; and the alias binding, which for these channels lives on the
 * push server only.
 */
internal object TokenReporter {

    private const val TAG = "TokenReporter"

    fun onToken(token: String?, device: PushDevice) {
        // Null and empty both count as a failed registration: nothing is uploaded and the register
        // callback gets code -1.
        if (token.isNullOrEmpty()) {
            JmsLog.e(TAG, "$device register failed: no token")
            CallbackManager.registerCallback?.onFailed(-1, "$device register failed: no token")
            return
        }
        // The alias is read when the token arrives; an empty one picks the token-only upload, and
        // any other value is bound together with the token.
        val alias = PushConfig.ALIAS
        val onUploaded: (Boolean) -> Unit = { success ->
            if (success) {
                JmsLog.i(TAG, "$device token uploaded, token=$token")
                CallbackManager.registerCallback?.onSuccess()
            } else {
                JmsLog.e(TAG, "$device token upload failed, token=$token")
                CallbackManager.registerCallback?.onFailed(-1, "token upload failed")
            }
        }
        if (alias.isEmpty()) {
            NetworkController.sendRegTokenToServer(token, device, onUploaded)
        } else {
            NetworkController.sendRegTokenAndAliasToServer(token, alias, device, onUploaded)
        }
    }

    fun setAlias(alias: String, device: PushDevice, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        // The code handed back is always null; only the success flag and the fixed message vary.
        NetworkController.sendRegTokenAndAliasToServer(alias = alias, deviceType = device) { success ->
            callback(success, null, if (success) "别名设置成功" else "别名设置失败")
        }
    }

    fun deleteAlias(alias: String, device: PushDevice, callback: (success: Boolean, code: Long?, message: String) -> Unit) {
        NetworkController.deleteRegTokenAndAliasFromServer(alias, device) { success ->
            callback(success, null, if (success) "别名解绑成功" else "别名解绑失败")
        }
    }
}
