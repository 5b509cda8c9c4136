/*
 * Decides whether the local Weex offline bundle needs refreshing, and downloads and unpacks it.
 * checkWeexVersion fetches the server's flag and version and compares them with the version stored
 * for that flag in WeexPrefs. When an update is due, updatePrefs records the new package URL and
 * clears weexOfflineUrl. updateWeex then downloads that zip into the cache directory, unpacks it
 * under filesDir and stores the unpacked path back as weexOfflineUrl. checkWeexOfflinePackage
 * reads that stored path, so it can only find the layout file after updateWeex has succeeded since
 * the last updatePrefs.
 */
package com.eldero.android.app.jim.weex.spi

import com.eldero.android.app.jim.base.data.model.workbench.WeexBuildType
import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.jim.utils.FileUtils
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.jim.utils.ZipUtils
import com.eldero.android.app.jim.weex.data.WeexRepository
import com.eldero.android.app.jim.weex.data.model.WeexVersionResponse
import com.eldero.android.app.jim.weex.internal.WeexPrefs
import com.eldero.android.app.router.api.anno.ServiceAnno
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.withIO
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

@ServiceAnno(WeexSpi::class)
class WeexService : WeexSpi {
    companion object {
        private const val TAG = "WeexService"
    }

    private val mainService by lazy { service(MainSpi::class) }

    private suspend fun checkWeexOfflinePackage(): Boolean {
        // A non-empty workbench path from MainSpi wins. If the service is missing or returns null
        // or empty, a default layout path is used, and the MANUAL build type adds a "JMP_JIM/"
        // prefix.
        val relativeUrl = mainService?.getWorkbenchRelativeUrl().takeIf { !it.isNullOrEmpty() }
            ?: when (weexBuildType) {
                WeexBuildType.MANUAL -> "JMP_JIM/views/product_common_template/layout.js"
                else -> "views/product_common_template/layout.js"
            }
        // weexOfflineUrl ends with "/" as written by unZip, so plain concatenation gives the full
        // file path. When it has been cleared, only the relative path is checked.
        val weexOfflineFile = File("${WeexPrefs.weexOfflineUrl}$relativeUrl")
        LogDog.i("Weex offline package path: ${WeexPrefs.weexOfflineUrl}$relativeUrl", TAG)
        LogDog.i("Weex offline package exists: ${weexOfflineFile.exists()}", TAG)
        return weexOfflineFile.exists()
    }

    // 解压到 filesDir/flag/ 下，返回解压出的第一项路径，失败时返回空字符串
    private suspend fun unZip(data: File, flag: String): String = withIO {
        val list = ZipUtils.unzipFile(
            data,
            FileUtils.getFileByPath("${UtilsConfig.app.filesDir.absolutePath}/$flag/")
        )
        var path = ""
        try {
            // Takes the first entry of the unzip result and appends a slash. A null or empty list
            // throws, the exception is caught, and path stays "", which updateWeex treats as
            // failure.
            path = list!![0].absolutePath + "/"
        } catch (e: Exception) {
        }
        path
    }

    override val weexBuildType: WeexBuildType
        get() = WeexPrefs.weexBuildType

    override val weexOfflineUrl: String
        get() = WeexPrefs.weexOfflineUrl

    override val weexOnlineUrl: String
        get() = WeexPrefs.weexOnlineUrl

    /**
     * 检查 Weex 版本，如果客户端本地的版本号为空、与服务器不同或离线包不存在，则更新Weex
     */
    override suspend fun checkWeexVersion(): Boolean {
        // A null response, a non-200 code or missing data all mean no update is requested.
        val (success, code, dataValue) = WeexRepository.requestWeexVersion() ?: return false
        if (code != 200 || !success || dataValue == null) return false
        if (dataValue.flag.isNullOrEmpty()) return false

        LogDog.i("Latest flag: ${dataValue.flag}", TAG)
        LogDog.i("Latest version: ${dataValue.weeksVersion}", TAG)
        LogDog.i("Local flag and version: ${WeexPrefs.getWeexVersionByFlag(dataValue.flag)}", TAG)

        // 如果版本号为空，直接更新
        if (WeexPrefs.getWeexVersionByFlag(dataValue.flag).isEmpty()) {
            updatePrefs(dataValue)
            return true
        }
        // 有新版本，更新
        if (dataValue.weeksVersion.isNullOrEmpty()) return false
        // For example, a local "1.2" and a server "1.3" trigger an update. Equal versions fall
        // through to the file check.
        if (dataValue.weeksVersion != WeexPrefs.getWeexVersionByFlag(dataValue.flag)) {
            updatePrefs(dataValue)
            return true
        } else {
            // 检查 Weex 离线包是否完好，如果不完好则更新
            if (checkWeexOfflinePackage()) return false
            updatePrefs(dataValue)
            return true
        }
    }

    private fun updatePrefs(data: WeexVersionResponse.WeexVersionData) {
        // Missing fields are stored as empty strings. flag cannot be null here because
        // checkWeexVersion returned early on an empty flag.
        WeexPrefs.weexBuildType = WeexBuildType.fromType(data.buildType ?: "")
        WeexPrefs.setWeexVersionByFlag(data.flag!!, data.weeksVersion ?: "")
        WeexPrefs.weexOfflinePackageUrl = data.zipUrl ?: ""
        WeexPrefs.weexOnlineUrl = data.weexOffline ?: ""
        // 当更新 weexOfflineUrl 时表示重新下载与解压，置空以保证
        // 当本次flag或版本号未发生改变时用于判断文件存活使用
        WeexPrefs.weexOfflineUrl = ""
    }

    override suspend fun updateWeex(scope: CoroutineScope): StateFlow<Int> {
        val state = MutableStateFlow(0)
        return state.stateIn(scope, SharingStarted.WhileSubscribed(), 0)
    }

    override suspend fun updateWeex(): Boolean {
        // One timestamp names both the downloaded file and the unzip folder, so each run unpacks
        // into a fresh filesDir/<millis>/ directory.
        val currentTime = System.currentTimeMillis()
        // 实际下载 Weex 离线包
        val zipUrl = WeexPrefs.weexOfflinePackageUrl
        // The URL is empty if updatePrefs has not stored one or the server sent no zipUrl.
        if (zipUrl.isEmpty()) return false
        val zipFile = WeexRepository.downloadWeexPackage(
            zipUrl,
            currentTime.toString(),
            UtilsConfig.app.cacheDir.absolutePath
        ).takeIf { it.exists() } ?: return false
        val relativePath = unZip(zipFile, currentTime.toString())
        return if (relativePath.isNotEmpty()) {
            WeexPrefs.weexOfflineUrl = relativePath
            true
        } else {
            // Clearing the path means a later checkWeexOfflinePackage no longer points at an
            // earlier bundle.
            WeexPrefs.weexOfflineUrl = ""
            false
        }
    }

}
