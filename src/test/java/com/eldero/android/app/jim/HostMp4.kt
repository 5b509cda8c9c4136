/*
 * Parses and writes ISO base media files by walking their size-prefixed boxes, and backs three
 * Robolectric shadows for extracting, muxing and inspecting them. read turns each trak into a
 * Track whose samples carry absolute file offsets. write lays out ftyp, one large-size mdat
 * holding every track's bytes back to back, then moov, so each track is one chunk whose offset is
 * known before moov is built. HostMediaExtractor reads samples by those offsets, and
 * HostMediaMuxer gathers encoder output into Output buffers and writes them on stop.
 */
package com.eldero.android.app.jim

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaMuxer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * The host phone's MP4 files (ISO media: MP4, 3GP, M4A), as its media framework reads and writes
 * them: the movie's tracks (their kind, sample entry, size, length) and each track's samples
 * (where they lie, their time, whether they start a picture). The framework's demuxer, muxer and
 * metadata reader below work on them (Robolectric's own keep no samples, times or sizes).
 */
object HostMp4 {

    /** A sample of a track: where its bytes lie in the file, its time, and whether it is a sync sample. */
    class Sample(val offset: Long, val size: Int, val timeUs: Long, val sync: Boolean)

    /**
     * A track: its handler ("vide", "soun"), its sample entry as the file holds it (the codec and
     * its set-up), its size and rotation (video), its length and its samples.
     */
    class Track(
        val handler: String,
        val sampleEntry: ByteArray,
        val width: Int,
        val height: Int,
        val rotation: Int,
        val durationUs: Long,
        val samples: List<Sample>,
    ) {
        /**
         * Bytes 4 to 8 of the sample entry are its box type, which names the codec: an avc1 entry
         * maps to video/avc. Unknown types give application/octet-stream.
         */
        val mime: String get() = when (String(sampleEntry, 4, 4)) {
            "avc1", "avc3" -> MediaFormat.MIMETYPE_VIDEO_AVC
            "hvc1", "hev1" -> MediaFormat.MIMETYPE_VIDEO_HEVC
            "mp4v" -> MediaFormat.MIMETYPE_VIDEO_MPEG4
            "s263", "h263" -> MediaFormat.MIMETYPE_VIDEO_H263
            "mp4a" -> MediaFormat.MIMETYPE_AUDIO_AAC
            "samr" -> MediaFormat.MIMETYPE_AUDIO_AMR_NB
            else -> "application/octet-stream"
        }

        /** The track as the framework describes it to the app. */
        fun format(): MediaFormat = MediaFormat().apply {
            setString(MediaFormat.KEY_MIME, mime)
            setLong(MediaFormat.KEY_DURATION, durationUs)
            // The largest sample sets the max input size, so a buffer that big fits any sample
            // readSampleData copies; an empty track gives 0.
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, samples.maxOfOrNull { it.size } ?: 0)
            // Carried so that HostMediaMuxer.addTrack can reuse the entry byte for byte.
            setByteBuffer(KEY_SAMPLE_ENTRY, ByteBuffer.wrap(sampleEntry))
            if (handler == "vide") {
                setInteger(MediaFormat.KEY_WIDTH, width)
                setInteger(MediaFormat.KEY_HEIGHT, height)
                setInteger(MediaFormat.KEY_ROTATION, rotation)
            } else if (sampleEntry.size >= 36) {
                val entry = ByteBuffer.wrap(sampleEntry)
                setInteger(MediaFormat.KEY_CHANNEL_COUNT, entry.getShort(24).toInt())
                setInteger(MediaFormat.KEY_SAMPLE_RATE, entry.getInt(32) ushr 16)
            }
        }
    }

    /** The sample entry travels with a track's format from the demuxer to the muxer (a copy keeps its codec). */
    const val KEY_SAMPLE_ENTRY = "host-mp4-sample-entry"

    /**
     * A box's type, its first byte, the byte just past its end, and where its body begins after
     * the 8- or 16-byte header.
     */
    private class Box(val type: String, val start: Int, val end: Int, val body: Int)

    /**
     * Lists sibling boxes between from and to. The 32-bit size is read unsigned. Size 1 means a
     * 64-bit size follows and the header grows to 16 bytes, and size 0 means the box runs to the
     * end of the range.
     */
    private fun boxes(data: ByteBuffer, from: Int, to: Int): List<Box> {
        val list = ArrayList<Box>()
        var at = from
        while (at + 8 <= to) {
            var size = data.getInt(at).toLong() and 0xffffffffL
            val type = String(ByteArray(4).also { data.get(at + 4, it) })
            var header = 8
            if (size == 1L) { size = data.getLong(at + 8); header = 16 }
            if (size == 0L) size = (to - at).toLong()
            // A box smaller than its header or overrunning the range ends the scan, so only the
            // boxes before it are listed.
            if (size < header || at + size > to) break
            list += Box(type, at, (at + size).toInt(), at + header)
            at += size.toInt()
        }
        return list
    }

    private fun List<Box>.find(type: String) = firstOrNull { it.type == type }

    /**
     * Returns null when the parent is null, so lookups can chain through a missing box, as with
     * minf then stbl.
     */
    private fun child(data: ByteBuffer, box: Box?, type: String) = box?.let { boxes(data, it.body, it.end).find(type) }

    /** The tracks of the MP4 file [file]; IOException when it is none. */
    fun read(file: File): List<Track> {
        // The whole file is read into memory. Only top-level boxes are searched for moov, and only
        // trak boxes directly inside moov become tracks.
        val data = ByteBuffer.wrap(file.readBytes())
        val moov = boxes(data, 0, data.limit()).find("moov") ?: throw IOException("no movie in $file")
        // Traks missing a required box are dropped rather than failing the read.
        return boxes(data, moov.body, moov.end).filter { it.type == "trak" }.mapNotNull { trak -> track(data, trak) }
    }

    /**
     * A missing tkhd, mdia, mdhd, hdlr, stbl or stsd yields null; a missing stsz, stco/co64, stsc
     * or stts throws NullPointerException from !!.
     */
    private fun track(data: ByteBuffer, trak: Box): Track? {
        val tkhd = child(data, trak, "tkhd") ?: return null
        val mdia = child(data, trak, "mdia") ?: return null
        val mdhd = child(data, mdia, "mdhd") ?: return null
        val hdlr = child(data, mdia, "hdlr") ?: return null
        val stbl = child(data, child(data, mdia, "minf"), "stbl") ?: return null
        // Version 1 headers have 64-bit creation and modification times, which moves the timescale
        // from body offset 12 to 20 and makes the duration 64-bit at 24. The version 0 duration at
        // 16 is read unsigned.
        val v1 = data.get(mdhd.body).toInt() == 1
        val timescale = data.getInt(mdhd.body + if (v1) 20 else 12).toLong()
        val duration = if (v1) data.getLong(mdhd.body + 24) else data.getInt(mdhd.body + 16).toLong() and 0xffffffffL
        val tv1 = data.get(tkhd.body).toInt() == 1
        // The 36-byte matrix sits at tkhd body offset 40 in version 0 and 52 in version 1. Width
        // and height follow it in 16.16 fixed point, and ushr 16 keeps their integer part.
        val matrix = tkhd.body + if (tv1) 52 else 40
        val width = data.getInt(matrix + 36) ushr 16
        val height = data.getInt(matrix + 40) ushr 16
        // Reads the matrix's a, b, c and d in 16.16: b = 1 with c = -1 is 90 degrees, the reverse
        // is 270, and a = d = -1 is 180. Any other matrix counts as 0. These are the values matrix
        // writes.
        val rotation = when {
            data.getInt(matrix + 4) == 0x10000 && data.getInt(matrix + 12) == -0x10000 -> 90
            data.getInt(matrix + 4) == -0x10000 && data.getInt(matrix + 12) == 0x10000 -> 270
            data.getInt(matrix) == -0x10000 && data.getInt(matrix + 16) == -0x10000 -> 180
            else -> 0
        }
        val stsd = child(data, stbl, "stsd") ?: return null
        // stsd's body opens with version/flags and an entry count, so the first entry starts 8
        // bytes in. Only that entry is kept, header included, so mime can read its type.
        val entry = boxes(data, stsd.body + 8, stsd.end).firstOrNull() ?: return null
        val sampleEntry = ByteArray(entry.end - entry.start).also { data.get(entry.start, it) }

        // stsz gives one fixed size for every sample, or 0 followed by a table: fixed 512 with
        // count 3 gives [512, 512, 512].
        val sizes = child(data, stbl, "stsz")!!.let { box ->
            val fixed = data.getInt(box.body + 4)
            val count = data.getInt(box.body + 8)
            IntArray(count) { if (fixed != 0) fixed else data.getInt(box.body + 12 + 4 * it) }
        }
        // Chunk offsets are absolute file positions, 32-bit unsigned in stco or 64-bit in co64.
        val chunkOffsets = (child(data, stbl, "stco") ?: child(data, stbl, "co64"))!!.let { box ->
            val count = data.getInt(box.body + 4)
            LongArray(count) {
                if (box.type == "stco") data.getInt(box.body + 8 + 4 * it).toLong() and 0xffffffffL else data.getLong(box.body + 8 + 8 * it)
            }
        }
        // Rows are (first chunk, samples per chunk) with chunks counted from 1; each row's third
        // field, the description index, is skipped.
        val stsc = child(data, stbl, "stsc")!!.let { box ->
            List(data.getInt(box.body + 4)) { data.getInt(box.body + 8 + 12 * it) to data.getInt(box.body + 12 + 12 * it) }
        }
        // Run-length (count, delta) pairs expand to one delta per sample: (2, 3000) and (1, 1500)
        // give [3000, 3000, 1500].
        val deltas = child(data, stbl, "stts")!!.let { box ->
            (0 until data.getInt(box.body + 4)).flatMap { List(data.getInt(box.body + 8 + 8 * it)) { _ -> data.getInt(box.body + 12 + 8 * it).toLong() } }
        }
        // Without stss every sample is a sync sample; the sample numbers listed in it are 1-based.
        val syncs = child(data, stbl, "stss")?.let { box -> (0 until data.getInt(box.body + 4)).map { data.getInt(box.body + 8 + 4 * it) }.toSet() }

        val samples = ArrayList<Sample>()
        var index = 0
        var time = 0L
        // A chunk's sample count comes from the last stsc row whose first chunk is at or before
        // it. Inside a chunk, samples follow one another from the chunk offset. With rows (1, 4)
        // and (3, 2), chunks 1 and 2 hold 4 samples and chunks 3 onward hold 2.
        chunkOffsets.forEachIndexed { chunk, chunkOffset ->
            val perChunk = stsc.last { it.first <= chunk + 1 }.second
            var offset = chunkOffset
            repeat(perChunk) {
                // Stops adding once stsz's samples run out, even if chunks promise more; a missing
                // delta counts as 0.
                if (index < sizes.size) {
                    // Ticks are converted to microseconds: at timescale 90000, 6000 ticks become
                    // 66666 us.
                    samples += Sample(offset, sizes[index], time * 1_000_000 / timescale, syncs == null || (index + 1) in syncs)
                    offset += sizes[index]
                    time += deltas.getOrElse(index) { 0 }
                    index++
                }
            }
        }
        // The handler type sits 8 bytes into hdlr's body, after version/flags and pre_defined; the
        // track length is mdhd's duration in microseconds.
        return Track(String(ByteArray(4).also { data.get(hdlr.body + 8, it) }), sampleEntry, width, height, rotation,
            duration * 1_000_000 / timescale, samples)
    }

    /** A track to write: its sample entry, size, rotation and samples (their bytes, times and sync flags). */
    class Output(val handler: String, val sampleEntry: ByteArray, val width: Int, val height: Int, val rotation: Int) {
        /**
         * Sample offsets are relative to this buffer, not the file; write places the whole buffer
         * as one chunk.
         */
        val bytes = ByteArrayOutputStream()
        val samples = ArrayList<Sample>()
    }

    /** Writes [tracks] to [file] as an MP4 movie (one chunk per track, times in microseconds). */
    fun write(file: File, tracks: List<Output>) {
        // ftyp is built first because its length fixes where mdat, and so every chunk, begins.
        val ftyp = box("ftyp") { writeBytes("isom"); writeInt(512); writeBytes("isomiso2avc1mp41") }
        val payload = tracks.sumOf { it.bytes.size().toLong() }
        // mdat uses the 16-byte large-size header, so with the 32-byte ftyp built above the first
        // track's bytes start at 48.
        val mdatStart = ftyp.size.toLong() + 16
        var chunk = mdatStart
        // Each chunk offset is a running total: tracks of 1000 and 500 bytes get 48 and 1048.
        // Track ids start at 1.
        val traks = tracks.mapIndexed { i, track -> trak(i + 1, track, chunk).also { chunk += track.bytes.size() } }
        // The movie length is the longest track's length in milliseconds, matching mvhd's
        // timescale of 1000.
        val durationMs = tracks.maxOfOrNull { lengthUs(it) / 1000 } ?: 0
        val moov = box("moov") {
            write(box("mvhd") {
                writeInt(0); writeInt(0); writeInt(0); writeInt(1000); writeInt(durationMs.toInt())
                // mvhd's last field is the next free track id, one past the highest assigned.
                writeInt(0x10000); writeShort(0x100); write(ByteArray(10)); matrix(0); write(ByteArray(24)); writeInt(tracks.size + 1)
            })
            traks.forEach { write(it) }
        }
        file.outputStream().use { out ->
            out.write(ftyp)
            // The mdat header is size 1, the type, then a 64-bit total of 16 header bytes plus the
            // payload, so payloads beyond 32-bit sizes still fit.
            DataOutputStream(out).apply { writeInt(1); writeBytes("mdat"); writeLong(16 + payload) }.flush()
            // Tracks are written in the same order their chunk offsets were assigned.
            tracks.forEach { it.bytes.writeTo(out) }
            out.write(moov)
        }
    }

    /**
     * The length is the last sample's time plus the average step between samples: 45 frames at 15
     * a second (last at 2933333 us, step 66666) give 2999999 us. One sample gives just its time,
     * and an empty track gives 0.
     */
    private fun lengthUs(track: Output): Long {
        val last = track.samples.lastOrNull() ?: return 0
        val step = if (track.samples.size > 1) (last.timeUs - track.samples.first().timeUs) / (track.samples.size - 1) else 0
        return last.timeUs + step
    }

    private fun trak(id: Int, track: Output, chunkOffset: Long): ByteArray {
        // Every track uses a 90000 timescale; times converted from microseconds are truncated.
        val timescale = 90_000L
        val times = track.samples.map { it.timeUs * timescale / 1_000_000 }
        val length = lengthUs(track) * timescale / 1_000_000
        return box("trak") {
            write(box("tkhd") {
                // tkhd is version 0 with flags 3, and its duration is converted to the movie's
                // millisecond timescale.
                writeInt(3); writeInt(0); writeInt(0); writeInt(id); writeInt(0); writeInt((length * 1000 / timescale).toInt())
                // Volume is 1.0 (0x100) for sound and 0 for video.
                write(ByteArray(8)); writeShort(0); writeShort(0); writeShort(if (track.handler == "soun") 0x100 else 0); writeShort(0)
                matrix(track.rotation); writeInt(track.width shl 16); writeInt(track.height shl 16)
            })
            write(box("mdia") {
                // mdhd carries the 90000 timescale and the length in ticks, which read turns back
                // into the track's duration.
                write(box("mdhd") { writeInt(0); writeInt(0); writeInt(0); writeInt(timescale.toInt()); writeInt(length.toInt()); writeShort(0x55c4); writeShort(0) })
                // The handler type is written 8 bytes into the body, where track reads it back.
                write(box("hdlr") { writeInt(0); writeInt(0); writeBytes(track.handler); write(ByteArray(12)); writeBytes("Host\u0000") })
                write(box("minf") {
                    write(if (track.handler == "vide") box("vmhd") { writeInt(1); write(ByteArray(8)) } else box("smhd") { writeInt(0); writeInt(0) })
                    // A single url entry with flag 1 marks the media as held in this same file.
                    write(box("dinf") { write(box("dref") { writeInt(0); writeInt(1); write(box("url ") { writeInt(1) }) }) })
                    write(box("stbl") {
                        write(box("stsd") { writeInt(0); writeInt(1); write(track.sampleEntry) })
                        // One delta per sample: the gaps between neighbouring times, plus a last
                        // delta reaching the track's length, never negative. Times 0, 6000 and
                        // 12000 with length 18000 ticks give 6000, 6000, 6000.
                        val deltas = times.zipWithNext { a, b -> b - a } + (length - (times.lastOrNull() ?: 0)).coerceAtLeast(0)
                        // Each delta is its own stts entry with count 1, which read expands back
                        // one to one.
                        write(box("stts") { writeInt(0); writeInt(deltas.size); deltas.forEach { writeInt(1); writeInt(it.toInt()) } })
                        // Only video gets an stss table, so read treats every audio sample as
                        // sync.
                        if (track.handler == "vide") {
                            val syncs = track.samples.indices.filter { track.samples[it].sync }
                            write(box("stss") { writeInt(0); writeInt(syncs.size); syncs.forEach { writeInt(it + 1) } })
                        }
                        // One stsc row puts all samples in chunk 1, and co64 gives that chunk's
                        // absolute offset. Output's own sample offsets are not written; read
                        // recomputes them from the sizes.
                        write(box("stsc") { writeInt(0); writeInt(1); writeInt(1); writeInt(track.samples.size); writeInt(1) })
                        // A fixed size of 0 makes every sample's size follow in the table.
                        write(box("stsz") { writeInt(0); writeInt(0); writeInt(track.samples.size); track.samples.forEach { writeInt(it.size) } })
                        write(box("co64") { writeInt(0); writeInt(1); writeLong(chunkOffset) })
                    })
                })
            })
        }
    }

    /**
     * Writes nine 32-bit entries in the order a, b, u, c, d, v, x, y, w, with a to d in 16.16 and
     * w = 1.0 in 2.30 fixed point.
     */
    private fun DataOutputStream.matrix(rotation: Int) {
        val (a, b, c, d) = when (rotation) {
            90 -> listOf(0, 0x10000, -0x10000, 0)
            180 -> listOf(-0x10000, 0, 0, -0x10000)
            270 -> listOf(0, -0x10000, 0x10000, 0)
            else -> listOf(0x10000, 0, 0, 0x10000)
        }
        writeInt(a); writeInt(b); writeInt(0); writeInt(c); writeInt(d); writeInt(0); writeInt(0); writeInt(0); writeInt(0x40000000)
    }

    /**
     * The body is built in a buffer first so that the size header, 8 plus the body length, is
     * known; nesting is one box's bytes written into another's body.
     */
    private fun box(type: String, body: DataOutputStream.() -> Unit): ByteArray {
        val content = ByteArrayOutputStream().also { DataOutputStream(it).body() }.toByteArray()
        return ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(8 + content.size); writeBytes(type); write(content) } }.toByteArray()
    }

    /** The H.264 stream set-up of the phone's camera clips: its sequence and picture parameter sets. */
    val SPS = byteArrayOf(0x67, 0x42, 0xc0.toByte(), 0x1e, 0xda.toByte(), 0x02, 0x80.toByte(), 0xbf.toByte(), 0xe5.toByte())
    val PPS = byteArrayOf(0x68, 0xce.toByte(), 0x3c, 0x80.toByte())

    /**
     * The avcC record holds version 1, profile, compatibility and level copied from SPS bytes 1 to
     * 3, 4-byte NAL lengths (0xff), then one SPS and one PPS, each behind a 16-bit length.
     */
    private fun avcEntry(width: Int, height: Int, sps: ByteArray, pps: ByteArray): ByteArray {
        val avcC = box("avcC") {
            writeByte(1); writeByte(sps[1].toInt()); writeByte(sps[2].toInt()); writeByte(sps[3].toInt()); writeByte(0xff)
            writeByte(0xe1); writeShort(sps.size); write(sps); writeByte(1); writeShort(pps.size); write(pps)
        }
        return box("avc1") {
            // Visual sample entry fields follow in order: reserved bytes, data reference index 1,
            // 16 pre-defined bytes, width and height, 72 dpi resolutions in 16.16, frame count 1,
            // an empty compressor name, depth 24 and pre_defined -1.
            write(ByteArray(6)); writeShort(1); write(ByteArray(16)); writeShort(width); writeShort(height)
            writeInt(0x480000); writeInt(0x480000); writeInt(0); writeShort(1); write(ByteArray(32)); writeShort(0x18); writeShort(-1)
            write(avcC)
        }
    }

    private fun aacEntry(channels: Int, sampleRate: Int, config: ByteArray): ByteArray = box("mp4a") {
        // Channel count lands at offset 24 and the 16.16 sample rate at 32, where Track.format
        // reads them.
        write(ByteArray(6)); writeShort(1); write(ByteArray(8)); writeShort(channels); writeShort(16); writeInt(0); writeInt(sampleRate shl 16)
        write(box("esds") {
            writeInt(0)
            // Descriptors nest as ES (tag 3), then DecoderConfig (tag 4), DecoderSpecificInfo (tag
            // 5) with the config bytes, and SLConfig (tag 6). Lengths are single bytes counting
            // nested content: a 2-byte config gives ES length 25 and DecoderConfig length 17.
            writeByte(3); writeByte(23 + config.size); writeShort(1); writeByte(0)
            writeByte(4); writeByte(15 + config.size); writeByte(0x40); writeByte(0x15); write(ByteArray(3)); writeInt(0); writeInt(0)
            writeByte(5); writeByte(config.size); write(config)
            writeByte(6); writeByte(1); writeByte(2)
        })
    }

    /**
     * Reads through a duplicate, so the caller's buffer position stays where it was.
     */
    private fun ByteBuffer.bytes() = ByteArray(remaining()).also { duplicate().get(it) }

    /** A NAL unit without its Annex B start code. */
    private fun ByteArray.unit() = if (size > 4 && this[0] == 0.toByte() && this[1] == 0.toByte() && this[2] == 0.toByte() && this[3] == 1.toByte()) copyOfRange(4, size) else this

    /**
     * The sample entry of an encoder's output, from the set-up the encoder reports with its format
     * (H.264: its parameter sets in csd-0 and csd-1; AAC: its decoder set-up in csd-0); null for others.
     */
    fun sampleEntry(format: MediaFormat): ByteArray? = when (format.getString(MediaFormat.KEY_MIME)) {
        // unit strips any leading 4-byte start code from csd-0 and csd-1 before they go into avcC;
        // a format missing either buffer throws.
        MediaFormat.MIMETYPE_VIDEO_AVC -> avcEntry(format.getInteger(MediaFormat.KEY_WIDTH), format.getInteger(MediaFormat.KEY_HEIGHT),
            format.getByteBuffer("csd-0")!!.bytes().unit(), format.getByteBuffer("csd-1")!!.bytes().unit())
        // AAC's csd-0 goes in unchanged as the decoder-specific info.
        MediaFormat.MIMETYPE_AUDIO_AAC -> aacEntry(format.getInteger(MediaFormat.KEY_CHANNEL_COUNT),
            format.getInteger(MediaFormat.KEY_SAMPLE_RATE), format.getByteBuffer("csd-0")!!.bytes())
        else -> null
    }

    /** An H.264 sample as MP4 holds it: each NAL unit after its length, where an encoder puts a start code. */
    fun lengthPrefixed(sample: ByteArray): ByteArray {
        // Splits at each 00 00 00 01 start code and writes each NAL unit behind a 4-byte length,
        // so 00 00 00 01 65 AA 00 00 00 01 41 BB becomes 00 00 00 02 65 AA 00 00 00 02 41 BB. Only
        // 4-byte start codes are recognised.
        val out = ByteArrayOutputStream()
        var at = 0
        while (at + 4 <= sample.size && sample[at] == 0.toByte() && sample[at + 1] == 0.toByte() && sample[at + 2] == 0.toByte() && sample[at + 3] == 1.toByte()) {
            var end = at + 4
            // Scans for the next start code; when none is left, the unit runs to the end of the
            // sample.
            while (end + 4 <= sample.size && !(sample[end] == 0.toByte() && sample[end + 1] == 0.toByte() && sample[end + 2] == 0.toByte() && sample[end + 3] == 1.toByte())) end++
            if (end + 4 > sample.size) end = sample.size
            DataOutputStream(out).apply { writeInt(end - at - 4); write(sample, at + 4, end - at - 4) }
            at = end
        }
        // at stays 0 only when the sample did not begin with a start code, and then it is returned
        // unchanged.
        return if (at == 0) sample else out.toByteArray()
    }

    /**
     * A short clip as the phone's camera records it: [seconds] of a [width]x[height] H.264 video
     * at 15 frames a second, a key frame each second (the frames' content is a stand-in payload).
     */
    fun clip(file: File, width: Int, height: Int, seconds: Int) {
        val entry = avcEntry(width, height, SPS, PPS)
        // The track is marked rotated 90 degrees, which write puts into tkhd's matrix.
        val track = Output("vide", entry, width, height, 90)
        repeat(seconds * 15) { frame ->
            val sync = frame % 15 == 0
            // Key frames are 1200 bytes and other frames 300, their first byte differing between
            // the two kinds.
            val nal = ByteArray(if (sync) 1200 else 300) { (it * 31 + frame).toByte() }.also { it[0] = if (sync) 0x65 else 0x41 }
            // The size includes the 4-byte length written next, and the offset is the buffer's
            // length before writing; frame 15 falls at 1000000 us and is a sync sample.
            track.samples += Sample(track.bytes.size().toLong(), nal.size + 4, frame * 1_000_000L / 15, sync)
            DataOutputStream(track.bytes).apply { writeInt(nal.size); write(nal) }
        }
        write(file, listOf(track))
    }
}

