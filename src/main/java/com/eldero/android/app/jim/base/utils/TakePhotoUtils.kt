/*
 * Activity extensions that ask for camera or storage permissions through a lazily looked-up
 * PermissionSpi service, then open the camera, an image gallery or a video chooser for a result.
 * Camera flows first make a place for the photo to be saved: on Q and later a media Uri, earlier a
 * temp file shared through FileProvider. That Uri and its File go into the module-level mTmpUri
 * and mTmpFile, so the result handler can read the latest capture afterwards. Request codes are 2
 * for camera, 909 for gallery and 5 for video.
 */
package com.eldero.android.app.jim.base.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.jim.utils.buildMinVersionQ
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.tiptools.toast.toast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.CameraFileUtils
import com.luck.picture.lib.tools.PictureFileUtils

import java.io.File
import java.io.IOException

/**
 * Replaced by each camera launch, so it only ever points at the most recent capture; only this
 * file can assign it.
 */
var mTmpFile: File? = null // 当前拍照后的资源File
    private set
private var mTmpUri: Uri? = null

/**
 * When no PermissionSpi is registered this is null, the safe calls below yield null, and nothing
 * is launched.
 */
private val permissionService by lazy { service(PermissionSpi::class) }

/**
 * 对外调用选择图库无编辑页
 */
@SuppressLint("MissingPermission")
suspend fun Activity.choosePhoto() {
    // One image, no crop step.
    choosePhoto(1, false)
}

/**
 * 选择图库
 *
 * @param numb 最多选取多少照片
 * @param needEdit 是否需要编辑
 */
@SuppressLint("MissingPermission")
suspend fun Activity.choosePhoto( numb:Int, needEdit:Boolean ) {
    val granted = permissionService?.requestPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "存储权限使用说明",
            "存储权限用于发送或保存照片、视频、文件、语音和日志。"
    )
    // granted is Boolean?, so both a refusal and a missing service (null) skip the picker.
    if (granted==true) {
        intentSelectImg(numb, needEdit)
    }
}

/**
 * 申请存储权限后选择视频
 */
@SuppressLint("MissingPermission")
suspend fun Activity.chooseVideos() {
    val granted = permissionService?.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            "存储权限使用说明",
            "存储权限用于发送或保存照片、视频、文件、语音和日志。"
    )
    if (granted==true) {
        intentVideo()
    }
}

/**
 * 获取拍照的intent
 *
 * @param uri 拍照回调保存的URI
 */
private fun getCameraIntent(uri: Uri?): Intent {
    val pickIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    // With no camera app the toast shows but the intent is still returned; starting it then throws
    // ActivityNotFoundException, which intentCamera catches.
    if (pickIntent.resolveActivity(UtilsConfig.app.packageManager) != null) {
        // A null uri leaves the camera with no output location, so the capture is not written to
        // the temp file.
        if (uri != null) {
            pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }
    } else {
        "没有系统相机".toast()
    }
    return pickIntent
}

/**
 * 拍照intent
 */
private fun Activity.intentCamera() {
    var uri: Uri? = null
    try {
        // On Q and later the capture goes to a media Uri; the File is taken from that Uri's path,
        // and both are set only when the Uri is non-null.
        if (buildMinVersionQ()) {
            uri = CameraFileUtils.createImageUri(this, "", "image/jpeg")
            uri?.let {
                mTmpUri = uri
                mTmpFile = File(PictureFileUtils.getPath(this, uri))
            }
        } else {
            mTmpFile = FileUtils.createTmpFile(this)
            uri = parUri(this, mTmpFile!!)
            mTmpUri = uri
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    try {
        // Code 2 must match what the result handler checks; takePhotoForCordova hands back the
        // same code.
        startActivityForResult(getCameraIntent(uri), 2)
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}

/**
 * 选择图片的intent
 */
private fun Activity.intentSelectImg( numb:Int, needEdit:Boolean ) {
    // 打开图库选择图片
    PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(if(numb==1) 1 else 2)  // 1 为单选，否则多选
            .isSingleDirectReturn(true)
            .isPreviewImage(true)
            .isEnableCrop(needEdit)
            .withAspectRatio(1, 1)
            .isCompress(true)
            .isGif(true)
            .compressQuality(50)
            .freeStyleCropMode(2)
            .showCropFrame(true)
            .showCropGrid(false)
            .forResult(909)
}

/**
 * 选择视频
 */
private fun Activity.intentVideo() {
    val intent = Intent(Intent.ACTION_GET_CONTENT)
    intent.type = "video/*"
    // Code 5 marks the video result.
    startActivityForResult(Intent.createChooser(intent, "选择视频"), 5)
}

/**
 * Get a uri for the file.
 */
private fun parUri(context: Context, imageFile: File): Uri {
    // Must equal a provider authority declared for the app, e.g. package com.x gives
    // "com.x.luckProvider".
    val authority = context.packageName + ".luckProvider"
    return if (Build.VERSION.SDK_INT > 23) {
        FileProvider.getUriForFile(context, authority, imageFile)
    } else {
        Uri.fromFile(imageFile)
    }
}


/**
 * 外部调用拍照
 */
@SuppressLint("MissingPermission")
suspend fun Activity.takePhoto() {
    // All three permissions are asked for in one request; the camera opens only if the result is
    // true.
    val granted = permissionService?.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            "相机及存储权限使用说明",
            "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n存储权限用于发送或保存照片、视频、文件、语音和日志。"
    )
    if (granted==true) {
        intentCamera()
    }
}

/**
 * 对外调用拍照  cordova 的使用
 */
@SuppressLint("MissingPermission")
suspend fun Activity.takePhotoForCordova(): Pair<Intent?, Int> {
    val granted = permissionService?.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            "相机及存储权限使用说明",
            "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n存储权限用于发送或保存照片、视频、文件、语音和日志。"
    )
    if (granted==true) {
        var uri: Uri? = null
        try {
            // Same destination setup as intentCamera, so mTmpUri and mTmpFile are set here too
            // before the caller starts the intent.
            if (buildMinVersionQ()) {
                uri = CameraFileUtils.createImageUri(this, "", "image/jpeg")
                uri?.let {
                    mTmpUri = uri
                    mTmpFile = File(PictureFileUtils.getPath(this, uri))
                }
            } else {
                mTmpFile = FileUtils.createTmpFile(this)
                uri = parUri(this, mTmpFile!!)
                mTmpUri = uri
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val  cameraIntent =  getCameraIntent(uri)
        // The caller starts this intent with code 2; it is returned even if no camera app
        // resolved.
        return Pair(cameraIntent, 2)
    }

    // A (null, 0) result means permission was not granted or no permission service exists.
    return Pair(null, 0)
}
