/*
 * Emits an AudioDeviceChange on the service's meeting event flow, carrying the selected device's
 * name, or an empty string when no device is selected.
 */
package com.eldero.android.jmeeting.service

import com.eldero.android.jmeeting.event.MeetingEvent
import com.twilio.audioswitch.AudioDevice
import kotlinx.coroutines.CoroutineScope

class AudioDeviceChangeEmitter(private val service: MeetingService, private val selectedAudioDevice: AudioDevice?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service._meetingEvent.emit(MeetingEvent.AudioDeviceChange(selectedAudioDevice?.name ?: ""))
    }
}
