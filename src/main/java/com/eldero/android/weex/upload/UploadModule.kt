/*
 * Lets a Weex page pick a file and upload it. chooseFile keeps the JS callback and asks
 * PermissionSpi for storage permission. On consent, handleChooseFilePermission opens the system
 * picker with request code 1. onActivityResult turns the returned URI into a File through
 * FileUtils, stores it in the file field and calls uploadFile. uploadFile checks the extension
 * against a fixed list, sends a multipart request and answers the kept callback from the
 * response's JSON "code" and "data" fields.
 */
package com.eldero.android.weex.upload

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
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.weex.WeexCallback
import com.eldero.android.weex.WeexConfig
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

import io.reactivex.disposables.Disposable

import org.json.JSONException
import org.json.JSONObject

import java.io.File

/**
 * 文件上传module
 * <p>
 */

class UploadModule : WXModule() {

    /**
     * Shared by chooseFile, onActivityResult and the upload's RequestCallBack; each new chooseFile
     * call replaces it.
     */
    private var mCallback: JSCallback? = null
    private var mDisposable: Disposable? = null
    private var permissionService: PermissionSpi? = null
    private var file: File? = null

    init {
        permissionService = ServiceManager.get(PermissionSpi::class)
    }

    private fun intentSelectFile() {
        val activity = mWXSDKInstance.context as Activity
        val intent = Intent(Intent.ACTION_GET_CONTENT) // "android.intent.action.GET_CONTENT"

        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        activity.startActivityForResult(intent, 1)
    }

    private fun handleChooseFilePermission(callback: JSCallback?, allPermissionGranted: Boolean) {
        if (!allPermissionGranted) {
            WeexCallback.error(callback, "未开启存储权限")
        } else {
            intentSelectFile()
        }
    }

    //上传文件
    private fun uploadFile() {
        var millis = System.currentTimeMillis()
        // Computed from the same millis value that is sent as "uniquecode", so both parameters
        // share one timestamp; the hash also mixes in a fixed literal and WeexConfig.UUID.
        var tokenuuid = EncryptUtils.encryptMD5ToString(millis.toString() + "318qwe" + WeexConfig.UUID)
        // A null or missing file returns silently, and the callback gets no answer.
        if (file == null || !file!!.exists()) {
            return
        }

        // Lowercased so that a name like "Photo.JPG" still matches ".jpg".
        val fileName = file!!.name.lowercase()

        // Only images, audio and video, and Office or PDF documents are sent; for example,
        // "notes.txt" shows the unsupported-type toast and the callback gets no answer.
        if (fileName.endsWith(".jpg") || fileName.endsWith(".png") || fileName.endsWith(".gif") || fileName.endsWith(
                ".mp3"
            )
            || fileName.endsWith(".mp4") || fileName.endsWith(".3gp") || fileName.endsWith(".doc") || fileName.endsWith(
                ".docx"
            )
            || fileName.endsWith(".xls") || fileName.endsWith(".xlsx") || fileName.endsWith(".ppt") || fileName.endsWith(
                ".pptx"
            )
            || fileName.endsWith(".pdf")
        ) {
            HttpUtils.upload("/api-gateway/jpaas-jags-server/interface/newfileup.do")
                .addParam("udid", WeexConfig.UUID)
                .addParam("uniquecode", millis.toString())
                .addParam("tokenuuid", tokenuuid)
                .addFile("file", file)
                .execute(object : RequestCallBack<String>() {

                    // A network failure both shows a toast and reports an error to the kept
                    // callback.
                    override fun onFail(code: Int, message: String) {
                        toast("文件保存到云端失败！")
                        WeexCallback.error(mCallback, "文件保存到云端失败！")

                    }

                    override fun onSuccess(result: String) {

                        // An empty response body shows a toast only.
                        if (StringUtils.isEmpty(result)) {
                            toast("文件保存到云端失败")
                        } else {
                            try {
                                val json = JSONObject(result)
                                val code = json.optString("code", "0")
                                // "code" is compared as a string and defaults to "0" when absent,
                                // so any response other than "200" leaves the callback unanswered.
                                if (code == "200") {
                                    val data = json.optString("data", "")
                                    // A blank "data" value is skipped. Otherwise it must be JSON
                                    // object text; if it is not, the parse failure ends up in the
                                    // catch block.
                                    if (!StringUtils.isSpace(data)) {
                                        var datajson = JSONObject(data)
                                        WeexCallback.success(mCallback, datajson, "文件保存到云端成功")
                                    }
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                })
        } else {
            toast("不支持该类型文件上传")
        }
    }

    @JSMethod
    fun chooseFile(callback: JSCallback) {
        mCallback = callback
        val activity = mWXSDKInstance.context as Activity

        // When permissionService is null, or this call yields null, the storage error is sent
        // immediately.
        permissionService?.requestPermissionSync(
            activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "存储权限使用说明", "用于发送或保存照片、视频、文件、语音和日志。",
            { allPermissionGranted: Boolean -> handleChooseFilePermission(callback, allPermissionGranted) }, false
        ) ?: WeexCallback.error(callback, "未开启存储权限")
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        // Disposes only when a Disposable has been stored.
        mDisposable?.apply {
            mDisposable!!.dispose()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-OK result reports "用户已取消", whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // With RESULT_OK and request code 1, the Intent is dereferenced with !!, so a null
                // Intent throws here.
                var uri = data!!.data
                uri?.apply {
                    file = FileUtils.getFileFromUri(mWXSDKInstance.context as Activity, uri)
                }
                uploadFile()
            }
        } else {
            WeexCallback.error(mCallback, "用户已取消")
        }
    }

    companion object {
        /** The storage permission's answer (the permission request's callback). */
        @JvmStatic
        fun onPermissionResult(module: UploadModule, callback: JSCallback?, granted: Boolean): Any {
            // It routes to the same handler as the permission lambda in chooseFile and returns
            // Unit typed as Any.
            module.handleChooseFilePermission(callback, granted)
            return Unit
        }
    }
}
