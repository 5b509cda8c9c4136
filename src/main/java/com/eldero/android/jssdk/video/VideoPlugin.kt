/*
 * Lets a Cordova page record or pick a video and upload it, then returns the stored video path. A
 * "chooseVideo" call stores the CallbackContext and shows a two-item bottom sheet on the UI
 * thread. Position 0 asks for camera permission and starts capture with request code 3, and
 * position 1 opens a video chooser with code 5. onActivityResult stores the result in the file
 * field, rejects picked videos above 15 MB, and passes through uploadVideo's network check to
 * upload. A server success becomes a JSON message on the stored context, while other outcomes end
 * in toasts or error messages.
 */
package com.eldero.android.jssdk.video

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.widget.Toast
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.isNetworkConnected
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.dialog.JmBottomSheetDialog
import io.reactivex.disposables.Disposable
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

open class VideoPlugin : CordovaPlugin() {
    /**
     * Written by onActivityResult and read by upload; it keeps the previous value when a result
     * has no Uri.
     */
    private var file: File? = null
    /**
     * Set in execute; the callbacks and error read it, so execute must have run first.
     */
    protected lateinit var mCallbackContext: CallbackContext
    private val permissionService = ServiceManager.get(PermissionSpi::class)
    private var mDisposable: Disposable? = null

    private fun chooseLocalVideo() {
        val getImageIntent = Intent(Intent.ACTION_GET_CONTENT)
        getImageIntent.type = "video/*"
        val intent = Intent.createChooser(getImageIntent, null)
        // Request code 5 selects the size-checked branch in onActivityResult.
        cordova.startActivityForResult(this, intent, 5)
    }

    private fun chooseVideo() {
        // The item order fixes the positions that onVideoChoice switches on: 0 records, 1 picks.
        JmBottomSheetDialog.Builder(cordova.activity)
                .addItems(arrayOf("拍视频", "选取视频"))
                .setItemClickListener { value, position -> onVideoChoice(value, position) }
                .create().show()
    }

