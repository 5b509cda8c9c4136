/*
 * Lets the user pick up to maxSelectNum gallery images, recompresses each one as JPEG into the
 * JSSDK upload folder and reports the new files. retrieveFile stores the callback and asks for
 * storage permission. If permission is granted, intentSelectImg opens MultiImageSelectorActivity
 * with request code 1. onActivityResult then handles the returned path list, but only if the host
 * forwards it.
 */
package com.eldero.android.jssdk.file.retriever

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.BitmapUtils
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.jssdk.file.util.ChooseFileInterface
import com.eldero.android.widget.audioRecoder.AudioTimeUtils
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity

import org.apache.cordova.CordovaPlugin

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class ChooseImageFileRetriever(activity: Activity, private val plugin: CordovaPlugin, private val maxSelectNum: Int = 9) : BaseFileRetriever(activity) {

    /**
     * Set by retrieveFile; if onActivityResult reads it before that, it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var chooseFileInterface: ChooseFileInterface
    /**
     * When no PermissionSpi is registered, retrieveFile starts nothing and never calls back.
     */
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    /**
     * 从图库选择图片
     */
    private fun intentSelectImg() {
        val intent = Intent(activity, MultiImageSelectorActivity::class.java)
        // 选择图片最大数。参数：int
        intent.putExtra("max_select_count", maxSelectNum)
        plugin.cordova.startActivityForResult(plugin, intent, 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode != 1) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            // A null intent or a missing select_result list reports that no image was obtained.
            intent?.getStringArrayListExtra("select_result")?.let {
                val pathes1: ArrayList<File> = ArrayList()
                for (str in it) {
                    try {
                        val fileInPath = File(str)
                        // A null bitmap throws here and lands in the catch below, the same as any
                        // copy or write error.
                        val bitmap = BitmapUtils.getBitmap(str, 480, 800)!!
                        // The name is the upload folder, then a timestamp, then the source
                        // extension. For photo.png the substring after the last dot is png. For a
                        // name with no dot, lastIndexOf gives -1, so the whole name becomes the
                        // extension.
                        val pathName = JssdkConfig.JSSDK_UPLOADFOLDER + AudioTimeUtils.getTimestamp() + "." + fileInPath.name.substring(fileInPath.name.lastIndexOf(".") + 1)
                        // The copied bytes are then replaced by the recompressed JPEG. When the
                        // copy fails, the image is skipped without any callback.
                        if (FileUtils.copyFile(fileInPath.absolutePath, pathName)) {
                            val compressedFile = File(pathName)
                            val before_fileOutStream = FileOutputStream(compressedFile)
                            val before_byteArrayOutStream = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, before_fileOutStream)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, before_byteArrayOutStream)
                            // If the first pass exceeds 500 KB, the file is rewritten with a
                            // quality-30 pass in place of the earlier bytes.
                            if (FileUtils.getFileLength(compressedFile) / 1024 > 500) {
                                before_fileOutStream.close()
                                FileOutputStream(compressedFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 30, it) }
                                before_byteArrayOutStream.reset()
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 30, before_byteArrayOutStream)
                            }
                            pathes1.add(compressedFile)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The loop continues after a failure, so the caller can get fail for one
                        // image and still get success for the rest.
                        chooseFileInterface.fail("图片解析异常")
                    }
                }
                // Success is sent even when the list is empty, for example when every copy failed.
                chooseFileInterface.success(pathes1)
            } ?: run {
                chooseFileInterface.fail("未获取到图片")
            }
        } else {
            chooseFileInterface.fail("已取消")
        }
    }

    /**
     * 获取图片
     */
    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        this.chooseFileInterface = chooseFileInterface
        permissionService?.let {
            it.requestPermissionSync(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限使用说明", "用于发送或保存照片、视频、文件、语音和日志。", { isAllow ->
                if (isAllow) {
                    intentSelectImg()
                } else {
                    chooseFileInterface.fail("未开启存储权限")
                }
            }, false)

        }
    }

}
