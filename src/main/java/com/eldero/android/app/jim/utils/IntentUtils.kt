/*
 * Builds Intents for the dialer, SMS, mail and camera. The first three add FLAG_ACTIVITY_NEW_TASK,
 * so they can be started from a non-Activity context. A null number or address becomes an empty
 * URI body, which opens an empty composer.
 */
package com.eldero.android.app.jim.utils

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * 系统意图
 */
object IntentUtils {

    @JvmStatic
    fun getDialIntent(phoneNumber: String?): Intent =
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phoneNumber ?: ""))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @JvmStatic
    fun getSendSmsIntent(phoneNumber: String?): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phoneNumber ?: ""))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    @JvmStatic
    fun getSendMailIntent(address: String?): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address ?: ""))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * 拍照意图，照片写入 [outFile]（经应用的 FileProvider 授权）
     */
    @JvmStatic
    fun getCameraIntent(outFile: File?): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Without outFile, no output Uri is set, and the camera app returns only a small thumbnail
        // in the result.
        if (outFile != null) {
            val context = UtilsConfig.app
            // The authority is the package name plus ".fileprovider". It must match a FileProvider
            // in the manifest whose paths cover outFile; otherwise getUriForFile throws
            // IllegalArgumentException.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", outFile)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // These grants let the camera app write the photo through the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return intent
    }
}