/** The phone's demuxer (android.media.MediaExtractor) over [HostMp4]: samples of the selected tracks in time order. */
@Implements(MediaExtractor::class)
class HostMediaExtractor {

    /**
     * Kept for readSampleData, which reopens the file for every sample.
     */
    private var path: String? = null
    private var tracks: List<HostMp4.Track> = emptyList()
    private val selected = sortedSetOf<Int>()
    /**
     * Samples of every selected track, merged by time and then file offset; cursor indexes the
     * current one, and each accessor answers -1 once it is past the end.
     */
    private var queue: List<Pair<Int, HostMp4.Sample>> = emptyList()
    private var cursor = 0

    @Implementation
    fun setDataSource(path: String) {
        // Any parse failure becomes the IOException the platform's extractor raises.
        tracks = try {
            HostMp4.read(File(path))
        } catch (e: Exception) {
            throw IOException("Failed to instantiate extractor.", e)
        }
        this.path = path
    }

    @Implementation
    fun getTrackCount(): Int = tracks.size

    @Implementation
    fun getTrackFormat(index: Int): MediaFormat = tracks[index].format()

    @Implementation
    fun selectTrack(index: Int) {
        selected += index
        // Each selection rebuilds the queue and rewinds to its first sample, so reading starts
        // over whenever another track is selected.
        queue = selected.flatMap { track -> tracks[track].samples.map { track to it } }.sortedWith(compareBy({ it.second.timeUs }, { it.second.offset }))
        cursor = 0
    }

