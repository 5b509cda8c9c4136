/*
 * Shadows MediaCodec so that a codec given an input surface runs its own frame thread instead of
 * Robolectric's buffer codec. Start posts an output-format change carrying the parameter sets,
 * then a daemon thread emits frames at the configured rate through output, which claims one of
 * OUTPUT_BUFFERS slots in owned until the app releases it. signalEndOfInputStream makes the thread
 * send an empty end-of-stream buffer and exit; stop, reset and release end it as well. Events go
 * through MediaCodec's own native-event entry point, so they reach the callback the app
 * registered. createInputSurface or setInputSurface must come before start for the surface path to
 * be taken.
 */
package com.eldero.android.app.jim

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaFormat
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.nio.ByteBuffer
import java.util.concurrent.BlockingQueue
import kotlin.concurrent.thread

/**
 * The phone's video encoder as its camera feeds it (android.media.MediaCodec taking its input
 * from a surface): once started, the camera streams into the encoder's input surface at the
 * configured frame rate, and the encoder hands out one H.264 frame a picture, timed as the
 * camera times its frames (the monotonic clock, System.nanoTime), a key frame first and then at
 * the configured interval or when asked (the frames' content is a stand-in payload), with the
 * stream's parameter sets in its output format; after signalEndOfInputStream, the end of the
 * stream. Codecs fed from buffers (the audio encoder) stay Robolectric's copying codec, offering
 * all their input buffers at once as a device's codecs do. Each codec knows its own entry in the
 * phone's codec list, and one created by type is the list's first of that type.
 */
@Implements(MediaCodec::class)
class HostMediaCodec : ShadowMediaCodec() {

    @RealObject
    private lateinit var codec: MediaCodec

    /**
     * Set by either surface call and never cleared, so from then on it decides both the start path
     * and how buffers are released.
     */
    private var surfaceInput = false
    /**
     * These volatile flags are written on the app's thread and read on the frame thread.
     */
    @Volatile private var running = false
    @Volatile private var endOfStream = false
    @Volatile private var keyRequested = false
    /**
     * One flag per output buffer index, true while the app holds that buffer; every access
     * synchronizes on the array itself.
     */
    private val owned = BooleanArray(OUTPUT_BUFFERS)

    /** The codec's name in the phone's codec list; one created by type is the list's first of that type. */
    private var name: String? = null

    @Implementation
    override fun __constructor__(name: String, nameIsType: Boolean, encoder: Boolean) {
        // For a type, the first codec in the list with the same encoder direction that lists the
        // type, compared ignoring case, is chosen; after HostCamera's install, video/avc with
        // encoder true resolves to c2.host.avc.encoder.
        this.name = if (!nameIsType) name else MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
            .firstOrNull { it.isEncoder == encoder && it.supportedTypes.any { type -> type.equals(name, true) } }?.name
        // When a name was found, the parent is constructed by that name; only when nothing matched
        // is the original string passed on as a type.
        super.__constructor__(this.name ?: name, nameIsType && this.name == null, encoder)
    }

    /** The codec's own entry in the codec list (Robolectric's codecs answer with the list's first). */
    @Implementation
    protected fun getOwnCodecInfo(): MediaCodecInfo? =
        MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos.firstOrNull { it.name == name }

    @Implementation
    protected fun createInputSurface(): Surface {
        // The returned surface is connected to nothing; the frames come from the thread started in
        // native_start.
        surfaceInput = true
        return InputSurface()
    }

    @Implementation
    protected fun setInputSurface(surface: Surface) {
        surfaceInput = true
    }

