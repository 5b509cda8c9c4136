/*
 * Checks whether external storage is mounted and gives an app storage directory path, creating the
 * directory when needed.
 */
package com.eldero.android.app.jim.utils

import android.os.Environment

/**
 * 外部存储工具
 */
object SDCardUtils {

    @JvmStatic
    fun isSDCardEnable(): Boolean = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    /**
     * 应用外部存储中 [type] 类型的目录路径，不可用时退回内部缓存目录
     */
    @JvmStatic
    fun getCachePath(type: String?): String {
        // A null type gives the root of the app's external files directory; the internal cache is
        // used when that is unavailable.
        val dir = UtilsConfig.app.getExternalFilesDir(type) ?: UtilsConfig.app.cacheDir
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }
}