    @Implementation
    fun readSampleData(buffer: ByteBuffer, offset: Int): Int {
        // Past the end this returns -1 without touching the buffer.
        val (_, sample) = queue.getOrNull(cursor) ?: return -1
        val bytes = ByteArray(sample.size)
        RandomAccessFile(path, "r").use { it.seek(sample.offset); it.readFully(bytes) }
        // The buffer is cleared and filled from offset, then limited to offset plus size with its
        // position back at offset, so the caller sees exactly the sample. A buffer that is too
        // small throws BufferOverflowException.
        buffer.clear()
        buffer.position(offset)
        buffer.put(bytes)
        buffer.limit(offset + sample.size)
        buffer.position(offset)
        return sample.size
    }

    @Implementation
    fun getSampleTrackIndex(): Int = queue.getOrNull(cursor)?.first ?: -1

    @Implementation
    fun getSampleTime(): Long = queue.getOrNull(cursor)?.second?.timeUs ?: -1

    /**
     * Sync samples report SAMPLE_FLAG_SYNC, others 0, and -1 is returned past the end.
     */
    @Implementation
    fun getSampleFlags(): Int = queue.getOrNull(cursor)?.second?.let { if (it.sync) MediaExtractor.SAMPLE_FLAG_SYNC else 0 } ?: -1

