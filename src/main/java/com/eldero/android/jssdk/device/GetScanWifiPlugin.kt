/*
 * Sends the connected Wi-Fi's SSID and MAC to the page again and again while a scan runs.
 * startScan requests fine and coarse location in a coroutine on the activity. On a grant it starts
 * a timer whose callback calls wifi(), and stopScan and onDestroy stop it. Every result keeps the
 * callback open, so all ticks reach the context stored by the latest execute.
 */
package com.eldero.android.jssdk.device

import android.Manifest
import com.eldero.android.app.jim.base.spi.AttendanceSpi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.network.utils.scopeLife
import com.eldero.android.platform.timerx.TimerX
import com.eldero.android.platform.tiptools.toast.toast
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class GetScanWifiPlugin : CordovaPlugin() {

    /**
     * Replaced on each execute, so ticks answer whichever call came last, including a "stopScan"
     * call.
     */
    private var mCallbackContext: CallbackContext? = null
    private val attendanceService by lazy { service(AttendanceSpi::class) }
    private val permissionService by lazy { service(PermissionSpi::class) }
    /**
     * Built on first use with a 5-second setting, and each delivery runs wifi().
     */
    private val timer by lazy { TimerX(5, TimeUnit.SECONDS).subscribe { _, _ -> wifi() } }

    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        if (null == callbackContext) {
            toast("设备能力组件未被开启")
            return true
        }
        mCallbackContext = callbackContext
        if ("startScan" == action) {
            startScan()
        } else if ("stopScan" == action) {
            stopScan()
        } else {
            return false
        }
        return true
    }

    /**
     * Resolves to false when no permission service exists, so startScan reports the missing
     * permission.
     */
    private suspend fun checkPermission() = permissionService?.requestPermissions(
        cordova.activity,
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ),
        "位置权限使用说明",
        "用于在考勤打卡、极速打卡中获取位置信息"
    ) ?: false

    /**
     * 错误的回调
     */
    private fun error(result: String) {
        try {
            val obj = JSONObject().put("result",result)
            // The text reaches the page through success, under the "result" key.
            mCallbackContext?.success(obj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun startScan() {
        // A coroutine is needed here because checkPermission is a suspend function.
        cordova.activity.scopeLife {
            if (checkPermission()) {
                timer.start()
            } else {
                error("未获取到位置权限")
            }
        }
    }

    private fun stopScan() {
        timer.stop()
    }

    /**
     * 获取WIFI的mac地址
     */
    fun wifi() {
        val ssid = attendanceService?.wifiName() ?: ""
        val mac = attendanceService?.wifiMac() ?: ""
        // This MAC and SSID together are treated as location being off, so a failure object
        // without "data" is sent.
        if (mac == "02:00:00:00:00:00" && ssid == "<UNKNOWN SSID>") {
            val result =  JSONObject()
            result.put("message", "未开启定位权限")
            result.put("success", false)
            val pluginResult = PluginResult(PluginResult.Status.OK, result)
            pluginResult.keepCallback = true
            mCallbackContext?.sendPluginResult(pluginResult)
            return
        }
        val result =  JSONObject()
        val sendData = JSONArray()
        // An empty MAC or the unknown SSID alone still gives success true, with an empty "data"
        // array.
        if (mac.isNotEmpty() && ssid != "<UNKNOWN SSID>") {
            sendData.put(JSONObject().apply {
                put("ssid", ssid)
                put("mac", mac)
            })
        }
        result.put("data", sendData)
        result.put("message", "成功")
        result.put("success", true)
        val pluginResult = PluginResult(PluginResult.Status.OK, result)
        // keepCallback leaves the JavaScript callback open so the next tick can answer it.
        pluginResult.keepCallback = true
        mCallbackContext?.sendPluginResult(pluginResult)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so wifi() no longer fires after the plugin is torn down.
        stopScan()
    }
}
