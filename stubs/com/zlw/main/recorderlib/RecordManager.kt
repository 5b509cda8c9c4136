/*
 * Stand-in for ZlwAudioRecorder's RecordManager (com.zlw.main.recorderlib), the recorder library the
 * chat screen's hold-to-talk button uses. The library is published on JitPack only, not on Maven
 * Central, and records from the device microphone, which the JVM host does not have. This
 * replacement, written from the app's calls, keeps the same entry points: it "records" silence
 * for as long as a recording runs and, on stop, writes it as a 16-bit PCM WAV file into the record
 * folder and hands the file to the result listener.
 */
package com.zlw.main.recorderlib

import android.app.Application
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener
import java.io.File
import java.io.RandomAccessFile

class RecordManager private constructor() {

    companion object {
        private val INSTANCE = RecordManager()

        @JvmStatic
        fun getInstance(): RecordManager = INSTANCE
    }

    private var application: Application? = null
    private var stateListener: RecordStateListener? = null
    private var resultListener: RecordResultListener? = null
    private var startedAt = 0L

    /** The configuration the next recording uses. */
    var recordConfig = RecordConfig()
        private set

    /** The state of the recorder. */
    var state = RecordHelper.RecordState.IDLE
        private set

    /**
     * showLog is ignored in this stub, unlike ZlwAudioRecorder, whose init turns its logging on or
     * off with it.
     */
    fun init(application: Application, showLog: Boolean) {
        this.application = application
    }

    fun changeRecordConfig(config: RecordConfig) {
        recordConfig = config
    }

    fun changeRecordDir(recordDir: String) {
        recordConfig.recordDir = recordDir
    }

    fun setRecordStateListener(listener: RecordStateListener?) {
        stateListener = listener
    }

    fun setRecordResultListener(listener: RecordResultListener?) {
        resultListener = listener
    }

    fun start() {
        if (state == RecordHelper.RecordState.RECORDING) return
        startedAt = System.currentTimeMillis()
        changeState(RecordHelper.RecordState.RECORDING)
    }

    fun stop() {
        if (state != RecordHelper.RecordState.RECORDING) return
        changeState(RecordHelper.RecordState.STOP)
        val file = try {
            writeSilence(System.currentTimeMillis() - startedAt)
        } catch (e: Exception) {
            stateListener?.onError(e.toString())
            null
        }
        changeState(RecordHelper.RecordState.FINISH)
        resultListener?.onResult(file)
        changeState(RecordHelper.RecordState.IDLE)
    }

    private fun changeState(newState: RecordHelper.RecordState) {
        state = newState
        stateListener?.onStateChange(newState)
    }

    /** A WAV file of [millis] of silence in the record folder. */
    private fun writeSilence(millis: Long): File {
        val config = recordConfig
        val dir = File(config.recordDir.ifEmpty { application?.cacheDir?.absolutePath ?: "." })
        dir.mkdirs()
        val file = File(dir, "record_${System.currentTimeMillis()}.wav")
        val bytesPerSample = if (config.encodingConfig == RecordConfig.ENCODING_PCM_8BIT) 1 else 2
        val dataSize = (config.sampleRate.toLong() * bytesPerSample * millis / 1000).toInt()
        RandomAccessFile(file, "rw").use { out ->
            fun intLE(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun shortLE(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            out.writeBytes("RIFF"); intLE(36 + dataSize); out.writeBytes("WAVE")
            out.writeBytes("fmt "); intLE(16); shortLE(1); shortLE(1)
            intLE(config.sampleRate); intLE(config.sampleRate * bytesPerSample); shortLE(bytesPerSample); shortLE(bytesPerSample * 8)
            out.writeBytes("data"); intLE(dataSize)
            out.write(ByteArray(dataSize))
        }
        return file
    }
}