    /**
     * The cursor keeps counting past the end; the accessors cope through getOrNull.
     */
    @Implementation
    fun advance(): Boolean = ++cursor < queue.size

    @Implementation
    fun release() {
        // After release the queue is empty, so reads answer -1.
        tracks = emptyList()
        queue = emptyList()
    }
}

/**
 * The phone's MP4 muxer (android.media.MediaMuxer) over [HostMp4]: the samples written, as a movie
 * on stop; tracks copied from MP4 files, or an encoder's H.264 (its start codes become lengths) and AAC.
 */
@Implements(MediaMuxer::class)
class HostMediaMuxer {

    private lateinit var file: File
    /**
     * Indexed in addTrack order, the same index writeSampleData receives; started enforces the
     * platform's order of addTrack, start, writes, then stop.
     */
    private val tracks = ArrayList<HostMp4.Output>()
    private var rotation = 0
    private var started = false

    @Implementation
    fun __constructor__(path: String, format: Int) {
        file = File(path)
        // Empties the target now, since the movie is only written on stop.
        file.writeBytes(ByteArray(0))
    }

    @Implementation
    fun __constructor__(fd: FileDescriptor, format: Int) {
        throw IOException("the host's muxer writes to paths only")
    }

    @Implementation
    fun setOrientationHint(degrees: Int) {
        rotation = degrees
    }

