/*
 * Reads bundled assets, either as a whole file decoded as UTF-8 text or as an open stream that the
 * caller closes.
 */
package com.eldero.android.app.jim.utils

import android.content.Context
import java.io.InputStream

/**
 * 读取 assets 中的文本文件，失败返回空串
 */
object AssetsUtils {

    @JvmStatic
    fun openAssetsFile(context: Context, fileName: String): String = try {
        // use closes the stream even when reading fails. Any exception is passed to
        // UtilsConfig.debug and becomes "".
        context.assets.open(fileName).use { String(it.readBytes(), Charsets.UTF_8) }
    } catch (e: Exception) {
        UtilsConfig.debug(e)
        ""
    }
}

/**
 * 打开 assets 中的文件
 */
fun getAssetsFileInputStream(fileName: String): InputStream = UtilsConfig.app.assets.open(fileName)
