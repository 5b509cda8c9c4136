/*
 * Lets ShadowMediaPlayer play real files. install registers a provider that, for each data source,
 * reads the whole file with open, measures it with durationOf and builds the player's MediaInfo
 * with mediaInfo. durationOf reads a RIFF/WAVE header or walks ISO media boxes through mvhd and
 * throws IOException for anything else; open throws FileNotFoundException when nothing can be
 * read.
 */
package com.eldero.android.app.jim

import android.content.Context
import android.net.Uri
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.util.ReflectionHelpers

/**
 * The host phone's media framework as the app's MediaPlayer meets it: a player given a file (a
 * path, a file, content, resource or http address) reads it and knows its length from the file's
 * own header (WAV, MP4/3GP/M4A), as a device's decoders do; a missing file fails to open and a
 * file that is no sound fails too (IOException). Playing runs on the player's clock until the end
 * of the file; a looping player starts over (Robolectric's MediaPlayer knows no file by itself).
 */
object HostMedia {

    fun install(context: Context) {
        // The provider keeps the application context, never the context passed in, which could be
        // an activity.
        val app = context.applicationContext
        // Every data source set on any player is opened and read whole at that moment.
        ShadowMediaPlayer.setMediaInfoProvider { source -> mediaInfo(durationOf(open(app, source))) }
    }

    /** The media of [durationMs]: its end stops the player (or starts it over when it loops). */
    private fun mediaInfo(durationMs: Int) = ShadowMediaPlayer.MediaInfo(durationMs.coerceAtLeast(1), 0).apply {
        // Clearing first leaves the end event added below as the only scheduled event.
        events.clear()
        scheduleEventAtOffset(duration) { player, shadow ->
            shadow.doStop()
            if (player.isLooping) {
                // started again after this event, so that the player keeps one pending end
                shadow.handler.post {
                    // A player released in the meantime is in state END and is not restarted.
                    if (shadow.state != ShadowMediaPlayer.State.END) {
                        shadow.setCurrentPosition(0)
                        shadow.doStart()
                    }
                }
            } else {
                shadow.invokeCompletionListener()
            }
        }
    }

    /** The bytes of the file [source] names. */
    private fun open(context: Context, source: DataSource): ByteArray {
        // The string the player was given, path or URI, is read from DataSource's private
        // dataSource field.
        val name = ReflectionHelpers.getField<String>(source, "dataSource")
        val uri = Uri.parse(name)
        val input: InputStream = when (uri.scheme) {
            // A plain path or a file URI opens only an existing regular file; anything else gives
            // null and ends in FileNotFoundException.
            null, "file" -> java.io.File(uri.path ?: name).takeIf { it.isFile }?.inputStream()
            "http", "https" -> URL(name).openStream()
            "android.resource" -> {
                // For an android.resource URI the last segment is either a numeric resource id or
                // a name looked up under the first segment as its type (raw if there is none) in
                // the authority's package; an unknown name gives id 0, which openRawResource
                // rejects.
                val segment = uri.lastPathSegment ?: ""
                val id = segment.toIntOrNull()
                    ?: context.resources.getIdentifier(segment, uri.pathSegments.firstOrNull() ?: "raw", uri.authority)
                context.resources.openRawResource(id)
            }
            else -> context.contentResolver.openInputStream(uri)
        } ?: throw FileNotFoundException(name)
        // use closes the stream after it has been read fully into memory.
        return input.use { it.readBytes() }
    }

    /** The length in milliseconds that the file's header gives (WAV or ISO media: MP4, 3GP, M4A). */
    fun durationOf(bytes: ByteArray): Int {
        // Bytes 0 to 3 and 8 to 11 decide the format; anything that is not RIFF/WAVE is tried as
        // ISO media.
        val buffer = ByteBuffer.wrap(bytes)
        if (bytes.size > 12 && String(bytes, 0, 4) == "RIFF" && String(bytes, 8, 4) == "WAVE") {
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            // Chunks start after the 12-byte RIFF header; each has a 4-byte id and a 4-byte
            // little-endian size.
            var at = 12
            var byteRate = 0
            while (at + 8 <= bytes.size) {
                val id = String(bytes, at, 4)
                val size = buffer.getInt(at + 4)
                // byteRate lies 8 bytes into the fmt chunk's body, 16 from the chunk's start.
                if (id == "fmt ") byteRate = buffer.getInt(at + 16)
                // Length is data size over byte rate: 882000 bytes at 88200 bytes per second gives
                // 10000 ms. A data chunk that comes before any fmt chunk is skipped.
                if (id == "data" && byteRate > 0) return (size.toLong() * 1000 / byteRate).toInt()
                // Odd-sized chunks carry a pad byte: a 7-byte chunk advances 8 + 7 + 1 = 16.
                at += 8 + size + (size and 1)
            }
        } else {
            mvhd(buffer, 0, bytes.size)?.let { return it }
        }
        // Reached when no usable data chunk or mvhd box is found.
        throw IOException("Prepare failed.: status=0x1 (not a sound the device decodes)")
    }

    /** The movie length from the mvhd box inside moov, searching the boxes in [from, to). */
    private fun mvhd(buffer: ByteBuffer, from: Int, to: Int): Int? {
        // Each box starts with a 32-bit big-endian size and a 4-byte type; the buffer from
        // ByteBuffer.wrap is big-endian because only the WAV branch changes its order.
        var at = from
        while (at + 8 <= to) {
            var size = buffer.getInt(at).toLong() and 0xffffffffL
            val type = String(ByteArray(4).also { buffer.get(at + 4, it) })
            var header = 8
            // A size of 1 means a 64-bit size follows the type, making the header 16 bytes; a size
            // of 0 means the box runs to the end of the range.
            if (size == 1L) { size = buffer.getLong(at + 8); header = 16 }
            if (size == 0L) size = (to - at).toLong()
            // A box smaller than its own header cannot be walked past, so the search gives up.
            if (size < header) return null
            // Only moov is descended into, searching its body for mvhd; other boxes are skipped
            // whole.
            when (type) {
                "moov" -> return mvhd(buffer, at + header, (at + size).toInt())
                "mvhd" -> {
                    // Version 1 uses 64-bit times, placing the timescale 20 and the duration 24
                    // bytes past the header; version 0 uses 32-bit times at 12 and 16. A timescale
                    // of 600 and a duration of 6000 give 10000 ms.
                    val version = buffer.get(at + header).toInt()
                    val (scale, length) = if (version == 1) {
                        buffer.getInt(at + header + 20) to buffer.getLong(at + header + 24)
                    } else {
                        buffer.getInt(at + header + 12) to (buffer.getInt(at + header + 16).toLong() and 0xffffffffL)
                    }
                    // A timescale of 0 gives null instead of dividing by zero.
                    return if (scale > 0) (length * 1000 / scale).toInt() else null
                }
            }
            at += size.toInt()
        }
        return null
    }
}
