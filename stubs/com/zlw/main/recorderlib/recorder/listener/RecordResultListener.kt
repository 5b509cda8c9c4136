/*
 * Stand-in for ZlwAudioRecorder's result listener (see RecordManager.kt for why): the recorded
 * file, once a recording stops.
 */
package com.zlw.main.recorderlib.recorder.listener

import java.io.File

fun interface RecordResultListener {
    fun onResult(result: File?)
}
