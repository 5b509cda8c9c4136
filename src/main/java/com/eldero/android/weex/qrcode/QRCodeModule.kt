/*
 * Lets a Weex page scan a QR code. qrScan keeps the JS callback, asks PermissionSpi for camera and
 * storage permission, and on consent starts CaptureActivity with request code 1. onActivityResult
 * reads the "SCAN_RESULT" extra. When a callback is kept, the scanned text is returned to it;
 * otherwise ARouter opens either a Weex page or an internal web page, depending on the text.
 */
package com.eldero.android.weex.qrcode

import com.alibaba.android.arouter.launcher.ARouter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.weex.WeexCallback
import com.eldero.android.app.jim.qrcode.ui.scan.CaptureActivity
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * 二维码module
 * <p>
 */

class QRCodeModule : WXModule() {

    private var mCallback: JSCallback? = null
    private var permissionService: PermissionSpi? = null

    init {
        permissionService = ServiceManager.get(PermissionSpi::class)
    }

    private fun intentQRCode(activity: Activity) {
        val intent = Intent(activity, CaptureActivity::class.java)
        activity.startActivityForResult(intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the code used in intentQRCode; results for other codes are
        // ignored.
        if (requestCode != 1) return
        if (resultCode == Activity.RESULT_OK && data != null) {
            var value = data!!.getStringExtra("SCAN_RESULT")
            // An empty scan result only shows a toast and sends nothing to the callback.
            if (TextUtils.isEmpty(value)) {
                toast("已取消")
            } else {
                mCallback?.let {
                    //本页面回调
                    WeexCallback.success(it, value, "扫描成功！")
                } ?: mWXSDKInstance.context?.apply {
                    //跳转回调
                    mWXSDKInstance.context?.apply {
                        if (!(value!!.contains(".js")) && !(value.contains(".wx"))) {
                            ARouter.getInstance().build("/chat/InternalMatterActivity").withString("url", value).navigation()
                        } else {
                            ARouter.getInstance().build("/weex/WXPageActivity").withString("url", value).navigation()
                        }
                    }
                }
            }
        } else {
            // A cancelled scan, or RESULT_OK without an Intent, reports an error to the kept
            // callback.
            WeexCallback.error(mCallback, "已取消扫描")
        }
    }

    @JSMethod
    fun qrScan(callback: JSCallback) {

        mCallback = callback
        val activity = mWXSDKInstance.context as Activity
        // If permissionService is null, or this call yields null, the elvis branch sends the
        // permission error at once.
        permissionService?.requestPermissionsSync(
            activity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            "相机及存储权限使用说明", "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；" +
                "\n存储权限用于发送或保存照片、视频、文件、语音和日志。",
            { allPermissionGranted: Boolean ->
                if (allPermissionGranted) {
                    intentQRCode(activity)
                } else {
                    WeexCallback.error(callback, "未开启相机及存储权限")
                }
            }, false
        ) ?: WeexCallback.error(callback, "未开启相机及存储权限")
    }
}