    @Implementation
    override fun native_start() {
        // Codecs fed from buffers keep the inherited start.
        if (!surfaceInput) {
            super.native_start()
            // a codec fed from buffers offers all its input buffers at once (Robolectric's, one at a time)
            if (ReflectionHelpers.getField<Boolean>(this, "isAsync")) {
                val free = ReflectionHelpers.getField<BlockingQueue<Int>>(this, "inputBuffersPendingDequeue")
                while (true) {
                    // poll returns null once the queue is empty, which ends the loop.
                    val index = free.poll() ?: break
                    ReflectionHelpers.callInstanceMethod<Any>(ShadowMediaCodec::class.java, this, "makeInputBufferAvailable",
                        ClassParameter.from(Int::class.javaPrimitiveType, index))
                }
            }
            return
        }
        // MIME, width and height must be in the configured format or these reads throw; frame rate
        // defaults to 30 and the key-frame interval to 1 second.
        val input = inputFormat
        val format = HashMap<String, Any>()
        format[MediaFormat.KEY_MIME] = input.getString(MediaFormat.KEY_MIME)!!
        format[MediaFormat.KEY_WIDTH] = input.getInteger(MediaFormat.KEY_WIDTH)
        format[MediaFormat.KEY_HEIGHT] = input.getInteger(MediaFormat.KEY_HEIGHT)
        // Both parameter sets are prefixed with the 4-byte start code.
        format["csd-0"] = ByteBuffer.wrap(START_CODE + HostMp4.SPS)
        format["csd-1"] = ByteBuffer.wrap(START_CODE + HostMp4.PPS)
        // The format change is posted before the thread starts, so it comes ahead of every frame.
        post(CB_OUTPUT_FORMAT_CHANGE, 0, format)
        val rate = input.getInteger(MediaFormat.KEY_FRAME_RATE, 30).coerceAtLeast(1)
        // Frames from one key frame to the next: rate times interval in seconds, so 30 fps gives
        // 30 with a 1 s interval and 15 with 0.5 s, never fewer than 1.
        val keyEvery = (rate * input.getNumber(MediaFormat.KEY_I_FRAME_INTERVAL, 1).toFloat()).toInt().coerceAtLeast(1)
        running = true
        endOfStream = false
        keyRequested = false
        // A restart begins with every output buffer free and no end-of-stream or key-frame request
        // left over.
        owned.fill(false)
        thread(name = "host-camera-stream", isDaemon = true) {
            // the camera's frames, timed by the monotonic clock (System.nanoTime, as CameraX reads it)
            var frame = 0
            // Frame times are laid on a fixed grid from the first frame, so a late frame does not
            // shift the ones after it.
            var next = System.nanoTime()
            while (running) {
                val now = System.nanoTime()
                if (now < next) {
                    // The thread sleeps only until the next frame is due and then loops to check
                    // again, so a stop is seen within one frame period.
                    Thread.sleep((next - now) / 1_000_000, ((next - now) % 1_000_000).toInt())
                    continue
                }
                if (endOfStream) {
                    // the end of the stream waits for a free buffer
                    if (output(ByteArray(0), now / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM)) break
                    // With no free buffer, the end of stream is tried again 5 ms later.
                    next = now + 5_000_000
                    continue
                }
                // Frame 0 and every keyEvery-th frame after it are key frames, as is the next
                // frame after a request.
                val key = frame % keyEvery == 0 || keyRequested
                keyRequested = false
                // Key frames are 400 bytes and the others 100, filled with a pattern that depends
                // on the frame number; only the first byte differs between the two kinds.
                val unit = ByteArray(if (key) 400 else 100) { (it * 31 + frame).toByte() }.also { it[0] = if (key) 0x65 else 0x41 }
                // The result is ignored: a frame that finds no free buffer is dropped while the
                // frame count and schedule still advance. Timestamps are nanoTime in microseconds.
                output(START_CODE + unit, now / 1000, if (key) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
                frame++
                next += 1_000_000_000L / rate
            }
        }
    }

    /** Hands out [data] in a free output buffer; false when none is free (the camera's frame is then lost). */
    private fun output(data: ByteArray, timeUs: Long, flags: Int): Boolean {
        // Claims the lowest free index under the array's lock; the app's release frees it again.
        val index = synchronized(owned) { owned.indexOfFirst { !it }.takeIf { it >= 0 }?.also { owned[it] = true } } ?: return false
        // The buffer is rewritten from position 0 and flipped so its limit equals the data length.
        getBuffers(false)[index].apply { clear(); put(data); flip() }
        // Offset 0 and a size equal to the data length describe that same layout.
        post(CB_OUTPUT_AVAILABLE, index, MediaCodec.BufferInfo().apply { set(0, data.size, timeUs, flags) })
        return true
    }

    private fun post(event: Int, index: Int, data: Any) {
        // postEventFromNative is MediaCodec's private native-event entry point; EVENT_CALLBACK
        // with CB_OUTPUT_AVAILABLE or CB_OUTPUT_FORMAT_CHANGE delivers to the app's registered
        // callback.
        ReflectionHelpers.callInstanceMethod<Any>(MediaCodec::class.java, codec, "postEventFromNative",
            ClassParameter.from(Int::class.javaPrimitiveType, EVENT_CALLBACK), ClassParameter.from(Int::class.javaPrimitiveType, event),
            ClassParameter.from(Int::class.javaPrimitiveType, index), ClassParameter.from(Any::class.java, data))
    }

    @Implementation
    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        // A codec fed by a surface only frees the slot for reuse; nothing is rendered.
        if (surfaceInput) synchronized(owned) { owned[index] = false } else super.releaseOutputBuffer(index, render)
    }

    @Implementation
    override fun releaseOutputBuffer(index: Int, renderTimestampNs: Long) {
        if (surfaceInput) synchronized(owned) { owned[index] = false } else super.releaseOutputBuffer(index, renderTimestampNs)
    }

    /** A key frame asked for ("request-sync") comes with the next picture. */
    @Implementation
    protected fun setParameters(keys: Array<String>, values: Array<Any>) {
        // Keys other than the sync-frame request are ignored.
        if (MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME in keys) keyRequested = true
    }

    @Implementation
    protected fun signalEndOfInputStream() {
        // The frame thread reads this when its next frame is due.
        endOfStream = true
    }

    @Implementation
    protected fun native_stop() {
        // Stop, reset and release only clear running; the thread notices after its current sleep
        // and exits.
        running = false
    }

    @Implementation
    protected fun native_reset() {
        running = false
    }

    @Implementation
    protected fun native_release() {
        running = false
    }

    companion object {
        /**
         * The app can hold at most 10 frames at once; frames produced while all 10 are held are
         * dropped.
         */
        private const val OUTPUT_BUFFERS = 10
        /**
         * These must equal MediaCodec's private event and callback codes that postEventFromNative
         * dispatches on.
         */
        private const val EVENT_CALLBACK = 1
        private const val CB_OUTPUT_AVAILABLE = 2
        private const val CB_OUTPUT_FORMAT_CHANGE = 4
        private val START_CODE = byteArrayOf(0, 0, 0, 1)

        @Implementation
        @JvmStatic
        fun createPersistentInputSurface(): Surface = InputSurface()
    }

    /** The encoder's input surface: a buffer queue of the phone's graphics, there for the camera to fill. */
    private class InputSurface : Surface() {
        /**
         * Volatile, so isValid sees a release made on another thread.
         */
        @Volatile private var released = false

        override fun isValid() = !released

        override fun release() {
            released = true
            super.release()
        }
    }
}
