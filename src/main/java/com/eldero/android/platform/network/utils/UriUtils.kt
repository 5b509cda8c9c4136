package com.eldero.android.platform.network.utils

import android.net.Uri
import android.webkit.MimeTypeMap

import com.eldero.android.platform.network.GNetConfig

import java.io.FileNotFoundException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

import document.UriNameReader

/**
 * 获取文件名
 */
fun Uri.fileName() = UriNameReader(GNetConfig.app, this).fileName()

/**
 * 获取媒体类型
 */
fun Uri.mediaType(): MediaType? {
    return this.let {
        // The extension is taken from the display name, since a content Uri often has no extension
        // in its path.
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(UriNameReader(GNetConfig.app, it).fileName())
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)?.toMediaTypeOrNull()
    }
}

/**
 * 把 Uri 转换为 RequestBody
 */
@Throws(FileNotFoundException::class)
fun Uri.toRequestBody(): RequestBody {
    // Length is read once when the body is built; if the file changes before upload, the declared
    // length may not match the bytes written.
    val contentLength = GNetConfig.app.getFileLength(this)
    val mediaType = this.mediaType()
    val contentResolver = GNetConfig.app.contentResolver
    // The body reopens the stream on every writeTo, so it can be written more than once, e.g. on a
    // retry.
    return object : RequestBody() {
        override fun contentType() = mediaType

        override fun contentLength() = contentLength

        override fun writeTo(sink: BufferedSink) {
            // If the resolver returns null, nothing is written and no error is raised.
            contentResolver.openInputStream(this@toRequestBody)?.use { inputStream -> sink.writeAll(inputStream.source()) }
        }
    }
}