    /**
     * Errors reach the page through success, with the message placed in "result".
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

    private fun intentVideo() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // 限制录制文件
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        // The limit is 1024 × 1024 × 1000 + 11 = 1,048,576,011 bytes.
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT,
                (1024 * 1024 * 1000 + 11))
        // The duration limit is given in seconds, so capture stops at 15 s; request code 3 selects
        // the unchecked branch in onActivityResult.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
        cordova.startActivityForResult(this, intent, 3)
    }

    private fun onVideoChoice(value: String?, position: Int) {
        // Positions other than 0 and 1 do nothing.
        when (position) {
            0 -> {
                takeVideo()
            }
            1 -> {
                chooseLocalVideo()
            }
        }
    }

    private fun onCameraPermissionResult(grant: Boolean) {
        if (grant) {
            intentVideo()
        } else {
            error("未开启相机权限")
        }
    }

    private fun takeVideo() {
        // Without a permission service, the same message as a refusal is sent.
        if (permissionService == null) {
            error("未开启相机权限")
            return
        }
        permissionService.requestPermissionSync(cordova.activity,
            Manifest.permission.CAMERA,
            "相机权限使用说明",
            "用于发起视频通话、拍摄照片/视频、使用扫一扫。", { grant -> onCameraPermissionResult(grant) }, false)
    }

    private fun upload() {
        val timeStamp = System.currentTimeMillis()
        // Built the same way as the file upload token: MD5 of timestamp digits, salt and UUID,
        // with the same timeStamp sent as uniquecode.
        val tokenuuid = EncryptUtils.encryptMD5ToString(timeStamp.toString() + "YOUR_TOKEN_SALT" + JssdkConfig.UUID)
        // With no existing file, nothing is sent and the page gets no callback.
        if (file != null && file!!.exists()) {
            HttpUtils.jpaasUpload("YOUR_APP_MARK", "mtwjsc")
                    .upForms("udid", JssdkConfig.UUID)
                    .upForms("uniquecode", timeStamp)
                    .upForms("tokenuuid", tokenuuid)
                    .addFile("videofile", file!!)
                    .execute(true, object : RequestCallBack<String>() {
                        override fun onSuccess(s: String?) {
                            if (StringUtils.isEmpty(s)) {
                                toast("视频保存到云端失败！")
                                return
                            }
                            try {
                                val jsonObject = JSONObject(s!!)
                                val code = jsonObject.optString("code", "0")
                                // Any code other than "200" is reported through error.
                                if ("200" == code) {
                                    val data = jsonObject.optString("data", "")
                                    // A 200 reply with blank data sends nothing back to the page.
                                    if (!StringUtils.isSpace(data)) {
                                        val bodyObject = JSONObject(data)
                                        // "result" defaults to "false", so a missing field ends in
                                        // the failure toast; values other than "true" and "false"
                                        // produce no reply at all.
                                        val result = bodyObject.optString("result", "false")
                                        val videoPath = bodyObject.optString("videojson", "")
                                        if ("true" == result) {
                                            // The page always receives empty picPath and
                                            // audioPath, with the server's "videojson" string as
                                            // videoPath.
                                            val message = JSONObject()
                                            message.put("result", "true")
                                            message.put("picPath", "")
                                            message.put("videoPath", videoPath)
                                            message.put("audioPath", "")
                                            mCallbackContext.success(message)
                                        } else if ("false" == result) {
                                            toast("视频保存到云端失败！")
                                        }
                                    }
                                } else {
                                    this@VideoPlugin.error("视频保存到云端失败！")
                                }
                            } catch (e: JSONException) {
                                // A parse failure anywhere in the reply, including the nested
                                // data, is logged and then reported through error.
                                e.printStackTrace()
                                this@VideoPlugin.error("视频保存到云端失败！")
                            }

                        }

                        override fun onFail(i: Int, throwable: String?) {
                            // A transport failure only shows a toast, so the page receives no
                            // callback.
                            toast("视频保存到云端失败！")
                        }
                    })
        }
    }

    private fun uploadVideo() {
        // When the connectivity check fails, a toast is shown and nothing is uploaded or called
        // back.
        if (!isNetworkConnected()) {
            Toast.makeText(cordova.activity, "网络连接异常！", Toast.LENGTH_SHORT).show()
            return
        }
        upload()
    }

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            toast("媒体资源组件未被开启")
            // Returning true here marks the action handled even though no context was stored.
            return true
        }
        this.mCallbackContext = callbackContext
        // The test is true whenever action is a suffix of "chooseVideo", so "chooseVideo", "Video"
        // and "o" all open the sheet.
        return if ("chooseVideo".endsWith(action)) {
            cordova.activity.runOnUiThread { chooseVideo() }
            true
        } else {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5) {
                val uri = intent?.data
                if (uri != null) {
                    file = FileUtils.getFileFromUri(cordova.activity, uri)
                    // Integer division floors the size: 15,999,999 bytes gives 15 and passes,
                    // while 16,777,216 bytes gives 16 and is rejected.
                    val data = FileUtils.getFileLength(file) / 1024L / 1024L
                    if (data > 15.0) {
                        Toast.makeText(cordova.activity, "文件大小大于15M,不能进行上传", Toast.LENGTH_SHORT).show()
                        // A rejected video only shows a toast, and the page gets no callback.
                        return
                    }
                }
                // If the result had no Uri, upload works on whatever file was stored before.
                uploadVideo()
            } else if (requestCode == 3) {
                val uri = intent?.data
                if (uri != null) {
                    // Recorded videos skip the 15 MB check and rely on the limits set in
                    // intentVideo.
                    file = FileUtils.getFileFromUri(cordova.activity, uri)
                }
                uploadVideo()
            }

        } else {
            // 点击取消时回调前端
            val result = JSONObject()
            try {
                result.put("result", "cancel")
                result.put("message", "用户已取消")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            // Any non-OK result, for either request code, is sent as
            // {"result":"cancel","message":...} through success.
            mCallbackContext.success(result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
    }

    companion object {
        /** The camera permission's answer (the permission request's callback). */
        @JvmStatic
        fun handleCameraPermission(plugin: VideoPlugin, grant: Boolean): Any {
            // Forwards to the private onCameraPermissionResult, so a grant starts recording; Unit
            // is returned as Any.
            plugin.onCameraPermissionResult(grant)
            return Unit
        }
    }
}
