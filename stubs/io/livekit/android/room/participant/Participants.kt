/*
 * Stand-in for LiveKit's participants (see io/livekit/android/LiveKit.kt for why LiveKit is stood
 * in). A participant is its identity, name, metadata and its track publications. The local
 * participant publishes its microphone, camera and screen as flags through the room's connection,
 * and sends data messages that the backend relays to the others.
 */
package io.livekit.android.room.participant

import android.content.Context
import android.content.Intent
import io.livekit.android.room.Room
import io.livekit.android.room.track.CameraCapturerUtils
import io.livekit.android.room.track.CameraCapturerUtils.findCamera
import io.livekit.android.room.track.LocalAudioTrack
import io.livekit.android.room.track.LocalScreencastVideoTrack
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.RemoteTrackPublication
import io.livekit.android.room.track.StandInCameraCapturer
import io.livekit.android.room.track.StandInScreenCapturer
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.FlowHolder
import io.livekit.android.util.FlowObservable
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

enum class ConnectionQuality { EXCELLENT, GOOD, POOR, UNKNOWN }

enum class DataPublishReliability { RELIABLE, LOSSY }

open class Participant(
    sid: String,
    identity: String?,
    name: String?,
    metadata: String?,
) : FlowObservable {
    protected val flows = FlowHolder()
    private val sidFlow = flows.of("sid", sid)
    private val identityFlow = flows.of("identity", identity)
    private val nameFlow = flows.of("name", name)
    private val metadataFlow = flows.of("metadata", metadata)
    private val speakingFlow = flows.of("isSpeaking", false)
    private val audioLevelFlow = flows.of("audioLevel", 0f)
    private val qualityFlow = flows.of("connectionQuality", ConnectionQuality.UNKNOWN)
    private val tracksFlow = flows.of<Map<String, TrackPublication>>("tracks", emptyMap())
    private val videoTracksFlow = flows.of<List<Pair<TrackPublication, Track?>>>("videoTracks", emptyList())
    private val audioTracksFlow = flows.of<List<Pair<TrackPublication, Track?>>>("audioTracks", emptyList())

    var sid: String
        get() = sidFlow.value
        internal set(value) { sidFlow.value = value }
    var identity: String?
        get() = identityFlow.value
        internal set(value) { identityFlow.value = value }
    var name: String?
        get() = nameFlow.value
        internal set(value) { nameFlow.value = value }
    var metadata: String?
        get() = metadataFlow.value
        internal set(value) { metadataFlow.value = value }
    var isSpeaking: Boolean
        get() = speakingFlow.value
        internal set(value) { speakingFlow.value = value }
    var audioLevel: Float
        get() = audioLevelFlow.value
        internal set(value) { audioLevelFlow.value = value }
    var connectionQuality: ConnectionQuality
        get() = qualityFlow.value
        internal set(value) { qualityFlow.value = value }

    /** The publications by track sid. */
    val tracks: Map<String, TrackPublication> get() = tracksFlow.value

    /** The video publications with their tracks. */
    val videoTracks: List<Pair<TrackPublication, Track?>> get() = videoTracksFlow.value

    val audioTracks: List<Pair<TrackPublication, Track?>> get() = audioTracksFlow.value

    fun getTrackPublication(source: Track.Source): TrackPublication? = tracks.values.firstOrNull { it.source == source }

    fun getTrackPublicationByName(name: String): TrackPublication? = tracks.values.firstOrNull { it.name == name }

    fun isMicrophoneEnabled(): Boolean = getTrackPublication(Track.Source.MICROPHONE)?.muted == false
    fun isCameraEnabled(): Boolean = getTrackPublication(Track.Source.CAMERA)?.muted == false
    fun isScreenShareEnabled(): Boolean = getTrackPublication(Track.Source.SCREEN_SHARE)?.muted == false

    internal fun putPublication(publication: TrackPublication) {
        setPublications(tracks + (publication.sid to publication))
    }

    internal fun removePublication(sid: String): TrackPublication? {
        val removed = tracks[sid] ?: return null
        setPublications(tracks - sid)
        return removed
    }

    private fun setPublications(map: Map<String, TrackPublication>) {
        tracksFlow.value = map
        videoTracksFlow.value = map.values.filter { it.kind == Track.Kind.VIDEO }.map { it to it.track }
        audioTracksFlow.value = map.values.filter { it.kind == Track.Kind.AUDIO }.map { it to it.track }
    }

    override fun stateFlowOf(name: String): StateFlow<*>? = flows.get(name)

    override fun toString(): String = "${javaClass.simpleName}(sid=$sid, identity=$identity, name=$name)"
}

