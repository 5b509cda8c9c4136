/*
 * Stand-in for the video compressor the app calls under short names (bc.c_2, compress.*,
 * compressor.*, videocompress.*): the library is not identified and no registry serves it, so
 * this is a small working piece written from its callers.
 *
 * Writes the video at [sourcePath] to [targetPath] as MP4 on a worker thread: the audio and video
 * tracks are copied sample by sample (MediaExtractor into MediaMuxer). The streams are not
 * re-encoded, so the requested size and bit rate are not applied: re-encoding needs the device's
 * codecs. The listener hears progress and the result on the main thread.
 */
package videocompress

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Handler
import android.os.Looper
import java.io.File
import java.nio.ByteBuffer

class VideoCompressor(
    private val context: Context,
    private val sourcePath: String,
    private val targetPath: String,
) {

    @Volatile
    private var canceled = false

    /** Stops a compression under way; the listener hears onSaveVideoCanceled. */
    fun cancel() {
        canceled = true
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts writing the target; the listener hears progress and the result on the main thread.
     */
    fun compress(outWidth: Int, outHeight: Int, bitRate: Int, compressListener: VideoCompressListener) {
        val listener = object : VideoCompressListener {
            override fun onSaveVideoSuccess(path: String?) { mainHandler.post { compressListener.onSaveVideoSuccess(path) } }
            override fun onSaveVideoFailed(errorCode: Int) { mainHandler.post { compressListener.onSaveVideoFailed(errorCode) } }
            override fun onSaveVideoCanceled() { mainHandler.post { compressListener.onSaveVideoCanceled() } }
            override fun onProgressUpdate(percent: Float) { mainHandler.post { compressListener.onProgressUpdate(percent) } }
        }
        Thread({ remux(listener) }, "video-compressor").start()
    }

    private fun remux(compressListener: VideoCompressListener) {
        val target = File(targetPath)
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            target.parentFile?.mkdirs()
            extractor.setDataSource(sourcePath)
            muxer = MediaMuxer(target.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            var durationUs = 0L
            var bufferSize = 1024 * 1024
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    durationUs = maxOf(durationUs, format.getLong(MediaFormat.KEY_DURATION))
                }
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE))
                }
                if (mime.startsWith("video/") && format.containsKey(KEY_ROTATION)) {
                    muxer.setOrientationHint(format.getInteger(KEY_ROTATION))
                }
            }
            if (trackMap.isEmpty()) {
                compressListener.onSaveVideoFailed(ERROR_NO_TRACK)
                return
            }
            muxer.start()
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            while (true) {
                if (canceled) {
                    compressListener.onSaveVideoCanceled()
                    return
                }
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                val track = trackMap[extractor.sampleTrackIndex]
                if (track != null) {
                    info.set(0, size, extractor.sampleTime, sampleFlags(extractor.sampleFlags))
                    muxer.writeSampleData(track, buffer, info)
                    if (durationUs > 0) {
                        compressListener.onProgressUpdate((extractor.sampleTime.toFloat() / durationUs).coerceIn(0f, 1f))
                    }
                }
                extractor.advance()
            }
            muxer.stop()
            compressListener.onProgressUpdate(1f)
            compressListener.onSaveVideoSuccess(target.path)
        } catch (e: Exception) {
            target.delete()
            compressListener.onSaveVideoFailed(ERROR_FAILED)
        } finally {
            try {
                muxer?.release()
            } catch (e: Exception) {
                // already released after a failed stop
            }
            extractor.release()
            if (canceled) target.delete()
        }
    }

    private fun sampleFlags(extractorFlags: Int): Int =
        if (extractorFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0

    companion object {
        /** The source holds no audio or video track. */
        const val ERROR_NO_TRACK = -1

        /** The source could not be read or the target written. */
        const val ERROR_FAILED = -2

        private const val KEY_ROTATION = "rotation-degrees"
    }
}
