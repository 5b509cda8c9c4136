/*
 * Takes one photo for a Cordova page and answers with it as a Base64 JPEG. execute stores the
 * callback, gets a camera intent and request code from takePhotoForCordova inside the activity's
 * lifecycle scope, and starts the camera. onActivityResult reads the shared mTmpFile, passes the
 * image through BitmapUtils.exifBitmap, and sends it under imageData. Only request code 2 with
 * RESULT_OK counts as a photo; any other result is answered as a cancel.
 */
package com.eldero.android.jssdk.camera

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.eldero.android.app.jim.base.utils.mTmpFile
import com.eldero.android.app.jim.base.utils.takePhotoForCordova
import com.eldero.android.app.jim.utils.BitmapUtils
import com.eldero.android.platform.network.utils.scopeLife

import java.io.File

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 拍照插件，拍照后返回base64图片
 */
class TakePhotoPlugin: CordovaPlugin() {

    /**
     * Null until the first takePhotos call; each later call replaces it.
     */
    private var mCallbackContext: CallbackContext? = null

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        return when (action) {
            "takePhotos" -> {
                mCallbackContext = callbackContext
                // scopeLife runs the block tied to the activity's lifecycle, so
                // takePhotoForCordova can suspend until the camera intent and request code are
                // ready. A null intent starts nothing and answers the callback with an error.
                cordova.activity.scopeLife {
                    val (intent,requestCode) = with(cordova.activity){
                        takePhotoForCordova()
                    }
                    intent?.let {
                        try {
                            cordova.startActivityForResult(this@TakePhotoPlugin, it, requestCode)
                        } catch (e: ActivityNotFoundException) {
                            callbackContext.error("无法打开相机")
                        }
                    } ?: callbackContext.error("无法打开相机")
                }
                // Returns true at once, because the camera starts asynchronously in the scope.
                true
            }
            else -> false
        }

    }

    /**
     * Decodes the full file, passes it through exifBitmap with its path, encodes it to JPEG bytes
     * and then to Base64 with NO_WRAP, so the string has no line breaks. Any failure is only
     * printed, and the callback gets no answer.
     */
    private fun compressImageAndSend(file: File){
        try {
            val originalBitmap = BitmapFactory.decodeFile(file.absolutePath)
            val matrixBitmap = BitmapUtils.exifBitmap(originalBitmap,file.absolutePath)
            val imageData = Base64.encodeToString(BitmapUtils.bitmap2Bytes(matrixBitmap, Bitmap.CompressFormat.JPEG),Base64.NO_WRAP)
            try {
                val jsonObject = JSONObject()
                jsonObject.put("imageData",imageData)
                mCallbackContext?.success(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {//图片返回结果
        super.onActivityResult(requestCode, resultCode, intent)
        // Any other request code, or a non-OK result, is answered with the cancel message.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A null mTmpFile sends nothing.
            mTmpFile?.let { compressImageAndSend(it) }
        } else {//传递失败信息
            mCallbackContext?.error("用户已取消")
        }
    }


}
