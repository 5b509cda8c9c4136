/*
 * Writes a response body to a file. The name comes from the first source that gives one: the
 * DownloadFileName tag, the Content-Disposition header, the last non-empty URL path segment, and
 * last a timestamp name. Tags then decide whether an existing file is reused, renamed around, or
 * replaced through a temporary file.
 */
package com.eldero.android.platform.network.internal

import android.util.Base64
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.platform.network.exception.DownloadFileException
import java.io.File
import java.net.URLDecoder
import java.security.MessageDigest
import okhttp3.Response
import okio.buffer
import okio.sink

/**
 * Writes the response body to the file its request names (folder, name, temporary file, name
 * conflict and MD5 check as the download settings say) and returns that file.
 */
internal fun Response.file(): File? {
    val request = request
    // Without a DownloadFileDir tag, files go to the app's internal files folder.
    val dir = File(request.tag(GNetTag.DownloadFileDir::class.java)?.value ?: GNetConfig.app.filesDir.absolutePath)
    val decode = request.tag(GNetTag.DownloadFileNameDecode::class.java)?.value == true
    // Names from the header or the URL pass through safeFileName; the tag's name is used as given.
    val name = request.tag(GNetTag.DownloadFileName::class.java)?.value
        ?: header("Content-Disposition")?.let { contentDispositionName(it) }?.let { safeFileName(it) }
        ?: request.url.pathSegments.lastOrNull { it.isNotEmpty() }?.let { if (decode) URLDecoder.decode(it, "UTF-8") else it }?.let { safeFileName(it) }
        ?: "unknown_${System.currentTimeMillis()}"
    try {
        if (!dir.exists()) dir.mkdirs()
        var file = File(dir, name)
        val md5Verify = request.tag(GNetTag.DownloadFileMD5Verify::class.java)?.value == true
        // With the MD5 check on, an existing file that matches the Content-MD5 header is returned
        // without downloading again. The response is closed because its body is never read.
        if (md5Verify && file.exists()) {
            val expected = header("Content-MD5")
            if (expected != null && md5Matches(file, expected)) {
                close()
                return file
            }
        }
        // This runs after the MD5 step, so a matching file is reused rather than renamed around.
        if (request.tag(GNetTag.DownloadFileConflictRename::class.java)?.value == true && file.exists()) {
            val base = file.nameWithoutExtension
            val ext = file.extension.let { if (it.isEmpty()) "" else ".$it" }
            var index = 1
            // E.g. with a.txt and a(1).txt present, the loop tries a(1).txt, then a(2).txt, and
            // keeps a(2).txt.
            while (file.exists()) file = File(dir, "$base($index)$ext").also { index++ }
        }
        val useTemp = request.tag(GNetTag.DownloadTempFile::class.java)?.value == true
        // The body goes to name.downloading and is renamed only once it is complete, so the final
        // name never holds a partial file.
        val target = if (useTemp) File(dir, file.name + ".downloading") else file
        val body = body ?: throw DownloadFileException(this, "Response has no body")
        body.source().use { source ->
            target.sink().buffer().use { sink -> sink.writeAll(source) }
        }
        if (useTemp) {
            // The old file is removed first because File.renameTo does not reliably replace an
            // existing file on every platform.
            if (file.exists()) file.delete()
            if (!target.renameTo(file)) throw DownloadFileException(this, "Cannot rename ${target.name} to ${file.name}")
        }
        return file
    } catch (e: DownloadFileException) {
        throw e
    } catch (e: Exception) {
        throw DownloadFileException(this, cause = e)
    }
}

private fun contentDispositionName(header: String): String? {
    // The filename* form is preferred and percent-decoded, e.g. UTF-8''a%20b.pdf gives a b.pdf.
    // Otherwise the plain filename value is used as it is.
    Regex("filename\\*=(?:UTF-8'')?\"?([^\";]+)\"?", RegexOption.IGNORE_CASE).find(header)?.let {
        return URLDecoder.decode(it.groupValues[1], "UTF-8")
    }
    return Regex("filename=\"?([^\";]+)\"?", RegexOption.IGNORE_CASE).find(header)?.groupValues?.get(1)
}

private fun safeFileName(raw: String): String? {
    // Keeps the part after the last / or \, e.g. ../../x.bin gives x.bin. Empty, . and .. give
    // null, so the next name source is tried.
    val last = raw.substringAfterLast('/').substringAfterLast('\\')
    return last.takeIf { it.isNotEmpty() && it != "." && it != ".." }
}

private fun md5Matches(file: File, expected: String): Boolean {
    val digest = MessageDigest.getInstance("MD5")
    file.inputStream().use { input ->
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) break
            digest.update(buffer, 0, read)
        }
    }
    val bytes = digest.digest()
    val hex = bytes.joinToString("") { "%02x".format(it) }
    val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
    // Content-MD5 is accepted as hex in either case or as Base64.
    return expected.equals(hex, ignoreCase = true) || expected == base64
}
