/*
 * Keeps whole responses on disk so a request can be answered without the network. put writes the
 * write time, status, message, protocol, headers, media type and body to a file named after the
 * key's MD5 hex, and get reads them back in exactly that order, so the two field lists must change
 * together. Both methods are synchronized on the object, so a read never sees a file this process
 * is still writing. A failed read deletes the file, so a corrupt entry acts as a miss.
 */
package com.eldero.android.platform.network.cache

import com.eldero.android.platform.network.GNetConfig
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.MessageDigest
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Cached responses on disk, one file per cache key, in the app's cache folder.
 */
internal object ResponseCache {

    /**
     * Computed on every access and created when missing, so a folder cleared while the app runs is
     * made again before the next read or write.
     */
    private val dir: File
        get() = File(GNetConfig.app.cacheDir, "gnet_cache").apply { if (!exists()) mkdirs() }

    private fun fileOf(key: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        return File(dir, digest.joinToString("") { "%02x".format(it) })
    }

    /** The cached response of [key] for [request], or null when none is younger than [validTime] ms. */
    @Synchronized
    fun get(request: Request, key: String, validTime: Long): Response? {
        val file = fileOf(key)
        if (!file.exists()) return null
        return try {
            DataInputStream(file.inputStream().buffered()).use { input ->
                val savedAt = input.readLong()
                // Age counts from the write time. With validTime 60000, an entry saved 61 s ago
                // returns null but stays on disk, unlike an entry that fails to read.
                if (System.currentTimeMillis() - savedAt > validTime) return null
                val code = input.readInt()
                val message = input.readUTF()
                val protocol = Protocol.get(input.readUTF())
                val headers = Headers.Builder()
                repeat(input.readInt()) { headers.add(input.readUTF(), input.readUTF()) }
                val mediaType = input.readUTF().takeIf { it.isNotEmpty() }?.toMediaTypeOrNull()
                val body = ByteArray(input.readInt()).also { input.readFully(it) }
                Response.Builder()
                    .request(request)
                    .code(code)
                    .message(message)
                    .protocol(protocol)
                    .headers(headers.build())
                    .body(body.toResponseBody(mediaType))
                    .sentRequestAtMillis(savedAt)
                    .receivedResponseAtMillis(savedAt)
                    .build()
            }
        } catch (e: Exception) {
            // Any read error, including a truncated body or an unknown protocol string, removes
            // the entry so the next call does not fail the same way.
            file.delete()
            null
        }
    }

    /** Saves [response] under [key] and returns an equal response whose body can still be read. */
    @Synchronized
    fun put(key: String, response: Response): Response {
        val body = response.body ?: return response
        val mediaType = body.contentType()
        // Reading the body consumes it, so the method returns a new response holding the same
        // bytes in memory; callers must use the returned response, not the one passed in.
        val bytes = body.bytes()
        val file = fileOf(key)
        try {
            DataOutputStream(file.outputStream().buffered()).use { output ->
                output.writeLong(System.currentTimeMillis())
                output.writeInt(response.code)
                output.writeUTF(response.message)
                output.writeUTF(response.protocol.toString())
                output.writeInt(response.headers.size)
                for (i in 0 until response.headers.size) {
                    output.writeUTF(response.headers.name(i))
                    output.writeUTF(response.headers.value(i))
                }
                output.writeUTF(mediaType?.toString() ?: "")
                output.writeInt(bytes.size)
                output.write(bytes)
            }
        } catch (e: Exception) {
            // A failed write only loses the cache entry; the response is still returned.
            file.delete()
        }
        return response.newBuilder().body(bytes.toResponseBody(mediaType)).build()
    }
}
