/*
 * Saves chat files to local storage and reports file operations to the server. downFile downloads
 * a file into the folder given by a local path and broadcasts a media-scan intent. It then records
 * the download with saveFileOperation using state 1 and returns the path to the caller.
 * fileDownNew builds an original-file download URL from the configured base URL and hands the work
 * to ConversationManager.downloadPicture. saveFileOperation posts a one-entry JSON array and only
 * logs the result.
 */
package com.eldero.android.chat.internalmatter

import android.content.Intent
import android.net.Uri
import android.os.Environment
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.utils.StringUtils
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.jim.utils.buildMinVersionK
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.callback.RequestCallBack
import com.eldero.android.chat.conversation.adapter.ConversationManager
import com.eldero.android.http.HttpUtils
import com.eldero.android.platform.logdog.LogDog
import java.io.File

/**
 * 作用：内部办件
 */
internal class InternalMatterModel {
    private val configService = ServiceManager.get(ConfigSpi::class)

    /**
     * The part of path after its last slash becomes the file name, and the part up to and
     * including that slash becomes the folder. For "/sdcard/Download/a.pdf?v=2", the name is
     * "a.pdf" and the folder is "/sdcard/Download/". A path without a slash gives an empty folder.
     */
    fun downFile(downUrl: String, path: String, token: String, callBack: RequestCallBack<String?>?) {
        val fileNameWithParameter = path.substring(path.lastIndexOf("/") + 1)
        val fileName =
                if (fileNameWithParameter.contains("?")) fileNameWithParameter.substring(
                        0, fileNameWithParameter.indexOf("?")
                ) else fileNameWithParameter
        HttpUtils.downLoad(downUrl).setDirName(
                path.substring(
                        0, path.lastIndexOf("/") + 1
                )
        ).setFileName(
                fileName
        )
                .execute(object : RequestCallBack<File?>() {
                    override fun onSuccess(file: File?) {
                        try {
                            // When buildMinVersionK() holds, only the saved path is scanned.
                            // Otherwise a media-mounted broadcast for the whole external storage
                            // root is sent.
                            if (buildMinVersionK()) {
                                val intent = Intent(
                                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                                )
                                val uri = Uri.fromFile(File(path))
                                intent.setData(uri)
                                UtilsConfig.app.sendBroadcast(intent)
                            } else {
                                val intent = Intent(
                                        Intent.ACTION_MEDIA_MOUNTED,
                                        Uri.parse("file://" + Environment.getExternalStorageDirectory())
                                )
                                UtilsConfig.app.sendBroadcast(intent)
                            }
                            // The operation record is sent with the downloaded file's name and
                            // size, and then the caller receives the original path string rather
                            // than the File.
                            callBack?.apply {
                                saveFileOperation(token, 1, file!!.name, file.length(), downUrl)
                                onSuccess(path)
                            }
                        } catch (e: Exception) {
                            // An exception here is only printed, so the caller gets neither
                            // onSuccess nor onFail.
                            e.printStackTrace()
                        }
                    }

                    override fun onFail(code: Int, errorMsg: String) {
                        // Download failures are passed to the caller unchanged.
                        callBack?.onFail(code, errorMsg)
                    }
                })
    }

    /**
     * 作用：聊天文件下载到本地
     */
    fun fileDownNew(
            downloadMsgId: String,
            chatType: String,
            groupId: String,
            path: String,
            fileLinkStr: String,
            type: String,
            callBack: RequestCallBack<String>
    ) {
        // The property is copied to a local so the null check smart-casts it. A missing config
        // service or an empty base URL fails right away with code -1.
        val configService = this.configService
        if (configService == null) {
            callBack.onFail(-1, "保存失败")
            return
        }
        var downUrl = configService.baseUrl
        if (StringUtils.isEmpty(downUrl)) {
            callBack.onFail(-1, "保存失败")
            return
        }
        // With base "B", msgId "m1", chatType "2" and groupId "g", the URL becomes
        // "B/api-gateway/…/downloadOriginFile?msgId=m1&type=2&redirectId=g". The redirectId
        // parameter is left out when groupId is empty.
        downUrl += "/api-gateway/jpaas-jim-web-server/front/app/downloadOriginFile?msgId=$downloadMsgId&type=$chatType"
        if (!StringUtils.isEmpty(groupId)) {
            downUrl += "&redirectId=$groupId"
        }
        try {
            // The file name comes from the last path segment of fileLinkStr, with any query string
            // cut off at the first "?".
            val fileNameWithParameter = fileLinkStr.substring(fileLinkStr.lastIndexOf("/") + 1)
            val fileName =
                    if (fileNameWithParameter.contains("?")) fileNameWithParameter.substring(
                            0, fileNameWithParameter.indexOf("?")
                    )
                    else fileNameWithParameter
            // The type value is passed through unchanged. If an exception is thrown here, it is
            // only printed and the callback is never called.
            ConversationManager.downloadPicture(path, downUrl, fileName, type, callBack)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Records a single file operation, sent as a JSON array with one object holding state,
     * fileName, fileSize and fileUrl, with the token as the access-token header.
     */
    fun saveFileOperation(
            token: String?, state: Int, fileName: String?, fileSize: Long, fileUrl: String?
    ) {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject["state"] = state
        jsonObject["fileName"] = fileName
        jsonObject["fileSize"] = fileSize
        jsonObject["fileUrl"] = fileUrl
        jsonArray.add(jsonObject)
        val httpHeaders = mapOf("access-token" to token)
        val httpUrl = "/api-gateway/jpaas-jim-web-server/manager/file/saveFileOperation"
        HttpUtils.post(httpUrl, httpHeaders)
                .upJson(jsonArray.toJSONString())
                .execute(object : RequestCallBack<String?>() {
                    // Success or failure is only logged, and no result reaches the caller.
                    override fun onSuccess(response: String?) {
                        LogDog.i("文件操作成功")
                    }

                    override fun onFail(code: Int, errorMsg: String) {
                        LogDog.i("文件操作失败")
                    }
                })
    }
}
