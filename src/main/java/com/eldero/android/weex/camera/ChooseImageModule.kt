/*
 * Bridges a Weex page to the camera, the multi-image picker and the video recorder. Each entry
 * point stores its callback in mCallback and starts an activity for a result. onActivityResult
 * matches the request code, converts the outcome and answers the stored callback. Photos go
 * through a temp file held in mTmpFile, album picks arrive as paths from the picker, and videos as
 * a content URI. Only one request is tracked at a time, because each call overwrites mCallback.
 */
package com.eldero.android.weex.camera

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Base64
import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.BitmapUtils
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.jim.utils.IntentUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.weex.WeexCallback
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule
import java.io.ByteArrayOutputStream
import java.io.File
import org.json.JSONObject

/**
 * The "DHPhotos" module, the Weex side of the JS-SDK's image plugin: take a photo, pick images
 * from the album, or record a video. Images come back as Base64 JPEG (scaled to at most 480x800,
 * quality 40), a video as its file path.
 */
class ChooseImageModule : WXModule() {

    /**
     * Resolved once when the module is created; when it is null, both camera entry points fail at
     * once with the permission message.
     */
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    /**
     * Shared by all three flows, so onActivityResult answers whichever call came last.
     */
    private var mCallback: JSCallback? = null
    /**
     * Set just before the camera starts, so the camera result can find the file the photo was
     * written to.
     */
    private var mTmpFile: File? = null

    @JSMethod
    fun takePhotos(options: String?, callback: JSCallback?) {
        val activity = activityOrFail(callback) ?: return
        // Stored before the permission prompt, so the later activity result reaches this call's
        // callback.
        mCallback = callback
        val permission = permissionService ?: return WeexCallback.error(callback, "未开启相机权限")
        // The lambda passes NO_CALLBACK when the page gave none, because the handler requires a
        // non-null callback.
        permission.requestPermissionsSync(
            activity,
            arrayOf(Manifest.permission.CAMERA),
            "相机权限使用说明",
            "用于发起视频通话、拍摄照片/视频、使用扫一扫。",
            { granted -> handleTakePhotosPermission(this, activity, callback ?: NO_CALLBACK, granted) },
            false
        )
    }

