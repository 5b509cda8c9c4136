/*
 * Turns Uris into local Files, makes temporary photo files, measures files and directories, and
 * copies files. getFileByPath is the shared null-or-blank gate that the length and copy helpers
 * build on. I/O errors go to UtilsConfig.debug and never propagate, except in createTmpFile, which
 * throws.
 */
package com.eldero.android.app.jim.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 文件工具
 */
object FileUtils {

    /**
     * 由 Uri 得到文件：file 协议直接取路径，content 协议复制到缓存目录（保留原文件名）
     */
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri): File {
        // A Uri with no scheme or a file scheme uses its path directly; a null path becomes
        // File("").
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return File(uri.path ?: "")
        }
        // The name comes from the provider's DISPLAY_NAME, then from the last path segment, then
        // from a millisecond timestamp.
        val name = queryDisplayName(context, uri) ?: (uri.lastPathSegment ?: "file_${System.currentTimeMillis()}")
        // Keeping only the text after the last slash puts the copy directly in cacheDir. An
        // existing file with the same name is overwritten.
        val target = File(context.cacheDir, name.substringAfterLast('/'))
        try {
            // If no stream opens or the copy throws, target is still returned, so callers should
            // check that it exists.
            context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
        } catch (e: IOException) {
            UtilsConfig.debug(e)
        }
        return target
    }

    private fun queryDisplayName(context: Context, uri: Uri): String? = try {
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // Reads the first column of the first row, the only column projected.
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }

    /**
     * 拍照用的临时图片文件
     */
    @JvmStatic
    @Throws(IOException::class)
    fun createTmpFile(context: Context): File {
        // Falls back to the internal cache when external app storage is unavailable.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir
        if (!dir.exists()) dir.mkdirs()
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(Date())
        // createTempFile adds random characters after the prefix, so two calls in the same second
        // get different files.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", dir)
    }

    @JvmStatic
    fun getFileByPath(filePath: String?): File? = if (filePath.isNullOrBlank()) null else File(filePath)

    /**
     * 文件大小（字节），不存在或不是文件时返回 -1
     */
    @JvmStatic
    fun getFileLength(file: File?): Long = if (file != null && file.isFile) file.length() else -1L

    @JvmStatic
    fun getFileLength(filePath: String?): Long = getFileLength(getFileByPath(filePath))

    /**
     * 目录大小（字节，递归），不是目录时返回 0
     */
    @JvmStatic
    fun getDirLength(dirPath: String?): Long {
        val dir = getFileByPath(dirPath) ?: return 0L
        if (!dir.isDirectory) return 0L
        // walkTopDown includes the directory itself and all nested entries, but only regular files
        // are summed.
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    /**
     * 复制文件，目标已存在时覆盖
     */
    @JvmStatic
    fun copyFile(srcFilePath: String?, destFilePath: String?): Boolean {
        val src = getFileByPath(srcFilePath) ?: return false
        val dest = getFileByPath(destFilePath) ?: return false
        // Rejects a missing source, a directory source, and copying a file onto its own absolute
        // path.
        if (!src.isFile || src.absolutePath == dest.absolutePath) return false
        return try {
            // Creates missing parent directories first, so the destination folder does not need to
            // exist.
            dest.parentFile?.mkdirs()
            src.copyTo(dest, overwrite = true)
            true
        } catch (e: IOException) {
            UtilsConfig.debug(e)
            false
        }
    }
}
