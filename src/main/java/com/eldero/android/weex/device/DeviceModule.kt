/*
 * Answers Weex pages' device queries. System information and network type go through
 * withPhoneState, which asks for READ_PHONE_STATE and runs the query only once it is granted. A
 * refusal or a missing permission service yields an error instead. The device id and vibration run
 * without a prompt, and networkType maps NetworkType to the strings pages receive.
 */
package com.eldero.android.weex.device

import android.Manifest
import android.content.Context
import android.os.Build
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.NetworkType
import com.eldero.android.app.jim.utils.PhoneUtils
import com.eldero.android.app.jim.utils.actVibrate
import com.eldero.android.app.jim.utils.getNetworkType
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "DHDevice" module, the Weex side of the JS-SDK's device plugins: system information,
 * network type, the device id and a short vibration.
 */
class DeviceModule : WXModule() {

    /**
     * Resolved at construction; when it is null, every permission-gated call fails with the
     * phone-state message.
     */
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    @JSMethod
    fun getSystemInformation(callback: JSCallback?) {
        withPhoneState(callback) {
            val info = HashMap<String, Any>()
            info["uuid"] = PhoneUtils.getUUID()
            info["networkType"] = networkType()
            // Build fields are platform-typed, so the elvis guards keep nulls out of a map that
            // holds only non-null values.
            info["systemVersion"] = Build.VERSION.RELEASE ?: ""
            info["deviceModel"] = Build.MODEL ?: ""
            info["deviceBrand"] = Build.BRAND ?: ""
            info["deviceType"] = "android"
            info["appName"] = AppConfig.appName
            info["appVersion"] = AppConfig.versionName
            WeexCallback.success(callback, info, "")
        }
    }

    @JSMethod
    fun getNetworkType(callback: JSCallback?) {
        withPhoneState(callback) { WeexCallback.success(callback, networkType(), "") }
    }

    @JSMethod
    fun getUUID(callback: JSCallback?) {
        val imei = PhoneUtils.getPhoneIMEI()
        // Prefers the IMEI and falls back to the UUID when the IMEI is null or empty, without
        // asking for any permission.
        WeexCallback.success(callback, if (imei.isNullOrEmpty()) PhoneUtils.getUUID() else imei, "")
    }

    @JSMethod
    fun vibrate(callback: JSCallback?) {
        // With no context nothing vibrates, yet success is still reported.
        mWXSDKInstance.context?.actVibrate()
        WeexCallback.success(callback, "")
    }

    /** Runs [block] once the phone-state permission is granted; a refusal answers the page. */
    private fun withPhoneState(callback: JSCallback?, block: () -> Unit) {
        // Returning the error call's result is what exits the function early.
        val context: Context = mWXSDKInstance.context ?: return WeexCallback.error(callback, "Context is none")
        val permission = permissionService ?: return WeexCallback.error(callback, "未开启电话状态权限")
        permission.requestPermissionSync(context, Manifest.permission.READ_PHONE_STATE, "电话状态权限使用说明", "用于获取电话状态。", { granted ->
            if (granted) block() else WeexCallback.error(callback, "未开启电话状态权限")
        }, false)
    }

    /**
     * Any NetworkType not listed maps to "none"; for example, WIFI gives "Wi-Fi" and
     * CELLULAR_5G_NSA gives "5G-NSA".
     */
    private fun networkType(): String = when (getNetworkType()) {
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