class RemoteParticipant(sid: String, identity: String?, name: String?, metadata: String?) :
    Participant(sid, identity, name, metadata) {

    /** Applies the backend's list of this participant's tracks; the changed ones are returned. */
    internal fun updateTracks(list: List<Room.TrackInfo>): List<Pair<RemoteTrackPublication, Boolean?>> {
        val changes = ArrayList<Pair<RemoteTrackPublication, Boolean?>>()
        val known = list.map { it.sid }.toSet()
        tracks.keys.filter { it !in known }.forEach { sid ->
            (removePublication(sid) as? RemoteTrackPublication)?.let { changes += it to null }
        }
        list.forEach { info ->
            val existing = tracks[info.sid] as? RemoteTrackPublication
            if (existing == null) {
                // The kind is guessed from the source: anything but MICROPHONE or
                // SCREEN_SHARE_AUDIO, including an unknown source, counts as video, whereas
                // LiveKit takes the kind the server reports.
                val kind = if (info.source == Track.Source.MICROPHONE || info.source == Track.Source.SCREEN_SHARE_AUDIO) Track.Kind.AUDIO else Track.Kind.VIDEO
                // The name is the source's name lowercased, so a CAMERA source gives "camera", not
                // the name the publisher chose, as LiveKit would report; getTrackPublicationByName
                // on a remote participant matches these names.
                val publication = RemoteTrackPublication(info.sid, info.source.name.lowercase(), kind, info.source, this)
                publication.updateMuted(info.muted)
                putPublication(publication)
                changes += publication to true
            } else if (existing.muted != info.muted) {
                existing.updateMuted(info.muted)
                putPublication(existing)
                changes += existing to info.muted
            }
        }
        return changes
    }
}

class LocalParticipant internal constructor(
    private val room: Room,
    private val context: Context,
) : Participant("", null, null, null) {

    internal fun reset(sid: String, identity: String?, name: String?, metadata: String?) {
        this.sid = sid
        this.identity = identity
        this.name = name
        this.metadata = metadata
    }

    suspend fun setMicrophoneEnabled(enabled: Boolean) {
        setTrackEnabled(Track.Source.MICROPHONE, enabled) { LocalAudioTrack("microphone") }
    }

    suspend fun setCameraEnabled(enabled: Boolean) {
        setTrackEnabled(Track.Source.CAMERA, enabled) { createVideoTrack() }
    }

    private fun setTrackEnabled(source: Track.Source, enabled: Boolean, create: () -> Track) {
        val existing = getTrackPublication(source) as? LocalTrackPublication
        if (existing != null) {
            existing.setMuted(!enabled)
            (existing.track as? LocalVideoTrack)?.let { if (enabled) it.startCapture() else it.stopCapture() }
            putPublication(existing)
            room.sendTrack(existing)
        } else if (enabled) {
            publish(create(), source)
        }
    }

    /** A camera track, not yet published. */
    fun createVideoTrack(name: String = "camera", options: LocalVideoTrackOptions = LocalVideoTrackOptions()): LocalVideoTrack {
        val enumerator = CameraCapturerUtils.createCameraEnumerator(context)
        val device = enumerator.findCamera(options.deviceId, options.position) ?: enumerator.deviceNames.first()
        return LocalVideoTrack(name, StandInCameraCapturer(device, enumerator), options.copy(deviceId = device), context)
    }

    /** A screen-share track for the media projection [mediaProjectionPermissionResultData] allowed. */
    fun createScreencastTrack(name: String = "screen", mediaProjectionPermissionResultData: Intent?): LocalScreencastVideoTrack =
        LocalScreencastVideoTrack(name, StandInScreenCapturer(), LocalVideoTrackOptions(isScreencast = true, position = null), context)

    /**
     * Like the overload above, this never reads the permission Intent, whereas LiveKit's
     * screencast track uses it to obtain a MediaProjection.
     */
    fun createScreencastTrack(mediaProjectionPermissionResultData: Intent?): LocalScreencastVideoTrack =
        createScreencastTrack("screen", mediaProjectionPermissionResultData)

    suspend fun publishVideoTrack(track: LocalVideoTrack) {
        publish(track, if (track is LocalScreencastVideoTrack) Track.Source.SCREEN_SHARE else Track.Source.CAMERA)
    }

    suspend fun publishAudioTrack(track: LocalAudioTrack) {
        publish(track, Track.Source.MICROPHONE)
    }

    private fun publish(track: Track, source: Track.Source) {
        // The sid is made up locally and the call returns at once, whereas in LiveKit the server
        // assigns the sid in its reply to the publish request.
        val publication = LocalTrackPublication("TR_" + UUID.randomUUID().toString().take(12), track, this, source)
        track.sid = publication.sid
        track.start()
        (track as? LocalVideoTrack)?.startCapture()
        publication.updateMuted(false)
        putPublication(publication)
        room.sendTrack(publication)
    }

    fun unpublishTrack(track: Track, stopOnUnpublish: Boolean = true) {
        val publication = tracks.values.firstOrNull { it.track === track } ?: return
        if (stopOnUnpublish) track.stop()
        removePublication(publication.sid)
        room.sendUnpublish(publication)
    }

    /** Sends [data] to [destination] (participant sids), or to everyone in the room. */
    suspend fun publishData(
        data: ByteArray,
        reliability: DataPublishReliability = DataPublishReliability.RELIABLE,
        destination: List<String>? = null,
        topic: String? = null,
    ) {
        // reliability is never read, so LOSSY data goes the same way as RELIABLE, whereas LiveKit
        // sends it over a separate unreliable data channel.
        room.sendData(data, destination, topic)
    }
}
