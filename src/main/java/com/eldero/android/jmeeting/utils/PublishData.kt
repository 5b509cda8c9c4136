/*
 * Sends meeting control events to the other participants as reliable data packets, all through one
 * private publishEvent helper. The helper puts the event name and any extra fields under data and
 * adds liveId at the top level when one is given. It then encodes the message as UTF-8 and
 * publishes it, printing rather than throwing any exception. Each public function picks an event
 * name and fills its fields. Only the mute event passes a destination. For recording, any flag
 * other than 0 sends stopRecording.
 */
package com.eldero.android.jmeeting.utils

import io.livekit.android.room.participant.DataPublishReliability
import io.livekit.android.room.participant.LocalParticipant
import org.json.JSONObject

/**
 * The room's data messages ({liveId, data: {event, ...}}) that MeetingService.handleMeesage reads on
 * the other participants' side.
 */
private suspend fun LocalParticipant.publishEvent(liveId: String?, event: String, destination: List<String>? = null, fill: JSONObject.() -> Unit = {}) {
    // fill runs on the inner data object, so extra fields sit next to event; for example
    // {"data":{"event":"mute","userId":"u1"},"liveId":"l1"}.
    val data = JSONObject().put("event", event).apply(fill)
    val message = JSONObject().put("data", data)
    // A null or empty liveId leaves the key out rather than sending an empty value; the
    // main-window, host and recording events always pass null.
    if (!liveId.isNullOrEmpty()) message.put("liveId", liveId)
    try {
        publishData(message.toString().toByteArray(Charsets.UTF_8), DataPublishReliability.RELIABLE, destination)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** This user's phone call state: 1 another call rings, 2 the call ended, 3 the call was answered. */
suspend fun publishPhoneCallData(localParticipant: LocalParticipant, liveId: String, type: String) =
    localParticipant.publishEvent(liveId, "phoneCall") {
        // A null identity is sent as an empty string, so the userId field is always present.
        put("userId", localParticipant.identity ?: "")
        put("type", type)
    }

/** The meeting or call was closed. */
suspend fun publishCloseData(localParticipant: LocalParticipant, liveId: String) =
    localParticipant.publishEvent(liveId, "close")

/** The host muted [userId] (whose participant sid is [sid], sent to that participant when known). */
suspend fun publishSetMuteData(localParticipant: LocalParticipant, liveId: String, userId: String, sid: String) =
    localParticipant.publishEvent(liveId, "mute", sid.takeIf { it.isNotEmpty() }?.let { listOf(it) }) {
        // The destination was chosen in the call above: an empty sid gives no list, otherwise the
        // list holds only that sid.
        put("userId", userId)
    }

/** The host muted everyone. */
suspend fun publishSetAllMuteData(localParticipant: LocalParticipant, liveId: String) =
    localParticipant.publishEvent(liveId, "muteAll")

/** The host set [mainWindowUserId] as everyone's main window; null or empty cancels it. */
suspend fun publishSetMainWindowData(localParticipant: LocalParticipant, mainWindowUserId: String?) =
    if (mainWindowUserId.isNullOrEmpty()) {
        localParticipant.publishEvent(null, "canceSetMainWindow")
    } else {
        // The chosen user goes under mainWindowidentity, while the cancel event carries only its
        // name.
        localParticipant.publishEvent(null, "setMainWindow") { put("mainWindowidentity", mainWindowUserId) }
    }

/** The member list changed by an invitation. */
suspend fun publishInviteData(localParticipant: LocalParticipant, liveId: String) =
    localParticipant.publishEvent(liveId, "invite")

/** [userId] is the new host. */
suspend fun publishDesignateMeetingHostData(localParticipant: LocalParticipant, userId: String) =
    localParticipant.publishEvent(null, "designateMeetingHost") { put("userId", userId) }

/** Recording started ([flag] 0) or stopped (1). */
suspend fun publishRecordingData(localParticipant: LocalParticipant, flag: Int) =
    localParticipant.publishEvent(null, if (flag == 0) "startRecording" else "stopRecording")

/** The host changed the meeting mode. */
suspend fun publishChangeLiveModeData(localParticipant: LocalParticipant, liveId: String, liveMode: Int) =
    localParticipant.publishEvent(liveId, "changeLiveMode") { put("liveMode", liveMode) }
