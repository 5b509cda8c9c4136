/*
 * Gives Cordova pages a vibration action and a way to ask the attendance service to refresh its
 * fast punch settings. Both actions sit behind JssdkConfig.GOT_SOUND_PLUGIN, and neither sends a
 * callback result.
 */
package com.eldero.android.jssdk.sound

import android.content.Context
import android.os.Vibrator

import com.eldero.android.app.jim.base.spi.AttendanceSpi
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException

class SoundPlugin : CordovaPlugin() {

    private val attendanceService = ServiceManager.get(AttendanceSpi::class)


    companion object {
        // The values alternate off and on times in milliseconds: wait 150, vibrate 1000, pause
        // 500, vibrate 1000, for 2650 ms in total.
        private val pattern = longArrayOf(150, 1000, 500, 1000)
    }

    private fun onVibrateAndSound(callbackContext: CallbackContext) {
        val vibrator = UtilsConfig.app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(pattern, -1)
    }

    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        if(!JssdkConfig.GOT_SOUND_PLUGIN){
            toast("震动组件未被开启")
            return true
        }
        if ("onVibrateAndSound" == action) {
            onVibrateAndSound(callbackContext)
            return true
        }
        if ("fastPunchSettingRefresh" == action) {
            // Nothing happens when no AttendanceSpi is registered, yet the action still returns
            // true.
            attendanceService?.refreshFastPunchSetting()
            return true
        }
        return false
    }

}
