/*
 * Lets a Cordova page choose album images, take a photo or record a short video, and answers
 * either with Base64 JPEGs or with the paths the server returns after an upload. execute stores
 * the callback, reads the size limit, result mode and image count, and then, on the UI thread,
 * shows a bottom sheet or opens the camera. Each choice first asks for a permission through
 * PermissionSpi. A grant starts an activity with request code 1 (album), 2 (photo) or 3 (video).
 * onActivityResult recompresses the images into files in JSSDK_UPLOADFOLDER and collects them in
 * filelist. It then answers at once, or uploads filelist when resType is "0" or when a video was
 * recorded. mCallbackContext, filelist and the static mTmpFile carry state from the launch to the
 * result, and each new execute replaces the stored callback.
 */
package com.eldero.android.jssdk.camera

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Base64

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.utils.BitmapUtils
import com.eldero.android.app.jim.utils.EncryptUtils
import com.eldero.android.app.jim.utils.IntentUtils
import com.eldero.android.app.jim.utils.isNetworkConnected
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.http.HttpUtils
import com.eldero.android.jssdk.JssdkConfig
import com.eldero.android.jssdk.R
import com.eldero.android.platform.tiptools.toast.toast
import com.eldero.android.widget.audioRecoder.AudioTimeUtils
import com.eldero.android.widget.choose_image.MultiImageSelectorActivity
import com.eldero.android.widget.choose_image.utils.FileUtils
import com.eldero.android.widget.dialog.JmBottomSheetDialog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.regex.Pattern

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class ChooseImagePlugin : CordovaPlugin() {

    /**
     * Static entry points let the permission callbacks and the sheet listener reach an instance;
     * the three result wrappers return Unit typed as Any.
     */
    companion object {
        /** The video capture's camera permission answer (the permission request's callback). */
        @JvmStatic
        fun onTakeMedia(plugin: ChooseImagePlugin, granted: Boolean): Any {
            plugin.onVideoPermissionResult(granted)
            return Unit
        }

        /** The storage permission's answer for the album (the permission request's callback). */
        @JvmStatic
        fun onAlbumPermissionResult(plugin: ChooseImagePlugin, granted: Boolean): Any {
            plugin.onAlbumPermissionResult(granted)
            return Unit
        }

        /** The camera permission's answer (the permission request's callback). */
        @JvmStatic
        fun onCameraPermissionResult(plugin: ChooseImagePlugin, granted: Boolean): Any {
            plugin.onCameraPermissionResult(granted)
            return Unit
        }

        /** The photo sheet's choice: 0 takes a picture, 1 picks from the album. */
        @JvmStatic
        fun onChooseImageItemClick(plugin: ChooseImagePlugin, text: String?, position: Int) {
            // Any position other than 0 or 1 does nothing.
            when (position) {
                0 -> plugin.takingPicture()
                1 -> plugin.chooseAlbum()
            }
        }

        //拍照文件临时对象，设为静态
        @JvmField
        var mTmpFile: File? = null

        /**
         * Splits on every comma with no trimming, e.g. "a.jpg,b.jpg" gives ["a.jpg","b.jpg"]; an
         * empty string gives one empty element, and trailing empty parts are dropped.
         */
        @JvmStatic
        fun string2jsonarray(str: String): JSONArray {
            val strs = Pattern.compile(",").split(str)
            val jsonArray = JSONArray()
            for (s in strs) {
                jsonArray.put(s)
            }
            return jsonArray
        }
    }

    /**
     * Set on every execute, so every later result, upload reply or cancel answers the most recent
     * caller; reading it before the first execute throws.
     */
    protected lateinit var mCallbackContext: CallbackContext

    //按照用户设置压缩图片大小
    private var filesize  = 500.0
    //上传到哪里，1是本地，0是云上
    private var resType: String? = null
    /**
     * Default album limit, restored by getParams when the argument is zero or negative.
     */
    private var maxNumPic = 6
    /**
     * Rebuilt in onActivityResult for each result and read by uploadImg to build the multipart
     * file map.
     */
    private var filelist: ArrayList<File>? = null

    /**
     * Positions 0 and 1 of this sheet are routed through onChooseImageItemClick.
     */
    private fun chooseImage() {//选择拍照还是从相册获取
        JmBottomSheetDialog.Builder(cordova.activity)
            .addItems("拍照", "从相册中获取")
            .setItemClickListener { text, position -> onChooseImageItemClick(this, text, position) }
            .create()
            .show()
    }


    /**
     * Reads three optional positional arguments, each in its own try, so a missing or wrongly
     * typed one is skipped while the others are still read. The fields live on the instance, so an
     * omitted argument keeps the value the last call set rather than the default.
     */
    private fun getParams(jsonArray: JSONArray) {
        try {//压缩到多小，用户自定义
            filesize = jsonArray.getDouble(0)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {//返回的格式
            resType = jsonArray.getString(1)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {//选择最大图片的限制
            maxNumPic = jsonArray.getInt(2)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // Any value other than "1", null included, becomes "0", which later means upload; e.g. "2"
        // becomes "0".
        if ("1" != resType) {
            resType = "0"
        }
        if (maxNumPic <= 0) {
            maxNumPic = 6
        }
    }

    /**
     * Returns true for the three known actions while the work continues on the UI thread; the
     * answer comes later through mCallbackContext. With the media switch off, it shows a toast and
     * returns true without ever answering the callback.
     */
    override fun execute(action: String, array: JSONArray, callbackContext: CallbackContext): Boolean {
        mCallbackContext = callbackContext
        if (!JssdkConfig.GOT_MEDIA_PLUGIN) {
            toast("媒体资源组件未被开启")
            return true
        }

        // Runs before the action is checked, so even an unknown action updates the stored
        // parameters.
        getParams(array)
        if ("chooseImage" == action) {
            cordova.activity.runOnUiThread { chooseImage() } //拍照与获取照片
            return true
        } else if ("chooseVideoAndPic" == action) {
            cordova.activity.runOnUiThread { chooseVideoAndPic() } //选择视频及照片
            return true
        } else if ("takingPictures" == action) {
            cordova.activity.runOnUiThread { takingPicture() } //拍照
            return true
        }
        // false tells Cordova the action is not handled here.
        return false

    }

    /**
     * Empties the upload folder after a successful upload. Each entry is renamed with a
     * millisecond suffix and deleted only if the rename succeeds, so an entry that cannot be
     * renamed stays, and a subfolder is removed only when it is already empty.
     */
    private fun deleteFile() {
        val fil = File(JssdkConfig.JSSDK_UPLOADFOLDER)
        val files = fil.listFiles()
        if (files == null || files.size == 0) {
            return
        }
        for (file in files) {//将文件名字改变，防止删除不干净的问题
            val to = File(file.absolutePath + System.currentTimeMillis())
            if (file.renameTo(to)) {
                to.delete()
            }
        }
    }

    /**
     * In this sheet, position 0 records a video, 1 takes a photo and 2 opens the album.
     */
    private fun chooseVideoAndPic() {//选择拍摄、拍照或从相册获取
        JmBottomSheetDialog.Builder(cordova.activity)
            .addItems("拍摄", "拍照", "从相册中获取")
            .setItemClickListener { _, position ->
                    when (position) {
                        0 -> takeVideo()
                        1 -> takingPicture()
                        2 -> chooseAlbum()
                    }

            }
            .create()
            .show()
    }

    /**
     * 路径数组
     * @param picArray
     */
    private fun success(picArray: JSONArray, videoJson: String) {
        // picArray holds Base64 strings in local mode and server paths after an upload; audioPath
        // is always empty here.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("result", "true")
            jsonObject.put("picPath", picArray)
            jsonObject.put("videoPath", videoJson)
            jsonObject.put("audioPath", "")
            mCallbackContext.success(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Sends failures through success() with the message under result, so the page receives
     * permission refusals as a normal reply.
     */
    private fun error(message: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("result", message)
            mCallbackContext.success(jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * When offline, it shows a toast and answers with error; it uploads nothing.
     */
    private fun upload() {
        if (!isNetworkConnected()) {
            toast("网络连接异常！")
            mCallbackContext.error("网络连接异常！")
            return
        }
        uploadImg()
    }

    /**
     * uniquecode is the current time in milliseconds, and tokenuuid is the MD5 of that time's
     * string joined with a fixed prefix and JssdkConfig.UUID.
     */
    private fun uploadImg() {
        val uniquecode = System.currentTimeMillis()
        val token = "$uniquecode"
        val tokenuuid = "YOUR_TOKEN_SALT${JssdkConfig.UUID}"
        val tokenuuidmd5 = EncryptUtils.encryptMD5ToString(token + tokenuuid)
        val files = HashMap<String, File>()
        var i = 0
        // A name ending in mp4 or 3gp goes under videofile, where a later video overwrites an
        // earlier one. Other files go under picfile at index 0 and under picfile plus the index
        // after that: three images give picfile, picfile1 and picfile2. The index counts all
        // files, so a video at index 0 makes the first image picfile1.
        while (filelist != null && i < filelist!!.size) {
            val path = filelist!![i].name.lowercase(Locale.getDefault())
            if (path.endsWith("mp4") || path.endsWith("3gp")) {//上传拍摄的视频文件
                files["videofile"] = filelist!![i]
            } else {
                if (i == 0){
                    //上传图片的时候第一个key为picfile，而第二个及以上为picfile+序号的形式
                    files["picfile"] = filelist!![i]
                } else{
                    files["picfile$i"] = filelist!![i]
                }
            }
            i++
        }



        HttpUtils.jpaasUpload(
            "YOUR_APP_MARK",
            "mtwjsc"
        )
            .upForms("udid", JssdkConfig.UUID)
            .upForms("uniquecode", uniquecode)
            .upForms("tokenuuid", tokenuuidmd5).addFiles(files).execute(true, object : RequestCallBack<String>() {
                // Success needs code "200", non-blank data that parses as JSON, and data.result
                // equal to "true". The folder is then emptied, and picjsonArray, a comma-joined
                // string, is split into the array sent back. A result that is neither "true" nor
                // "false" sends no answer.
                override fun onSuccess(result: String) {
                    if (StringUtils.isEmpty(result)) {
                        mCallbackContext.error("图片保存到云端失败！")
                        return
                    }
                    try {
                        val jsonObject = JSONObject(result)
                        //获取所有数据 code,msg,data
                        val message = jsonObject.optString("msg", "图片保存到云端失败！")
                        val code = jsonObject.optString("code", "0")
                        if ("200" == code) {
                            val data = jsonObject.optString("data", "")

                            //data反馈数据为空也不行
                            if (!StringUtils.isSpace(data)) {

                                val datajs = JSONObject(data)
                                //获取所有数据result,videojson,picjsonArray
                                val resu = datajs.optString("result", "false")
                                val picarray = datajs.optString("picjsonArray", "")
                                val videojson = datajs.optString("videojson", "")
                                if ("true" == resu) {
                                    deleteFile()
                                    success(string2jsonarray(picarray), videojson)
                                } else if ("false" == resu) {
                                    mCallbackContext.error(message)
                                }
                            } else {
                                mCallbackContext.error(message)
                            }
                        } else {
                            mCallbackContext.error(message)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        // A reply or data field that is not valid JSON ends in the generic upload
                        // failure.
                        mCallbackContext.error("图片保存到云端失败！")
                    }

                }

                // The HTTP layer's message is appended to the failure text.
                override fun onFail(code: Int, msg: String) {
                    mCallbackContext.error("图片保存到云端失败！$msg")
                }
            })
    }

    /**
     * Looked up once per instance. When it is null, takingPicture, chooseAlbum and takeVideo do
     * nothing and the callback is never answered.
     */
    private val permissionService: PermissionSpi? = ServiceManager.get(PermissionSpi::class)

    //拍摄权限
    private fun takingPicture(){
        // Camera and storage are requested together, and the single granted flag decides through
        // onCameraPermissionResult.
        permissionService?.requestPermissionsSync(
            cordova.activity,
            arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE),
            "相机及存储权限使用说明",
            "相机权限用于发起视频通话、拍摄照片/视频、使用扫一扫；\n" +
                    "存储权限用于发送或保存照片、视频、文件、语音和日志。",
            { granted -> onCameraPermissionResult(granted) },
            false
        )
    }

    //选择相册权限
    private fun chooseAlbum(){
        // The answer passes through the companion's onAlbumPermissionResult, which forwards it to
        // the instance method.
        permissionService?.requestPermissionSync(
            cordova.activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "存储权限使用说明",
            "用于发送或保存照片、视频、文件、语音和日志。",
            { granted -> onAlbumPermissionResult(this, granted) },
            false
        )
    }

    //录制视频权限
    private fun takeVideo(){
        permissionService?.requestPermissionSync(
            cordova.activity,
            Manifest.permission.CAMERA,
            "相机权限使用说明",
            "用于发起视频通话、拍摄照片/视频、使用扫一扫。",
            { granted -> onVideoPermissionResult(granted) },
            false
        )
    }

    //处理相机权限申请结果
    private fun onCameraPermissionResult(result: Boolean) {
        // A refusal is reported through error(), so the page gets a success reply carrying the
        // message.
        if (result) {
            intentCamera()
        } else {
            error("未开启相机权限")
        }
    }

    //处理相册权限申请结果
    private fun onAlbumPermissionResult(result: Boolean) {
        if (result) {
            intentSelectImg()
        } else {
            error("未开启存储权限")
        }
    }

    //处理视频权限申请结果
    private fun onVideoPermissionResult(result: Boolean){
        if (result) {
            intentVideo()
        } else {
            error("未开启相机权限")
        }
    }


    /**
     * 启动相机
     */
    fun intentCamera() {
        // The camera writes into this temp file, which is kept in the static mTmpFile so the
        // request-code-2 result can read it back. If creation throws, the check below runs on
        // whatever mTmpFile already holds.
        try {
            mTmpFile = FileUtils.createTmpFile(cordova.activity)

        } catch (ioe: IOException) {
            ioe.printStackTrace()
        }

        if (mTmpFile != null && mTmpFile!!.exists()) {
            try {
                // Request code 2 is matched in onActivityResult.
                cordova.startActivityForResult(this, IntentUtils.getCameraIntent(mTmpFile!!), 2)
            } catch (e: ActivityNotFoundException) {
                mCallbackContext.error("无法打开相机")
            }
        } else {
            // In this branch only a toast is shown; the callback is not answered.
            toast(R.string.mis_error_image_not_exist)
        }
    }

    /**
     * 启动图片选择
     */
    fun intentSelectImg() {
        // The selector returns the chosen paths under "select_result", read back for request code
        // 1.
        val selectImageIntent = Intent(cordova.activity, MultiImageSelectorActivity::class.java)
        // 最大可选择图片张数
        selectImageIntent.putExtra("max_select_count", maxNumPic)

        cordova.startActivityForResult(this, selectImageIntent, 1)
    }

    fun intentVideo() {
        // Request code 3 is matched in onActivityResult, and its result is always uploaded.
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1) // 0-速度快，质量低；1-清晰模式
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 1048576011)
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15) // 拍摄时长：15秒
        cordova.startActivityForResult(this, intent, 3)
    }

    //以下为图片及录制资源的返回结果
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {//图片返回结果
        // A result code other than RESULT_OK, for any request, is answered as a cancel through
        // success.
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {//相册获取结果
                val paths = intent!!.getStringArrayListExtra("select_result")
                filelist = ArrayList<File>()
                val jsonArray = JSONArray()

                for (path in paths!!) {
                    try {
                        val imageFile = File(path)
                        // Each image is decoded through BitmapUtils.getBitmap with 480 and 800 as
                        // its size arguments. It is then copied into the upload folder under a
                        // timestamp name that keeps the original extension. The copy only gates
                        // the next steps: FileOutputStream then replaces the copy's contents with
                        // the compressed JPEG.
                        val originalBitmap = BitmapUtils.getBitmap(path, 480, 800)
                        val s = AudioTimeUtils.getTimestamp()
                        val filePath = JssdkConfig.JSSDK_UPLOADFOLDER + s + "." + imageFile.name.substring(imageFile.name.lastIndexOf(".") + 1)

                        val isCpyOffile = com.eldero.android.app.jim.utils.FileUtils.copyFile(imageFile.absolutePath, filePath)
                        if (isCpyOffile) {
                            val file = File(filePath)
                            val fos = FileOutputStream(file)
                            val os = ByteArrayOutputStream()
                            // The bitmap is compressed twice at quality 40, once into the file so
                            // its size can be measured and once into memory for the Base64 reply.
                            originalBitmap!!.compress(Bitmap.CompressFormat.JPEG, 40, fos)
                            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 40, os)
                            val filesLength = com.eldero.android.app.jim.utils.FileUtils.getFileLength(file)
                            // Size is compared in KB against filesize, e.g. a 600 KB file against
                            // the default 500.0. The streams are then emptied and a quality-30
                            // JPEG is written in place of the first one.
                            if (filesLength / 1024 > filesize) {
                                fos.channel.truncate(0)
                                os.reset()
                                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)
                                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 30, os)
                            }

                            // A file is added only when the copy succeeded. An exception for one
                            // image skips it, and the loop continues with the rest.
                            filelist!!.add(file)
                            val baos = os.toByteArray()
                            // Base64.DEFAULT breaks the encoded string into lines.
                            jsonArray.put(Base64.encodeToString(baos, Base64.DEFAULT))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // With "0", filelist is uploaded and the Base64 array is not sent; with "1", the
                // Base64 array is returned directly.
                if ("0" == resType) {
                    upload()
                } else {
                    success(jsonArray, "")
                }
            } else if (requestCode == 2) {//拍摄资源获取结果

                // Reads the static mTmpFile set by intentCamera. If it is null, nothing is sent.
                if (mTmpFile != null) {
                    filelist = ArrayList<File>()
                    val jsonArray2 = JSONArray()
                    var bitmap: Bitmap? = null
                    try {
                        val path = mTmpFile!!.absolutePath
                        bitmap = BitmapUtils.getBitmap(path, 480, 800)
                        // Overwrites the camera's file in place with the compressed JPEG, under
                        // the same rule: quality 40 first, and quality 30 if the file exceeds
                        // filesize KB.
                        val fos = FileOutputStream(mTmpFile)
                        val os = ByteArrayOutputStream()
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 40, fos)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, os)
                        val filesLength = com.eldero.android.app.jim.utils.FileUtils.getFileLength(mTmpFile!!)
                        if (filesLength / 1024 > filesize) {
                            fos.channel.truncate(0)
                            os.reset()
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, fos)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 30, os)
                        }
                        filelist!!.add(mTmpFile!!)
                        val baos = os.toByteArray()
                        jsonArray2.put(Base64.encodeToString(baos, Base64.DEFAULT))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if ("0" == resType) {
                        upload()
                    } else {
                        success(jsonArray2, "")
                    }
                }
            } else if (requestCode == 3) {//视频录制资源获取结果

                // Video is uploaded whatever resType says. A result without a data Uri returns
                // without answering the callback.
                filelist = ArrayList<File>()
                val videoUri = intent!!.data ?: return
                val videoFilePath = com.eldero.android.app.jim.utils.FileUtils.getFileFromUri(cordova.activity, videoUri)
                filelist!!.add(videoFilePath)
                upload()
            }
        } else {//传递失败信息
            // The cancel reply carries result "cancel" and a message, sent through success.
            val jsob = JSONObject()
            try {
                jsob.put("result", "cancel")
                jsob.put("message", "用户已取消")
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            mCallbackContext.success(jsob)
        }
    }
}
