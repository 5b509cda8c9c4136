/*
 * Acts only on the CONNECTED room state: it clears the disconnected flag, starts timing or a
 * countdown depending on the meeting's live type, and then starts collecting participants.
 */
package com.eldero.android.jmeeting.service

import io.livekit.android.room.Room
import kotlinx.coroutines.flow.FlowCollector

class ConnectionStateCollector(private val service: MeetingService) : FlowCollector<Room.State> {
    override suspend fun emit(value: Room.State) {
        if (value == Room.State.CONNECTED) {
            service.isDisconnected = false
            val liveInfoBeanTemp = service.liveInfoBean
            if (liveInfoBeanTemp?.liveType == 0
                || liveInfoBeanTemp?.liveType == 1
            ) {
                // For live types 0 and 1, message 101 is sent only while duration is still zero.
                // Any other type, including a null liveInfoBean, calls callCountdown, but only
                // when this user is the creator.
                if (service.duration.value == 0L) {
                    service.mHandler.sendEmptyMessage(101)
                }
            } else {
                if (liveInfoBeanTemp?.liveCreatorId == service.myId) {
                    service.callCountdown()
                }
            }
            service.collectParticipants()
        }
    }
}
