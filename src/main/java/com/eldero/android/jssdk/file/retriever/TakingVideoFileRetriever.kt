/*
 * Captures a video through a camera activity and returns it as a File through a
 * ChooseFileInterface callback. retrieveFile stores the callback and asks for CAMERA permission.
 * On grant, intentVideo launches ACTION_VIDEO_CAPTURE through the Cordova plugin with request code
 * 3. The outcome later arrives in onActivityResult, which matches that same code and converts the
 * returned URI to a file before reporting success or failure.
 */
package com.eldero.android.jssdk.file.retriever

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.jssdk.file.util.ChooseFileInterface

import java.io.File

import org.apache.cordova.CordovaPlugin

class TakingVideoFileRetriever(activity: Activity,
                               private val plugin: CordovaPlugin,
                               //单位秒
                               private val minTime: Int = 3,
                               private val maxTime: Int = 15): BaseFileRetriever(activity) {

    private val permissionService = ServiceManager[PermissionSpi::class]

    private lateinit var chooseFileInterface: ChooseFileInterface

    private fun intentVideo() {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        //设置视频的质量 低质量0 or 高质量1
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        //单位：字节 设置视频最大大小
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011)
        //单位：秒 设置视频最大录制时间
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxTime)
        // Request code 3 must match the check in onActivityResult, or the result is ignored.
        plugin.cordova.startActivityForResult(plugin, intent, 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results for other request codes get only the base class handling.
        if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    val files = ArrayList<File>()
                    // The captured video arrives as the result intent's data URI; a missing intent
                    // or URI counts as a failed recording.
                    val uri = intent.data
                    if (uri != null) {
                        val file = FileUtils.getFileFromUri(activity, uri)
                        files.add(file)
                        chooseFileInterface.success(files)
                    } else {
                        chooseFileInterface.fail("视频录制失败")
                    }
                } else {
                    chooseFileInterface.fail("视频录制失败")
                }
            } else {
                // Any result code other than OK, such as the user backing out, is reported as
                // cancelled.
                chooseFileInterface.fail("已取消")
            }
        }
    }

    override fun retrieveFile(chooseFileInterface: ChooseFileInterface) {
        this.chooseFileInterface = chooseFileInterface
        // With no permission service this returns without calling either callback method.
        if (permissionService == null) return
        permissionService.requestPermissionSync(activity,
            Manifest.permission.CAMERA,
            "相机权限使用说明",
            "用于发起视频通话、拍摄照片/视频、使用扫一扫。",
            { granted: Boolean ->
                if (granted) {
                    intentVideo()
                } else {
                    chooseFileInterface.fail("未开启相机权限")
                }
            }, false)
    }

}