    @JSMethod
    fun chooseImage(options: String?, callback: JSCallback?) {
        val activity = activityOrFail(callback) ?: return
        mCallback = callback
        // An absent or unparsable maxCount becomes 9. A zero or negative value is also replaced by
        // 9 below, so {"maxCount":0} still allows 9 picks.
        val maxCount = try {
            JSONObject(options ?: "{}").optInt("maxCount", 9)
        } catch (e: Exception) {
            9
        }
        val intent = Intent(activity, MultiImageSelectorActivity::class.java)
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, if (maxCount > 0) maxCount else 9)
        activity.startActivityForResult(intent, REQUEST_ALBUM)
    }

    @JSMethod
    fun takeVideos(options: String?, callback: JSCallback?) {
        val activity = activityOrFail(callback) ?: return
        mCallback = callback
        val permission = permissionService ?: return WeexCallback.error(callback, "未开启相机权限")
        permission.requestPermissionSync(
            activity,
            Manifest.permission.CAMERA,
            "相机权限使用说明",
            "用于发起视频通话、拍摄照片/视频、使用扫一扫。",
            { granted -> handleTakeVideosPermission(this, activity, callback ?: NO_CALLBACK, granted) },
            false
        )
    }

    /**
     * Every entry point needs an Activity to start another for a result; any other context answers
     * with an error and yields null.
     */
    private fun activityOrFail(callback: JSCallback?): Activity? =
        (mWXSDKInstance.context as? Activity) ?: run {
            WeexCallback.error(callback, "Context is none")
            null
        }

    private fun startCamera(activity: Activity) {
        // A failure creating the temp file is turned into null, so it gets the same image-missing
        // answer as a null file.
        val file = try {
            FileUtils.createTmpFile(activity)
        } catch (e: Exception) {
            null
        }
        if (file == null) {
            WeexCallback.error(mCallback, "图片不存在")
            return
        }
        mTmpFile = file
        try {
            // The photo is later read from mTmpFile, not from the returned intent's data.
            activity.startActivityForResult(IntentUtils.getCameraIntent(file), REQUEST_CAMERA)
        } catch (e: ActivityNotFoundException) {
            // With no camera app the page is answered here, and no activity result will follow.
            WeexCallback.error(mCallback, "无法打开相机")
        }
    }

    private fun startVideo(activity: Activity) {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Quality 1 asks the recorder for high quality, and the duration limit is in seconds, so
        // recording stops at 15 s.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15)
        activity.startActivityForResult(intent, REQUEST_VIDEO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes are ignored, so this module answers only for activities
        // it started.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_VIDEO) return
        val callback = mCallback ?: return
        // Any result other than RESULT_OK, including backing out, is reported as a cancel.
        if (resultCode != Activity.RESULT_OK) {
            WeexCallback.error(callback, "用户已取消")
            return
        }
        when (requestCode) {
            REQUEST_CAMERA -> {
                val path = mTmpFile?.absolutePath
                if (path == null) {
                    WeexCallback.error(callback, "图片不存在")
                } else {
                    // A photo that fails to decode or compress yields an empty list rather than an
                    // error.
                    WeexCallback.success(callback, listOfNotNull(toBase64(path)), "")
                }
            }
            REQUEST_ALBUM -> {
                val paths = data?.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT) ?: arrayListOf()
                // A missing result list gives success with an empty list, and unreadable images
                // are dropped: three picks with one failure return two strings.
                WeexCallback.success(callback, paths.mapNotNull { toBase64(it) }, "")
            }
            REQUEST_VIDEO -> {
                val uri = data?.data
                if (uri == null) {
                    WeexCallback.error(callback, "录制失败")
                } else {
                    // The content URI is resolved to a file through FileUtils, and its absolute
                    // path is what the page receives.
                    WeexCallback.success(callback, FileUtils.getFileFromUri(mWXSDKInstance.context, uri).absolutePath, "")
                }
            }
        }
    }

    /**
     * Decodes the file through BitmapUtils bounded to 480x800, re-encodes it as JPEG at quality 40
     * and Base64-encodes the bytes. DEFAULT inserts line breaks in the output. A null bitmap or
     * any exception gives null, which lets callers drop the image.
     */
    private fun toBase64(path: String): String? = try {
        val bitmap = BitmapUtils.getBitmap(path, 480, 800)
        bitmap?.let {
            val out = ByteArrayOutputStream()
            it.compress(Bitmap.CompressFormat.JPEG, 40, out)
            Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)
        }
    } catch (e: Exception) {
        null
    }

    companion object {
        /**
         * Distinct request codes let onActivityResult tell the three flows apart and skip
         * everything else.
         */
        private const val REQUEST_ALBUM = 0x5101
        private const val REQUEST_CAMERA = 0x5102
        private const val REQUEST_VIDEO = 0x5103

        /**
         * Used when the page passed no callback: it discards whatever it is sent, so the handlers
         * need no null checks.
         */
        private val NO_CALLBACK = object : JSCallback {
            override fun invoke(data: Any?) {}
            override fun invokeAndKeepAlive(data: Any?) {}
        }

        /** The camera permission's answer for a photo: the camera, or the failure. */
        @JvmStatic
        fun handleTakePhotosPermission(module: ChooseImageModule, activity: Activity, callback: JSCallback, granted: Boolean): Any {
            // A refusal answers the callback captured when the request was made, whereas
            // startCamera's own failures answer mCallback. The two differ only if another call
            // arrived in between.
            if (granted) module.startCamera(activity) else WeexCallback.error(callback, "未开启相机权限")
            return Unit
        }

        /** The camera permission's answer for a video: the recorder, or the failure. */
        @JvmStatic
        fun handleTakeVideosPermission(module: ChooseImageModule, activity: Activity, callback: JSCallback, granted: Boolean): Any {
            if (granted) module.startVideo(activity) else WeexCallback.error(callback, "未开启相机权限")
            return Unit
        }
    }
}
