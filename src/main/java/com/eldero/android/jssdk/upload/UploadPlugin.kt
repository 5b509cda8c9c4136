/*
 * Lets a Cordova web page pick any openable file on the device, upload it and get the server's
 * answer back. An "onSubmit" call to execute stores the CallbackContext, then asks for storage
 * permission on the UI thread. A grant opens the system picker with request code 1.
 * onActivityResult turns the returned Uri into the file field and calls uploadFile, which checks
 * the extension and posts the file with a timestamp and an MD5 token. Cancel, refusal and upload
 * failure are all sent through success on the stored context, told apart only by the "result"
 * value.
 */
package com.eldero.android.jssdk.upload

import android.Manifest
import android.app.Activity
import android.content.Intent
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast
import io.reactivex.disposables.Disposable
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Locale

open class UploadPlugin : CordovaPlugin() {
    /**
     * Set by onActivityResult from the picked Uri and read by uploadFile; it stays unchanged when
     * a result carries no Uri.
     */
    private var file: File? = null
    /**
     * Assigned in execute; error and onActivityResult read it, so they must not run before execute
     * has been called at least once.
     */
    protected lateinit var mCallbackContext: CallbackContext
    /**
     * Nullable; chooseFile treats a missing service the same as a refused permission.
     */
    private val permissionService = ServiceManager.get(PermissionSpi::class)
    private var mDisposable: Disposable? = null

    private fun chooseFile() {
        if (permissionService == null) {
            error("未开启存储权限")
            return
        }
        // The title and explanation texts go to the permission service, and its answer is routed
        // to onPermissionResult, which opens the picker only on a grant.
        permissionService.requestPermissionSync(cordova.activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "存储权限使用说明",
            "用于发送或保存照片、视频、文件、语音和日志。", { grant -> onPermissionResult(grant) }, false)
    }

    private fun intentSelectFile() {
        val getFileIntent = Intent(Intent.ACTION_GET_CONTENT)
        getFileIntent.type = "*/*"
        getFileIntent.addCategory(Intent.CATEGORY_OPENABLE)
        // Request code 1 must match the check in onActivityResult, or the picked file is never
        // uploaded.
        cordova.startActivityForResult(this, getFileIntent, 1)
    }

    private fun onPermissionResult(grant: Boolean) {
        if (grant) {
            intentSelectFile()
        } else {
            error("未开启存储权限")
        }
    }

    private fun uploadFile() {
        val timeStamp = System.currentTimeMillis()
        // The token is the MD5 of the timestamp digits, the salt and the UUID joined in that
        // order; for example, timeStamp 1700000000000 contributes "1700000000000". The same
        // timeStamp is sent as uniquecode, so both fields come from one clock reading.
        val tokenuuid = EncryptUtils.encryptMD5ToString(timeStamp.toString() + "YOUR_TOKEN_SALT" + JssdkConfig.UUID)
        // With no file or a file that no longer exists, no request is made and no callback is
        // sent.
        if (file != null && file!!.exists()) {
            // Lowercasing lets "REPORT.PDF" match ".pdf".
            val fileName = file!!.name.lowercase(Locale.getDefault())
            // Only these 13 suffixes are accepted, judged by the file name alone and not by its
            // content.
            if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".gif")
                    || fileName.endsWith(".mp3") || fileName.endsWith(".mp4") || fileName.endsWith(".3gp")
                    || fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".xls")
                    || fileName.endsWith(".xlsx") || fileName.endsWith(".ppt") || fileName.endsWith(".pptx")
                    || fileName.endsWith(".pdf")) {
                HttpUtils.upload("/api-gateway/jpaas-jags-server/interface/newfileup.do")
                        .addParam("udid", JssdkConfig.UUID)
                        .addParam("uniquecode", timeStamp.toString())
                        .addParam("tokenuuid", tokenuuid)
                        .addFile("file", file!!)
                        .execute(object : RequestCallBack<String>() {
                            override fun onSuccess(s: String?) {
                                // An empty body only shows a toast.
                                if (StringUtils.isEmpty(s)) {
                                    toast("文件保存到云端失败")
                                    return
                                }
                                try {
                                    val jsonObject = JSONObject(s!!)
                                    // A missing code defaults to "0", so it never counts as
                                    // success.
                                    val code = jsonObject.optString("code", "0")
                                    if ("200" == code) {
                                        val paramStr = jsonObject.optString("data", "")
                                        // "data" holds JSON as a string, so it is parsed a second
                                        // time and the resulting object is handed to the page.
                                        if (!StringUtils.isSpace(paramStr)) {
                                            val fileResult = JSONObject(paramStr)
                                            mCallbackContext.success(fileResult)
                                        }
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onFail(i: Int, throwable: String?) {
                                toast("文件保存到云端失败！")
                                // The qualified this is needed because error would otherwise
                                // resolve inside the anonymous callback object.
                                this@UploadPlugin.error("文件保存到云端失败！")
                            }
                        })
            } else {
                // Unsupported types are reported only by a toast.
                toast("不支持该类型文件上传")
            }
        }
    }

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        // 配置开启后执行
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            toast("媒体资源组件未被开启")
            // Returning false makes Cordova treat the action as not handled.
            return false
        }
        // Each call overwrites the stored context, so only the latest call receives the outcome.
        mCallbackContext = callbackContext

        return if ("onSubmit" == action) {
            // Cordova calls execute off the main thread, while the permission dialog and the
            // picker are started from the UI thread.
            cordova.activity.runOnUiThread { chooseFile() }
            true
        } else {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any result other than RESULT_OK, whatever its request code, is reported as a cancel.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                val uri = intent?.data
                if (uri != null) {
                    file = FileUtils.getFileFromUri(cordova.activity, uri)
                }
                uploadFile()
            }
        } else {
            // The page receives {"result":"cancel","message":...} through success, not through
            // error.
            val result = JSONObject()
            try {
                result.put("result", "cancel")
                result.put("message", "用户已取消")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            mCallbackContext.success(result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }

    /**
     * Failures go through success as well, with the message placed in "result".
     */
    private fun error(message: String) {
        try {
            val result = JSONObject()
            result.put("result", message)
            mCallbackContext.success(result)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    companion object {
        /** The storage permission's answer (the permission request's callback). */
        @JvmStatic
        fun handlePermissionResult(plugin: UploadPlugin, grant: Boolean): Any {
            // Forwards to the private onPermissionResult, so a grant from outside the instance
            // still opens the picker; Unit is returned as Any.
            plugin.onPermissionResult(grant)
            return Unit
        }
    }
}
