/*
 * Downloads pictures with an access token, lets the media scanner index them, reports the download
 * to the server, and loads video cover frames into image views with Coil. downloadPicture runs
 * inside scopeNet: it awaits the downloaded file, broadcasts a scan intent for it, starts the
 * report through saveFileOperation and then calls the success callback. Any exception before the
 * callback fires is turned into a single failure call.
 */
package com.eldero.android.chat.conversation.adapter

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.jim.utils.dpToPx
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.platform.network.progress.Progress
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.network.requestPost
import com.eldero.android.platform.network.utils.scopeNet
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

object ConversationManager {


    // Reports a finished file operation to the server; failures are ignored.
    private fun saveFileOperation(accessToken: String, type: Int, fileName: String, fileSize: Long, url: String) {
        scopeNet {
            try {
                // The body is a JSON array holding one object; state is the type code the caller
                // passes, and downloadPicture passes 1.
                requestPost<String>("/api-gateway/jpaas-jim-web-server/manager/file/saveFileOperation") {
                    addHeader("access-token", accessToken)
                    json(JSONArray().apply {
                        put(JSONObject().apply {
                            put("state", type)
                            put("fileName", fileName)
                            put("fileSize", fileSize)
                            put("fileUrl", url)
                        })
                    }.toString())


                }.await()

            } catch (e: Exception) {
            }
        }
    }


    fun downloadPicture(
        accessToken: String,
        url: String,
        destFileName: String,
        downloadDir: String,
        callback: RequestCallBack<String>
    ) {
        scopeNet {
            try {
                // await() returns the saved File and throws if the request fails, which sends
                // control to the catch below.
                val resultfile = requestPost<File>(url) {
                    addHeader("access-token", accessToken)
                    setDownloadFileName(destFileName)
                    setDownloadDir(downloadDir)
                    setDownloadMd5Verify()
                    setDownloadTempFile()
                    addDownloadListener(object : ProgressListener() {
                        override fun onProgress(progress: Progress) {
                        }
                    })
                }.await()

                val path = resultfile.absolutePath

                // Let the media scanner pick up the saved picture
                val scannerIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(File(path))
                scannerIntent.setData(uri)
                UtilsConfig.app.sendBroadcast(scannerIntent);


                // Report errors are caught inside saveFileOperation, so a failed report never
                // turns a saved picture into onFail.
                saveFileOperation(accessToken, 1, destFileName, resultfile.length(), url)
                callback.onSuccess(path)
            } catch (e: Exception) {
                // Every failure (download, verification, file or broadcast) reports the same code
                // -1 and fixed message, so callers cannot tell causes apart.
                callback.onFail(-1, "保存失败")
            }
        }
    }





    @JvmOverloads
    fun loadVideoCover(videoPath: String, imageView: ImageView, mRoundingRadius: Float = 8f) {
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context).apply {
            data(videoPath)
            target(imageView)
            crossfade(true)
            // The radius passes through dpToPx once, and that single value is used for all four
            // corners.
            transformations(mRoundingRadius.dpToPx().run { RoundedCornersTransformation(this, this, this, this) })
        }.build()
        // enqueue returns at once; Coil loads the frame asynchronously and sets it on imageView.
        imageLoader.enqueue(request)
    }


}
