/*
 * Publishes phone-call data of the given type from the local participant.
 */
package com.eldero.android.jmeeting.service

import com.eldero.android.jmeeting.utils.publishPhoneCallData

internal suspend fun MeetingService.publishPhoneCall(type: String) {
    publishPhoneCallData(this.room.localParticipant, liveId, type)
}
