/*
 * Lets a Cordova page scan a QR code. execute checks JssdkConfig.GOT_DEVICE_PLUGIN, stores the
 * callback and, on the UI thread, asks the PermissionSpi service for camera access. The answer
 * arrives in onCameraPermissionResult, which either starts CaptureActivity with request code 1 or
 * reports a failure. onActivityResult returns the scanned text as a plain success string.
 * Cancellation and permission failure go through error(), which also calls success, but with a
 * {"result": message} object. Every reply uses the shared mCallbackContext, so execute must run
 * before any of them.
 */
package com.eldero.android.jssdk.qrcode

import android.Manifest
import android.app.Activity
import android.content.Intent

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.app.jim.qrcode.ui.scan.CaptureActivity

import io.reactivex.disposables.Disposable

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * @description 扫描二维码的插件类
 */
class QRCodePlugin : CordovaPlugin() {
    /**
     * This is null when no PermissionSpi is registered, and that case is reported the same way as
     * a denied permission.
     */
    private val permissionService = ServiceManager.get(PermissionSpi::class)

    private var mDisposable: Disposable? = null
    protected var mCallbackContext: CallbackContext? = null

    /**
     * Despite its name, this reports through success; the page tells failures apart because it
     * receives an object instead of a plain string.
     */
    private fun error(s:String){
        try {
            val `object` = JSONObject()
            `object`.put("result", s)
            mCallbackContext!!.success(`object`)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun getQRCode(){
        val service = permissionService
        if (service == null) {
            error("未开启相机权限")
            return
        }
        val message: String =
            "用于发起视频通话、拍摄照片/视频、使用扫一扫。"
        service.requestPermissionSync(
            cordova.activity,Manifest.permission.CAMERA,"相机权限使用说明",message,
            { granted -> onCameraPermissionResult(this, granted) },
            false
        )
    }

    private fun intentQRCode(){
        Intent(cordova.activity, CaptureActivity::class.java).also {
            // Passing the plugin makes Cordova send the activity result back to this plugin's
            // onActivityResult, and request code 1 must match the check made there.
            cordova.startActivityForResult(this@QRCodePlugin, it, 1)
        }
    }

    override fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        if(!JssdkConfig.GOT_DEVICE_PLUGIN){
            toast("设备能力组件未被开启")
            return true
        }
        mCallbackContext = callbackContext
        if ("getQRCode" == action) {
            // The permission request starts on the UI thread; execute returns true at once, and
            // the result reaches the page later.
            cordova.activity.runOnUiThread { getQRCode() }
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for any other request code are left alone.
        if (requestCode != 1) return
        if(resultCode == Activity.RESULT_OK){
            // The scanned text is read from the "SCAN_RESULT" extra.
            mCallbackContext!!.success( intent!!.getStringExtra("SCAN_RESULT"))
        } else {
            error("已取消扫描")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposable?.dispose()
    }

    companion object {
        /** The camera permission's answer: the scanner, or the failure. */
        @JvmStatic
        fun onCameraPermissionResult(plugin: QRCodePlugin, granted: Boolean): Any {
            if (granted) {
                plugin.intentQRCode()
            } else {
                plugin.error("未开启相机权限")
            }
            return Unit
        }
    }
}
