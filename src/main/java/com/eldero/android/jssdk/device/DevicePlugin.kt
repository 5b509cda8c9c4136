/*
 * Answers the page's "getSystemInformation" action with one JSON object describing the device, its
 * network and the app. execute checks the JssdkConfig switch, then asks the permission service for
 * READ_PHONE_STATE. The answer goes through the companion's onDeviceInfoResult, which either fills
 * the object in getDeviceInfo or fails the same CallbackContext. networkType checks that
 * permission again before it reads the network.
 */
package com.eldero.android.jssdk.device

import android.Manifest
import android.annotation.SuppressLint
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.NetworkType
import com.eldero.android.app.jim.utils.PhoneUtils
import com.eldero.android.app.jim.utils.getNetworkType
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备插件
 */
open class DevicePlugin : CordovaPlugin() {

    /**
     * Looked up once at construction and may be null; if so, execute fails at once and networkType
     * returns "none".
     */
    private val permissionService = ServiceManager.get(PermissionSpi::class)

    override fun execute(action: String?, args: JSONArray?, context: CallbackContext): Boolean {
        //插件未被开启
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            toast("设备能力组件未被开启")
            // Returning true marks the action as handled, and context gets no reply on this path.
            return true
        }
        // 获取设备信息
        if ("getSystemInformation" == action) {
            val permission = permissionService
            if (null == permission) {
                context.error("获取设备信息失败")
            } else {
                // context is answered later, from the permission lambda through
                // onDeviceInfoResult, not before execute returns.
                permission.requestPermissionSync(
                    cordova.activity,
                    Manifest.permission.READ_PHONE_STATE,
                    "电话状态权限使用说明",
                    "用于获取电话状态。",
                    { isSuccess -> onDeviceInfoResult(this, context, isSuccess) },
                    needDeniedDialog = false
                )
            }
            return true
        }
        // Other actions return false, which Cordova reports to the page as an invalid action.
        return false
    }

    private fun getDeviceInfo(context: CallbackContext) {
        try {
            // Any JSONException while filling the keys replaces the whole reply with the error
            // message, so no partial object is sent.
            val obj = JSONObject()
            obj.put("uuid", deviceUUID())
            obj.put("networkType", networkType())
            obj.put("systemVersion", systemVersion())
            obj.put("deviceModel", deviceModel())
            obj.put("deviceBrand", deviceBrand())
            obj.put("deviceType", deviceType())
            obj.put("appName", AppConfig.appName)
            obj.put("appVersion", AppConfig.versionName)
            context.success(obj)
        } catch (e: JSONException) {
            e.printStackTrace()
            //Json异常，获取设备信息失败
            context.error("获取设备信息失败")
        }
    }

    /**
     * 网络类型
     */
    private fun networkType(): String {
        val permission = permissionService ?: return "none"
        //是否授权读取手机状态
        if (!permission.checkPermission(
                cordova.context,
                Manifest.permission.READ_PHONE_STATE
            )
        ) {
            return "none"
        }
        // For example CELLULAR_5G_NSA gives "5G-NSA"; values not listed fall to "none", the same
        // string the permission gates return.
        return when (getNetworkType()) {
            NetworkType.CELLULAR_2G -> "2G"
            NetworkType.CELLULAR_3G -> "3G"
            NetworkType.CELLULAR_4G -> "4G"
            NetworkType.CELLULAR_5G_SA -> "5G-SA"
            NetworkType.CELLULAR_5G_NSA -> "5G-NSA"
            NetworkType.WIFI -> "Wi-Fi"
            NetworkType.ETHERNET -> "Ethernet"
            NetworkType.UNKNOWN -> "unknown"
            else -> "none"
        }
    }

    /**
     * 手机型号
     */
    fun deviceModel() : String {
        return android.os.Build.MODEL
    }

    /**
     * 唯一id
     */
    @SuppressLint("HardwareIds")
    private fun deviceUUID() : String {
        return PhoneUtils.getUUID()
    }

    //安卓版本
    fun systemVersion() : String {
        return android.os.Build.VERSION.RELEASE
    }

    //手机类型
    fun deviceType() : String {
        return "android"
    }

    companion object {
        /** The phone-state permission's answer: the device information, or the failure. */
        @JvmStatic
        @JvmName("onDeviceInfoResult\$lambda\$0")
        fun onDeviceInfoResult(plugin: DevicePlugin, context: CallbackContext, isSuccess: Boolean): Any {
            // Takes the plugin explicitly because a companion function has no instance of its own;
            // a grant builds the info object and a refusal sends the error.
            if (isSuccess) plugin.getDeviceInfo(context)
            else context.error("获取设备信息失败")
            return Unit
        }

        /**
         * 手机品牌
         */
        @JvmStatic
        fun deviceBrand() : String {
            // Being @JvmStatic in the companion, it can be called without a plugin instance.
            return android.os.Build.BRAND
        }
    }
}