    @Implementation
    fun addTrack(format: MediaFormat): Int {
        check(!started) { "Muxer is not initialized." }
        // A format from HostMediaExtractor carries its sample entry, which is reused byte for
        // byte. Otherwise an entry is built from the encoder's csd buffers. A format with neither,
        // or a codec other than H.264 or AAC, is refused.
        val bytes = format.getByteBuffer(HostMp4.KEY_SAMPLE_ENTRY)?.let { entry -> ByteArray(entry.remaining()).also { entry.duplicate().get(it) } }
            ?: HostMp4.sampleEntry(format) ?: throw IllegalArgumentException("the host's muxer writes H.264 and AAC tracks only: $format")
        // Rotation is left at 0 here and applied at stop, so setOrientationHint may come after
        // addTrack.
        val video = format.getString(MediaFormat.KEY_MIME)!!.startsWith("video/")
        tracks += HostMp4.Output(if (video) "vide" else "soun", bytes,
            if (video) format.getInteger(MediaFormat.KEY_WIDTH) else 0, if (video) format.getInteger(MediaFormat.KEY_HEIGHT) else 0, 0)
        return tracks.size - 1
    }

    @Implementation
    fun start() {
        started = true
    }

    @Implementation
    fun writeSampleData(track: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo) {
        check(started) { "Can't write, muxer is not started" }
        val output = tracks[track]
        // Copies info.size bytes from info.offset through a duplicate, leaving the caller's buffer
        // alone. For avc1 tracks the start codes are swapped for 4-byte lengths, which keeps the
        // size.
        val bytes = ByteArray(info.size).also { buffer.duplicate().apply { position(info.offset) }.get(it) }
            .let { if (String(output.sampleEntry, 4, 4) == "avc1") HostMp4.lengthPrefixed(it) else it }
        // The offset is the buffer's length before appending, and BUFFER_FLAG_KEY_FRAME becomes
        // the sync flag that write turns into stss.
        output.samples += HostMp4.Sample(output.bytes.size().toLong(), bytes.size, info.presentationTimeUs,
            info.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME != 0)
        output.bytes.write(bytes)
    }

