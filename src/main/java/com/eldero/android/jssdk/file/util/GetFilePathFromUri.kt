/*
 * A Uri with no scheme or a file scheme returns its path unchanged, and any other scheme that
 * isn't content gives null. For content, the provider's path is used only when that file can be
 * read; otherwise the code falls through to FileUtils' copy.
 */
package com.eldero.android.jssdk.file.util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.eldero.android.app.jim.utils.FileUtils

/**
 * The file system path behind a picked Uri: a file Uri's own path; for a content Uri the path the
 * provider gives (its _data column), else a copy of the content in the cache folder. Null when the
 * Uri gives nothing readable.
 */
object GetFilePathFromUri {

    @JvmStatic
    fun getFileAbsolutePath(context: Context, uri: Uri): String? {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) {
            return uri.path
        }
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return null
        // Any exception from the provider's query becomes null, so the copy is tried instead.
        val dataPath = try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0) cursor.getString(index) else null
                } else null
            }
        } catch (e: Exception) {
            null
        }
        if (!dataPath.isNullOrEmpty() && java.io.File(dataPath).canRead()) return dataPath
        val copy = FileUtils.getFileFromUri(context, uri)
        // A missing or empty copy counts as no result.
        return if (copy.isFile && copy.length() > 0) copy.absolutePath else null
    }
}
