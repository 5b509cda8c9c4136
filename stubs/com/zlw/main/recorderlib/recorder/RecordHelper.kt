/*
 * Stand-in for ZlwAudioRecorder's RecordHelper (see RecordManager.kt for why): the states a
 * recording goes through.
 */
package com.zlw.main.recorderlib.recorder

object RecordHelper {
    enum class RecordState { IDLE, RECORDING, PAUSE, STOP, FINISH }
}
