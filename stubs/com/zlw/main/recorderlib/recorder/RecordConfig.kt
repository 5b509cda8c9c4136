/*
 * Stand-in for ZlwAudioRecorder's RecordConfig (see RecordManager.kt for why): the sample rate,
 * the PCM encoding (android.media.AudioFormat's ENCODING_PCM_* values) and the folder recordings
 * are written to.
 */
package com.zlw.main.recorderlib.recorder

class RecordConfig(
    var sampleRate: Int = 16000,
    var encodingConfig: Int = ENCODING_PCM_16BIT,
    var recordDir: String = "",
) {
    companion object {
        const val ENCODING_PCM_16BIT = 2
        const val ENCODING_PCM_8BIT = 3
    }

    fun setSampleRate(sampleRate: Int): RecordConfig = apply { this.sampleRate = sampleRate }

    fun setEncodingConfig(encodingConfig: Int): RecordConfig = apply { this.encodingConfig = encodingConfig }
}
