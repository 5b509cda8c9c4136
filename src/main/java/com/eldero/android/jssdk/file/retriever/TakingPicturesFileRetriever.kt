/*
 * Takes one photo with the camera app, recompresses it as JPEG in place and reports it as a single
 * File. retrieveFile stores the callback and asks for camera and storage permissions. If they are
 * granted, intentCamera creates a temp file, builds a camera intent for it and launches that
 * intent with request code 2. onActivityResult reads the output Uri back from the saved intent,
 * resolves it to a file and rewrites that file at lower JPEG quality.
 */
package com.eldero.android.jssdk.file.retriever

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.BitmapUtils
import com.eldero.android.app.jim.utils.IntentUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.R
import com.eldero.android.jssdk.camera.ChooseImagePlugin
import com.eldero.android.jssdk.file.util.ChooseFileInterface
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.choose_image.utils.FileUtils

import org.apache.cordova.CordovaPlugin

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class TakingPicturesFileRetriever(activity: Activity, private val plugin: CordovaPlugin) : BaseFileRetriever(activity) {

    /**
     * Kept so onActivityResult can read the EXTRA_OUTPUT Uri that was passed to the camera.
     */
    private var mCameraIntent: Intent? = null
    private lateinit var chooseFileInterface: ChooseFileInterface
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    companion object {
        // A companion property, so one value is shared by every instance of this class.
        private var mTmpFile: File? = null
    }

    /**
     * 拍照
     */
    private fun intentCamera() {
        try {
            // On IOException the assignment is skipped, and the check below sees whatever value
            // mTmpFile already held.
            mTmpFile = FileUtils.createTmpFile(plugin.cordova.activity)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (mTmpFile != null && mTmpFile!!.exists()) {
            mCameraIntent = IntentUtils.getCameraIntent(mTmpFile)
            try {
                plugin.cordova.startActivityForResult(plugin, mCameraIntent, 2)
            } catch (e: ActivityNotFoundException) {
                // Reached when no activity can handle the camera intent.
                chooseFileInterface.fail("无法打开相机")
            }
        } else {
            // This path only shows a toast and sends no callback.
            toast(R.string.mis_error_image_not_exist)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the request code selects this branch. resultCode is not read, so the outcome
        // depends on resolving and decoding the output file.
        if (requestCode == 2) {
            val contentUri = mCameraIntent!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
            // A Uri that resolves to no file is reported as cancel.
            mTmpFile = com.eldero.android.app.jim.utils.FileUtils.getFileFromUri(activity, contentUri)
            if (mTmpFile != null) {
                val pathes: ArrayList<File> = ArrayList()
                try {
                    // A null decode throws here, and the catch below reports it as an image error.
                    val bitmap = BitmapUtils.getBitmap(mTmpFile!!.absolutePath, 480, 800)!!
                    // Opening this stream truncates the photo, which is why the bitmap is decoded
                    // first. The JPEG then replaces the photo in place.
                    val before_fileOutStream = FileOutputStream(mTmpFile)
                    val before_byteArrayOutStream = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, before_fileOutStream)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, before_byteArrayOutStream)
                    // Size is measured on this class's mTmpFile.
                    if (com.eldero.android.app.jim.utils.FileUtils.getFileLength(mTmpFile) / 1024 > 500) {
                        // The quality-30 pass rewrites the file from the start.
                        before_fileOutStream.close()
                        FileOutputStream(mTmpFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 30, it) }
                        before_byteArrayOutStream.reset()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, before_byteArrayOutStream)
                    }
                    pathes.add(mTmpFile!!)
                    chooseFileInterface.success(pathes)
                } catch (e: Exception) {
                    e.printStackTrace()
                    chooseFileInterface.fail("获取图片错误")
                }
            } else {
                chooseFileInterface.fail("已取消")
            }
        } else {
            // Any other request code that reaches this retriever reports cancel.
            chooseFileInterface.fail("已取消")
        }
    }

    /**
     * 拍照
     */
    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        this.chooseFileInterface = chooseFileInterface
        permissionService?.let {
            // Both permissions are requested together, and a refusal fails with a message that
            // names both. Without a PermissionSpi, nothing happens.
            it.requestPermissionsSync(activity, arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    "相机及存储权限使用说明", "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n存储权限用于发送或保存照片、视频、文件、语音和日志。", { isAllow ->
                if (isAllow) {
                    intentCamera()
                } else {
                    chooseFileInterface.fail("未开启相机和存储权限")
                }
            }, false)
        }
    }

}
