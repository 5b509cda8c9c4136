/*
 * Helpers that turn a content Uri into upload pieces: a display name from DocumentFile, a media
 * type guessed from that name's extension, and an OkHttp RequestBody that streams the content.
 * Every lookup goes through the application context held by GNetConfig.
 */
package com.eldero.android.platform.network.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile

import com.eldero.android.platform.network.GNetConfig

import java.io.FileNotFoundException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

/**
 * 获取文件名
 */
fun Uri.fileName() = DocumentFile.fromSingleUri(GNetConfig.app, this)?.name

/**
 * 获取媒体类型
 */
fun Uri.mediaType(): MediaType? {
    return this.let {
        // The extension comes from the name string, so "photo.jpg" gives "jpg" and then
        // "image/jpeg"; a missing name or unknown extension leaves the result null.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(it.fileName())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)?.toMediaTypeOrNull()
    }
}

/**
 * 把 Uri 转换为 RequestBody
 */
@Throws(FileNotFoundException::class)
fun Uri.toRequestBody(): RequestBody {
    // Length and type are read once, when the body is built, not each time it is written.
    val contentLength = GNetConfig.app.getFileLength(this)
    val mediaType = this.mediaType()
    val contentResolver = GNetConfig.app.contentResolver
    return object : RequestBody() {
        override fun contentType() = mediaType

        override fun contentLength() = contentLength

        override fun writeTo(sink: BufferedSink) {
            // Each write opens a new stream, so the body can be written more than once; a null
            // stream writes nothing.
            contentResolver.openInputStream(this@toRequestBody)?.use { inputStream -> sink.writeAll(inputStream.source()) }
        }
    }
}

/**
 * The size in bytes of the content behind [uri]; -1 when it is unknown.
 */
internal fun Context.getFileLength(uri: Uri): Long {
    // The SIZE column is tried first; a missing row or null size falls back to the asset
    // descriptor length, and -1 means unknown.
    contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0)
    }
    return contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
}
