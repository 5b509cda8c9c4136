/*
 * Sends close data for this service's live session from the local participant.
 */
package com.eldero.android.jmeeting.service

import com.eldero.android.jmeeting.utils.publishCloseData

suspend fun MeetingService.publishCloseOnOffhook() {
    publishCloseData(this.room.localParticipant, liveId)
}
