/*
 * Stand-in for ZlwAudioRecorder's state listener (see RecordManager.kt for why).
 */
package com.zlw.main.recorderlib.recorder.listener

import com.zlw.main.recorderlib.recorder.RecordHelper

interface RecordStateListener {
    fun onStateChange(state: RecordHelper.RecordState?)

    fun onError(error: String)
}
