/*
 * Downloads files and images for JavaScript callers and saves base64 images into a Download folder
 * named after the app package on external storage. execute reads the URL, or the base64 data, from
 * the first argument. Plain files download at once, while the image actions copy the URL, action
 * and callback into a MyThread that runs downloadImage on the main looper. Image results are
 * written as JPEG files named by the current time and then sent to the media scanner through
 * saveToAlbum. Each action answers its callback once, with a path or a message.
 */
package com.eldero.android.jssdk.download

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.jim.utils.buildMinVersionK
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.platform.tiptools.toast.toast
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件下载、图片下载及保存类插件
 */
class DownloadPlugin : CordovaPlugin() {
    /**
     * Holds the last callback seen by execute; MyThread copies it when built, so a later call that
     * replaces it does not redirect an image request already posted.
     */
    protected lateinit var mCallbackContext: CallbackContext
    private var mAction: String? = null
    private var mHandler: Handler? = null
    /**
     * Set just before a MyThread is built; it is lateinit, so reading it before any image action
     * has run would throw.
     */
    private lateinit var mUrl: String

    private val permissionService = ServiceManager.get(PermissionSpi::class)

    /**
     * base64转bitmap
     */
    private fun base64ToBitmap(base64String: String): Bitmap? {
        val bitmapArray = Base64.decode(base64String, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
    }

    /**
     * 通用文件下载
     */
    private fun downloadFiles(url: String, callbackContext: CallbackContext) {
        //创建下载路径
        val dir = Environment.getExternalStorageDirectory().path + "/Download/" + UtilsConfig.app.packageName + "/"
        // Keeps the text after the last slash and drops any query, e.g. ".../files/report.pdf?v=2"
        // gives "report.pdf". With no slash, lastIndexOf yields -1, so the substring starts at 0
        // and the whole string is kept.
        val fileName = url.substring(url.lastIndexOf("/") + 1).run {
            if (contains("?")) substring(0, indexOf("?")) else this
        }
        HttpUtils.downLoad(url).setDirName(dir).setFileName(fileName)
            .execute(object : RequestCallBack<File>() {
                override fun onFail(code: Int, message: String) {
                    callbackContext.error(message)
                }

                override fun onSuccess(file: File) {
                    callbackContext.success(file.path)
                }
            })
    }

    /**
     * 下载/保存图片
     */
    @SuppressLint("CheckResult")
    private fun downloadImage(url: String, action: String?, callbackContext: CallbackContext) {
        val df = SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.CHINA)
        val dir = Environment.getExternalStorageDirectory().path + "/Download/" + UtilsConfig.app.packageName + "/"
        // The name has one-second resolution, so two saves in the same second share a name; for
        // saveImage, saveBitmapFile deletes the existing file first, so the later save replaces
        // it.
        val savedFileName = df.format(Date()) + ".jpg"
        when (action) {
            "downloadImage" -> {   // 网络图片下载到本地
                HttpUtils.downLoad(url).setDirName(dir).setFileName(savedFileName)
                    .execute(object : RequestCallBack<File>() {
                        override fun onFail(code: Int, message: String) {
                            callbackContext.error(message)
                        }

                        override fun onSuccess(file: File) {
                            callbackContext.success(file.path)
                            // The callback gets the path before the scan is requested, and
                            // saveToAlbum only logs its failures, so the answer cannot change
                            // after this point.
                            saveToAlbum(file)
                        }
                    })
            }
            "saveImage" -> {   //保存base64格式的图片
                // 检查权限
                permissionService?.let { service ->
                    service.requestPermissionSync(cordova.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限使用说明", "用于发送或保存照片、视频、文件、语音和日志。", { granted ->
                        if (granted) {
                            // For saveImage, url holds base64 image data rather than an address;
                            // data that BitmapFactory cannot turn into an image gives null and
                            // falls through to the failure message.
                            val bitmap = base64ToBitmap(url)
                            bitmap?.let {
                                // 保存到本地
                                if (saveBitmapFile(it, dir + savedFileName)) {
                                    callbackContext.success("保存图片成功：$dir$savedFileName")
                                    return@requestPermissionSync
                                }
                            }
                            // Failure is reported through success with a message, as is a refused
                            // permission, so callers must read the text rather than rely on the
                            // error callback.
                            callbackContext.success("保存图片失败")
                        } else {
                            callbackContext.success("未开启存储权限")
                        }
                    }, false)
                } ?: run {
                    // Without a permission service the same text as a refusal is answered and
                    // nothing is written.
                    callbackContext.success("未开启存储权限")
                }
            }
        }

    }

    /**
     * 保存bitmap到本地
     */
    private fun saveBitmapFile(bitmap: Bitmap, filePath: String): Boolean {
        val file = File(filePath)
        // Deleting first makes an existing file at this path be replaced rather than kept.
        if (file.exists()) {
            file.delete()
        }
        file.parentFile?.mkdirs()
        try {
            val bos = BufferedOutputStream(FileOutputStream(file))
            // Quality 100 is the highest JPEG setting; the stream is flushed and closed before the
            // scan so the scanner sees the complete file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
            saveToAlbum(file)
            return true
        } catch (e: IOException) {
            // An IOException from opening or writing the file leads to false, which downloadImage
            // turns into the failure message.
            e.printStackTrace()
        }
        return false
    }

    /**
     * 保存到相册
     */
    private fun saveToAlbum(file: File) {
        try {
            // When buildMinVersionK() is true, only this file is scanned; otherwise a
            // media-mounted broadcast for the whole external storage root is sent.
            if (buildMinVersionK()) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(file)
                UtilsConfig.app.sendBroadcast(intent)
            } else {
                UtilsConfig.app.sendBroadcast(Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())))
            }
        } catch (e: Exception) {
            // A failed broadcast is only logged; the file already written stays in place.
            e.printStackTrace()
        }
    }

    @Throws(JSONException::class)
    override fun execute(action: String, array: JSONArray, callbackContext: CallbackContext): Boolean {
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            toast("媒体资源组件未被开启")
            // After the toast, false is returned, so Cordova treats the action as not handled.
            return false
        }
        mCallbackContext = callbackContext
        mAction = action
        // getString throws JSONException when there is no first argument, and that exception
        // leaves execute, as its @Throws declares.
        val url = array.getString(0)
        when (action) {
            "downloadFiles" -> {
                downloadFiles(url, callbackContext)
                return true
            }
            "downloadImage", "saveImage" -> {
                mUrl = url
                // Posting to the main looper makes downloadImage, and the permission request
                // inside it, start on the UI thread.
                mHandler = Handler(Looper.getMainLooper())
                mHandler?.post(MyThread())
                return true
            }
        }
        return false
    }

    inner class MyThread : Runnable {
        /**
         * These fields are copied when the runnable is built, so each posted runnable keeps its
         * own URL, action and callback.
         */
        private val url = mUrl
        private val action = mAction
        private val callback = mCallbackContext

        override fun run() {
            downloadImage(url, action, callback)
        }
    }
}