    @Implementation
    fun stop() {
        check(started) { "Can't stop due to wrong state." }
        started = false
        // the movie starts at its first sample (an encoder's times count from the phone's boot)
        val start = tracks.mapNotNull { it.samples.firstOrNull()?.timeUs }.minOrNull() ?: 0
        // Every track is shifted by the same earliest time, keeping audio and video aligned: first
        // samples at 5000000 and 5020000 us become 0 and 20000. Copies are written, so the muxer's
        // own buffers stay unchanged.
        HostMp4.write(file, tracks.map { HostMp4.Output(it.handler, it.sampleEntry, it.width, it.height, if (it.handler == "vide") rotation else 0)
            .apply { bytes.write(it.bytes.toByteArray()); samples += it.samples.map { s -> HostMp4.Sample(s.offset, s.size, s.timeUs - start, s.sync) } } })
    }

    /**
     * Nothing is held to free; only stop writes the file.
     */
    @Implementation
    fun release() {
    }
}

/** The phone's metadata reader (android.media.MediaMetadataRetriever): an MP4 file's video size, rotation and length. */
@Implements(MediaMetadataRetriever::class)
class HostMediaMetadataRetriever : ShadowMediaMetadataRetriever() {

    @Implementation
    override fun setDataSource(path: String) {
        // A file that does not parse becomes IllegalArgumentException, as the platform's retriever
        // raises.
        val tracks = try {
            HostMp4.read(File(path))
        } catch (e: Exception) {
            throw IllegalArgumentException("setDataSource failed: $path")
        }
        val source = DataSource.toDataSource(path)
        val video = tracks.firstOrNull { it.handler == "vide" }
        // Duration is the longest track in whole milliseconds as text, 2999 for the seeded clip;
        // the video keys are only added when a vide track exists.
        addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, (tracks.maxOfOrNull { it.durationUs } ?: 0).div(1000).toString())
        if (video != null) {
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes")
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, video.width.toString())
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, video.height.toString())
            addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, video.rotation.toString())
        }
        super.setDataSource(path)
    }
}
