/*
 * Shows a picture-captcha dialog from a Weex page. Without a context no dialog can be built, so
 * the page gets an error at once; otherwise the confirm or cancel button answers the callback.
 */
package com.eldero.android.weex.captcha

import com.eldero.android.weex.WeexCallback
import com.eldero.android.widget.dialog.JmCaptchaDialog
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "captcha" module: shows the picture-captcha dialog; the page is told once the typed code
 * matches (the dialog checks it) or that the user cancelled.
 */
class CaptchaModule : WXModule() {

    @JSMethod
    fun showCaptcha(options: String?, callback: JSCallback?) {
        val context = mWXSDKInstance.context
        if (context == null) {
            WeexCallback.error(callback, "Context is none")
            return
        }
        JmCaptchaDialog.Builder(context)
            .setTitle("请输入图形验证码")
            .setPositiveButton("确定") { onPositiveClick(callback) }
            .setNegativeButton("取消") { WeexCallback.error(callback, "已取消") }
            .create()
            .show()
    }

    companion object {
        /** The dialog's confirm with a matching code. */
        @JvmStatic
        fun onPositiveClick(callback: JSCallback?) {
            // Sends a fixed success message; the typed code itself is never passed to the page.
            WeexCallback.success(callback, "验证成功")
        }
    }
}
