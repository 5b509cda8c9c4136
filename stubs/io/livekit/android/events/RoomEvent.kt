/*
 * Stand-in for LiveKit's room events (see io/livekit/android/LiveKit.kt for why LiveKit is stood
 * in): the events the meeting module handles, sent by the stand-in Room as the backend reports them.
 */
package io.livekit.android.events

import io.livekit.android.room.Room
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/** Events one can listen to as a flow. */
class EventListenable<T>(val events: SharedFlow<T>) {
    suspend fun collect(collector: FlowCollector<T>): Nothing = events.collect(collector)
}

sealed class RoomEvent(val room: Room) {
    class Reconnecting(room: Room) : RoomEvent(room)
    class Reconnected(room: Room) : RoomEvent(room)
    class Disconnected(room: Room, val error: Exception?) : RoomEvent(room)
    class FailedToConnect(room: Room, val error: Throwable) : RoomEvent(room)
    class ParticipantConnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)
    class ParticipantDisconnected(room: Room, val participant: RemoteParticipant) : RoomEvent(room)
    class ActiveSpeakersChanged(room: Room, val speakers: List<Participant>) : RoomEvent(room)
    class TrackSubscribed(room: Room, val track: Track, val publication: TrackPublication, val participant: RemoteParticipant) : RoomEvent(room)
    class TrackUnsubscribed(room: Room, val track: Track, val publication: TrackPublication, val participant: RemoteParticipant) : RoomEvent(room)
    class TrackMuted(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
    class TrackUnmuted(room: Room, val publication: TrackPublication, val participant: Participant) : RoomEvent(room)
    class ParticipantMuted(room: Room, val participant: Participant, val publication: TrackPublication) : RoomEvent(room)
    class DataReceived(room: Room, val data: ByteArray, val participant: RemoteParticipant?, val topic: String?) : RoomEvent(room)
    class ConnectionQualityChanged(room: Room, val participant: Participant, val quality: ConnectionQuality) : RoomEvent(room)
}
