/*
 * Wraps two network calls for Weex inside withIO. One downloads a Weex package archive into a
 * chosen directory. The other asks the JAGS service for version data. Both suspend functions
 * return the awaited request result directly.
 */
package com.eldero.android.app.jim.weex.data

import com.eldero.android.app.jim.base.data.repo.JAGSRepository
import com.eldero.android.app.jim.base.data.repo.addNecessaryPropertyForJPaas
import com.eldero.android.app.jim.weex.data.model.WeexVersionResponse
import com.eldero.android.platform.network.progress.Progress
import com.eldero.android.platform.network.progress.ProgressListener
import com.eldero.android.platform.network.requestGet
import com.eldero.android.platform.network.utils.withIO
import org.json.JSONObject
import java.io.File
import kotlin.reflect.typeOf

object WeexRepository {
    /**
     * @param url 下载地址
     * @param fileName 压缩包文件名
     * @param downloadDir 下载存储目录
     */
    suspend fun downloadWeexPackage(url: String, fileName: String, downloadDir: String): File {
        return withIO {
            requestGet<File>(url) {
                // The saved name always gets a ".zip" suffix, so fileName should be passed without
                // an extension.
                setDownloadFileName(fileName + ".zip")
                setDownloadDir(downloadDir)
                setDownloadMd5Verify()
                setDownloadTempFile()
                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(progress: Progress) {
                    }
                })
            }.await()
        }
    }

    suspend fun requestWeexVersion(): WeexVersionResponse? {
        return withIO {
            val jsonObject = JSONObject()
            // The body starts empty, so it holds only the properties this extension adds.
            jsonObject.addNecessaryPropertyForJPaas()
            val requestBody = jsonObject.toString()
            // typeOf passes the full response type so that the reply can be parsed into
            // WeexVersionResponse.
            JAGSRepository.requestJAGS<WeexVersionResponse>("jmportalnzjk", WeexApi.GET_WEEX_VERSION, requestBody, succeed = typeOf<WeexVersionResponse>())
        }
    }
}
