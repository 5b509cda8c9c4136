/*
 * Answers a JavaScript getNetworkType call with a text label for the current connection. execute
 * checks the device-plugin switch, then asks PermissionSpi for READ_PHONE_STATE. The permission
 * answer arrives in handleResult, which either reads and labels the type through getNetworkType or
 * answers "unknown". In the shown code every path answers through success, never through error.
 */
package com.eldero.android.jssdk.device

import android.Manifest
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.NetworkType
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

class NetworkTypePlugin : CordovaPlugin() {

    private val permissionService = ServiceManager.get(PermissionSpi::class)

    override fun execute(action: String, array: JSONArray, context: CallbackContext): Boolean {
        // When the switch is off, a toast is shown and true is returned, so the call counts as
        // handled even though its callback is never answered.
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            toast("设备能力组件未被开启")
            return true
        }
        if ("getNetworkType" == action) {
            // 检查权限
            if (permissionService == null) {
                // Without a permission service the permission cannot be asked for, so "unknown" is
                // answered at once.
                context.success("unknown")
            } else {
                // The lambda hands this plugin to the static handleResult, which answers the
                // callback once the permission decision is known.
                permissionService.requestPermissionSync(cordova.activity, Manifest.permission.READ_PHONE_STATE, "电话状态权限使用说明", "用于获取网络状态。", { granted -> handleResult(this, context, granted) }, false)
            }
            return true
        }
        // Any other action returns false, which Cordova treats as an action this plugin does not
        // handle.
        return false
    }

    private fun getNetworkType(context: CallbackContext) {
        // 检查权限
        var networkType = "none"
        permissionService?.let { service ->
            if (service.checkPermission(cordova.context, Manifest.permission.READ_PHONE_STATE)) {
                when(com.eldero.android.app.jim.utils.getNetworkType()) {
                    NetworkType.ETHERNET -> networkType = "Ethernet"
                    NetworkType.WIFI -> networkType = "Wi-Fi"
                    NetworkType.CELLULAR_2G -> networkType = "2G"
                    NetworkType.CELLULAR_3G -> networkType = "3G"
                    NetworkType.CELLULAR_4G -> networkType = "4G"
                    NetworkType.CELLULAR_5G_NSA -> networkType = "5G-NSA"
                    NetworkType.CELLULAR_5G_SA -> networkType = "5G-SA"
                    NetworkType.UNKNOWN -> networkType = "unknown"
                    else -> {}
                }
            }
        }
        context.success(networkType)
    }

    companion object {
        /** The phone-state permission's answer: the network type, or "unknown". */
        @JvmStatic
        fun handleResult(plugin: NetworkTypePlugin, context: CallbackContext, granted: Boolean): Any {
            if (granted) {
                plugin.getNetworkType(context)
            } else {
                context.success("unknown")
            }
            return Unit
        }
    }
}
