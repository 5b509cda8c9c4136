/*
 * Answers the page's "checkSuspecious" action with a fixed {"isSuspecious": false}. The class also
 * holds a location flow. getLocation checks that system location is on, then either requests fine
 * and coarse location permission or shows a dialog that offers the location settings. The settings
 * screen is opened with request code 3, and onActivityResult runs getLocation again when that code
 * comes back. Refusals from the permission callback or from the dialog's cancel button reach the
 * page through error, on the stored callback.
 */
package com.eldero.android.jssdk.device

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.jssdk.R
import com.eldero.android.jssdk.utils.LocationUtil
import com.eldero.android.platform.tiptools.toast.toast
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 位置校验插件
 */
open class LocationCheckPlugin : CordovaPlugin() {

    /**
     * Replaced on every execute; error and the companion callbacks answer whichever context is
     * stored here.
     */
    protected var mCallbackContext: CallbackContext? = null

    private val permissionService = ServiceManager.get(PermissionSpi::class)

    @Throws(JSONException::class)
    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        //插件未被开启
        if (!JssdkConfig.GOT_DEVICE_PLUGIN) {
            toast("设备能力组件未被开启")
            // The action counts as handled, with no reply to the callback.
            return true
        }
        mCallbackContext = callbackContext
        if ("checkSuspecious" == action) {
            try {
                val obj = JSONObject()
                obj.put("isSuspecious", false)
                mCallbackContext?.success(obj)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 错误的回调
     */
    private fun error(result: String) {
        // The text is sent through success, under "result", rather than through error.
        try {
            val obj = JSONObject()
            obj.put("result", result)
            mCallbackContext?.success(obj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun getLocation() {
        // With location services off, the settings dialog is shown instead of a permission
        // request.
        if (LocationUtil.isLocationEnabled(cordova.activity)) {
            val permission = permissionService
            //权限实体不存在
            if (null == permission) {
                error("未开启定位权限")
            } else {
                // The answer arrives through onLocationPermissionResult, and a grant sends nothing
                // back to the page.
                permission.requestPermissionsSync(
                    cordova.activity,
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ),
                    "位置权限使用说明",
                    "用于在考勤打卡、极速打卡中获取位置信息。",
                    { isSuccess -> onLocationPermissionResult(this, isSuccess) },
                    needDeniedDialog = false
                )
            }
        } else {
            val blueBuilder = AlertDialog.Builder(cordova.activity)
            blueBuilder.setMessage(cordova.activity.getString(R.string.locate_permission_stop))
            // The companion handlers receive the plugin explicitly so they can reach error and
            // cordova.
            blueBuilder.setPositiveButton("前往设置") { dialog, which -> onLocationDialogOpenSettings(this, dialog, which) }
            blueBuilder.setNegativeButton("取消") { dialog, which -> onLocationDialogCancel(this, dialog, which) }
            blueBuilder.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        //从定位设置页返回后重新获取定位
        if (requestCode == 3) {
            // 3 matches the code passed to startActivityForResult in onLocationDialogOpenSettings.
            // resultCode is not consulted, so the check reruns whether or not location was turned
            // on.
            getLocation()
        }
    }

    companion object {
        /** The location permission's answer: a refusal is told to the page. */
        @JvmStatic
        fun onLocationPermissionResult(plugin: LocationCheckPlugin, isSuccess: Boolean): Any {
            if (!isSuccess) {
                plugin.error("未开启定位权限")
            }
            return Unit
        }

        /** The location-off dialog's "前往设置": opens the location settings (answered in onActivityResult). */
        @JvmStatic
        fun onLocationDialogOpenSettings(plugin: LocationCheckPlugin, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
            // Passing the plugin as the receiver routes the return to its onActivityResult.
            plugin.cordova.startActivityForResult(plugin, intent, 3)
        }

        /** The location-off dialog's "取消". */
        @JvmStatic
        fun onLocationDialogCancel(plugin: LocationCheckPlugin, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // Cancelling leaves location off, so the page is told the permission is missing.
            plugin.error("未开启定位权限")
        }
    }
}
