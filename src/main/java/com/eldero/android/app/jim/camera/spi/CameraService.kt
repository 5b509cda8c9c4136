/*
 * Provides the camera service and registers it through the ServiceAnno annotation. Video
 * compression is handed to a File extension. Taking videos first asks the permission service for
 * camera, microphone and storage access, and CameraActivity opens only when that request returns
 * true.
 */
package com.eldero.android.app.jim.camera.spi

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent

import com.eldero.android.app.jim.base.spi.CameraSpi
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.camera.CameraActivity
import com.eldero.android.app.jim.camera.util.compressVideo
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service

import java.io.File
import videocompress.VideoCompressListener

@ServiceAnno(CameraSpi::class)
class CameraService: CameraSpi {

    /**
     * Resolved lazily on first use; if this is null, the request yields null and no camera is
     * launched.
     */
    private val permissionService by lazy {
        PermissionSpi::class.service()
    }

    override fun compressVideo(context: Context, videoFile: File, listener: VideoCompressListener) {
        videoFile.compressVideo(context, listener)
    }


    override suspend fun takeVideos(activity: Activity) {
        val startUp = permissionService?.requestPermissions(
            context = activity,
            permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE),
            tipTitle = "相机、麦克风及存储权限使用说明",
            tipContent = "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n麦克风权限用于发起语音通话、发送语音消息、拍摄视频；\n存储权限用于发送或保存照片、视频、文件、语音和日志。"
        )
        if (startUp == true){
            val intent = Intent(activity, CameraActivity::class.java)
            // The result comes back to the calling activity's onActivityResult with request code
            // 3.
            activity.startActivityForResult(
                intent,
                3
            )
        }
    }


}
