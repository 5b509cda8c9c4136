/*
 * Opens an image picker once storage write permission has been granted, using a permission service
 * looked up from ServiceManager. The public choosePhoto overloads take a Fragment or an Activity.
 * The short forms default to single selection with cropping on. The full forms request permission
 * and call intentSelectImg only when the callback reports success. The Fragment variant resolves
 * its host activity and forwards to the Activity variant, which builds the PictureSelector gallery
 * request; the picked result comes back to that activity with request code 909.
 */
package com.eldero.android.chat.utils

import android.Manifest
import android.app.Activity
import androidx.fragment.app.Fragment
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.base.utils.GlideEngine
import com.eldero.android.app.router.impl.service.ServiceManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

object TakePhotoUtils {

    /**
     * Nullable: if ServiceManager has no PermissionSpi, the safe calls below skip everything, and
     * every choosePhoto call does nothing with no feedback.
     */
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    /**
     * 选择图片
     */
    private fun intentSelectImg(activity: Activity, mode: Int, isOpenCamera: Boolean) {
        // A mode of 1 gives single selection, and any other value gives multiple. isOpenCamera
        // only switches cropping here, and crops use a fixed 1:1 ratio.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(if (mode == 1) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
            .isSingleDirectReturn(true)
            .isPreviewImage(true)
            .isEnableCrop(isOpenCamera)
            .withAspectRatio(1, 1)
            .isCompress(true)
            .isGif(true)
            .compressQuality(50)
            .freeStyleCropMode(2)
            .showCropFrame(true)
            .showCropGrid(false)
            .forResult(909)
    }

/*    =========================================================================================收集重载=================================================================================*/

    /**
     * 选择图片
     */
    fun choosePhoto(fragment: Fragment) {
        // Defaults to mode 1 (single image) with cropping enabled.
        choosePhoto(fragment, 1, true)
    }

    /**
     * 选择图片
     */
    fun choosePhoto(activity: Activity) {
        choosePhoto(activity, 1, true)
    }

    /**
     * 选择图片
     * @param mode 一张/多张
     * @param isOpenCamera 是否启用裁剪
     */
    private fun intentSelectImg(fragment: Fragment, mode: Int, isOpenCamera: Boolean) {
        // requireActivity throws if the fragment is no longer attached when the permission
        // callback fires.
        intentSelectImg(fragment.requireActivity(), mode, isOpenCamera)
    }

    /**
     * 选择图片
     */
    fun choosePhoto(fragment: Fragment, mode: Int, isOpenCamera: Boolean) {
        permissionService?.requestPermissionsSync(
            fragment.requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            "存储权限使用说明",
            "存储权限用于发送或保存照片、视频、文件、语音和日志。",
            {
                // A denied permission ends the flow silently, and the picker never opens.
                if (it) {
                    intentSelectImg(fragment, mode, isOpenCamera)
                }
            },
            true
        )
    }

    /**
     * 选择图片
     */
    fun choosePhoto(activity: Activity, mode: Int, isOpenCamera: Boolean) {
        permissionService?.requestPermissionsSync(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            "存储权限使用说明",
            "存储权限用于发送或保存照片、视频、文件、语音和日志。",
            {
                if (it) {
                    intentSelectImg(activity, mode, isOpenCamera)
                }
            },
            true
        )
    }

}
