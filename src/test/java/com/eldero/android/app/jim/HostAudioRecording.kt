/*
 * Two Robolectric hooks for audio capture. The monitor shadow answers the active-configuration
 * query with null. install() makes every ShadowAudioRecord read from a Microphone, which paces
 * reads by wall-clock time so that a recording's data arrives no faster than its format's byte
 * rate.
 */
package com.eldero.android.app.jim

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.AudioRecordingConfiguration
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioRecord

/**
 * The phone's microphone as a recorder (android.media.AudioRecord) reads it: silence, coming at
 * the recording's rate, so that a read waits until the microphone has filled what it asks for
 * (Robolectric's recorder hands out any amount at once). And the phone's audio service as the
 * recorder asks it about its own recording: no configuration of the service silences it
 * (Robolectric's service answers with no list at all, which the platform's monitor cannot read).
 */
@Implements(className = "android.media.AudioRecordingMonitorImpl", isInAndroidSdk = false)
class HostAudioRecording {

    @Implementation
    fun getActiveRecordingConfiguration(): AudioRecordingConfiguration? = null

    companion object {
        fun install() {
            ShadowAudioRecord.setSourceProvider { record -> Microphone(record) }
        }
    }

    private class Microphone(record: AudioRecord) : ShadowAudioRecord.AudioRecordSource {
        /**
         * Bytes recorded per second: sample rate times channels times 4 for float PCM, 2 for any
         * other encoding; 44100 Hz mono 16-bit gives 88200.
         */
        private val bytesPerSecond = record.sampleRate.toLong() * record.channelCount *
            if (record.audioFormat == AudioFormat.ENCODING_PCM_FLOAT) 4 else 2
        private var start = 0L
        private var delivered = 0L

        override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
            // The clock starts at the first read, so time that passes before any read is not
            // counted as recorded audio.
            if (start == 0L) start = System.nanoTime()
            val size = minOf(buffer.remaining(), sizeInBytes)
            // The time by which everything asked for so far would be recorded; at 88200 bytes per
            // second, a first read of 8820 bytes is ready 100 ms after start.
            val ready = start + (delivered + size) * 1_000_000_000L / bytesPerSecond
            val wait = ready - System.nanoTime()
            if (wait > 0) {
                // An early non-blocking read gets 0 bytes instead of waiting; a blocking read
                // sleeps the remaining time, split into milliseconds and nanoseconds.
                if (!isBlocking) return 0
                Thread.sleep(wait / 1_000_000, (wait % 1_000_000).toInt())
            }
            // delivered counts the bytes asked for; the inherited source fills the buffer itself.
            delivered += size
            return super.readInDirectBuffer(buffer, size, isBlocking)
        }
    }
}
