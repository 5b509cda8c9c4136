/*
 * Stand-in for LiveKit's tracks and publications (see io/livekit/android/LiveKit.kt for why LiveKit
 * is stood in). A track here is its kind, source and enabled flag; its publication carries the
 * muted flag that the participants see, and the track follows that flag and the renderer it is
 * shown on as flows. No audio or video is captured or played.
 */
package io.livekit.android.room.track

import android.content.Context
import io.livekit.android.room.participant.Participant
import io.livekit.android.util.FlowHolder
import io.livekit.android.util.FlowObservable
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.webrtc.CameraEnumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.MediaStreamTrack
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink

abstract class Track(
    var name: String,
    val kind: Kind,
    open val rtcTrack: MediaStreamTrack,
) {
    enum class Kind { AUDIO, VIDEO, UNKNOWN }

    enum class Source {
        CAMERA, MICROPHONE, SCREEN_SHARE, SCREEN_SHARE_AUDIO, UNKNOWN;

        companion object {
            fun fromName(name: String?): Source = values().firstOrNull { it.name == name } ?: UNKNOWN
        }
    }

    var sid: String? = null

    /** The renderer a video track is shown on, null while none is. */
    protected val rendererState = MutableStateFlow<VideoSink?>(null)
    val rendererFlow: StateFlow<VideoSink?> get() = rendererState

    /** The muted flag of the track's publication, null until it is published. */
    internal val muteState = MutableStateFlow<Boolean?>(null)
    val isMuteFlow: StateFlow<Boolean?> get() = muteState

    open fun start() {
        rtcTrack.setEnabled(true)
    }

    open fun stop() {
        rtcTrack.setEnabled(false)
    }

    open fun dispose() {
        rtcTrack.dispose()
    }
}

abstract class AudioTrack(name: String, rtcTrack: MediaStreamTrack) : Track(name, Kind.AUDIO, rtcTrack)

class LocalAudioTrack(name: String) : AudioTrack(name, org.webrtc.AudioTrack(UUID.randomUUID().toString()))

class RemoteAudioTrack(name: String) : AudioTrack(name, org.webrtc.AudioTrack(UUID.randomUUID().toString()))

abstract class VideoTrack(name: String, override val rtcTrack: org.webrtc.VideoTrack) : Track(name, Kind.VIDEO, rtcTrack) {
    private val sinks = LinkedHashSet<VideoSink>()

    /** The renderers showing this track. */
    val renderers: List<VideoSink> get() = synchronized(sinks) { sinks.toList() }

    open fun addRenderer(renderer: VideoSink) {
        synchronized(sinks) { sinks += renderer }
        rtcTrack.addSink(renderer)
        rendererState.value = renderers.first()
    }

    open fun removeRenderer(renderer: VideoSink) {
        synchronized(sinks) { sinks -= renderer }
        rtcTrack.removeSink(renderer)
        rendererState.value = renderers.firstOrNull()
    }
}

class RemoteVideoTrack(name: String) : VideoTrack(name, org.webrtc.VideoTrack(UUID.randomUUID().toString()))

data class VideoCaptureParameter(
    val width: Int,
    val height: Int,
    val maxFps: Int,
)

enum class CameraPosition { FRONT, BACK }

data class LocalVideoTrackOptions(
    val isScreencast: Boolean = false,
    val deviceId: String? = null,
    val position: CameraPosition? = CameraPosition.FRONT,
    val captureParams: VideoCaptureParameter = VideoCaptureParameter(1280, 720, 30),
)

open class LocalVideoTrack(
    name: String,
    /** Where the frames come from. */
    val capturer: VideoCapturer,
    options: LocalVideoTrackOptions,
    /** The context the camera was opened with. */
    val context: Context?,
) : VideoTrack(name, org.webrtc.VideoTrack(UUID.randomUUID().toString())) {

    @Volatile
    var options: LocalVideoTrackOptions = options

    fun startCapture() {
        val params = options.captureParams
        capturer.startCapture(params.width, params.height, params.maxFps)
    }

    fun stopCapture() {
        capturer.stopCapture()
    }

    override fun stop() {
        capturer.stopCapture()
        super.stop()
    }
}

/** A screen share: its capturer records the media projection's result only. */
class LocalScreencastVideoTrack(
    name: String,
    capturer: VideoCapturer,
    options: LocalVideoTrackOptions,
    context: Context?,
) : LocalVideoTrack(name, capturer, options, context)

/** The cameras a device has: here one front and one back camera. */
object CameraCapturerUtils {
    /**
     * The context is ignored and the cameras are fixed: "0" faces back and "1" faces front.
     * LiveKit's version picks a Camera2 or Camera1 enumerator, which lists the device's own
     * cameras.
     */
    fun createCameraEnumerator(context: Context?): CameraEnumerator = object : CameraEnumerator {
        override val deviceNames: Array<String> = arrayOf("0", "1")
        override fun isFrontFacing(deviceName: String) = deviceName == "1"
        override fun isBackFacing(deviceName: String) = deviceName == "0"
    }

    /** The camera of [position], or [deviceId] when given. */
    fun CameraEnumerator.findCamera(deviceId: String?, position: CameraPosition?): String? =
        deviceId?.takeIf { it in deviceNames } ?: deviceNames.firstOrNull {
            when (position) {
                CameraPosition.FRONT -> isFrontFacing(it)
                CameraPosition.BACK -> isBackFacing(it)
                null -> true
            }
        }
}

/** A camera capturer that records its state; no frames are produced. */
class StandInCameraCapturer(var deviceName: String, private val enumerator: CameraEnumerator) : CameraVideoCapturer {
    @Volatile
    var capturing = false
        private set

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        capturing = true
    }

    override fun stopCapture() {
        capturing = false
    }

    override fun switchCamera(switchEventsHandler: CameraVideoCapturer.CameraSwitchHandler?) {
        val names = enumerator.deviceNames
        switchCamera(switchEventsHandler, names[(names.indexOf(deviceName) + 1) % names.size])
    }

    override fun switchCamera(switchEventsHandler: CameraVideoCapturer.CameraSwitchHandler?, cameraName: String) {
        if (cameraName !in enumerator.deviceNames) {
            switchEventsHandler?.onCameraSwitchError("no camera $cameraName")
            return
        }
        deviceName = cameraName
        switchEventsHandler?.onCameraSwitchDone(enumerator.isFrontFacing(cameraName))
    }
}

/** A screen capturer that records whether it captures. */
class StandInScreenCapturer : VideoCapturer {
    @Volatile
    var capturing = false
        private set

    override fun startCapture(width: Int, height: Int, framerate: Int) {
        capturing = true
    }

    override fun stopCapture() {
        capturing = false
    }

    override fun isScreencast(): Boolean = true
}

/** A track as a participant publishes it: its source and muted flag, and the track once known. */
open class TrackPublication(
    val sid: String,
    var name: String,
    val kind: Track.Kind,
    val source: Track.Source,
    track: Track?,
    /** The participant that published it. */
    val participant: Participant?,
) : FlowObservable {
    private val flows = FlowHolder()
    private val trackState = flows.of<Track?>("track", track)
    private val mutedState = flows.of("muted", false)

    init {
        track?.muteState?.value = false
    }

    open var track: Track?
        get() = trackState.value
        set(value) {
            value?.muteState?.value = mutedState.value
            trackState.value = value
        }

    /** The track as it is published and replaced. */
    val trackFlow: StateFlow<Track?> get() = trackState

    open var muted: Boolean
        get() = mutedState.value
        internal set(value) {
            mutedState.value = value
            track?.muteState?.value = value
        }

    override fun stateFlowOf(name: String): StateFlow<*>? = flows.get(name)
}

class LocalTrackPublication(sid: String, track: Track, participant: Participant?, source: Track.Source) :
    TrackPublication(sid, track.name, track.kind, source, track, participant) {

    /** Mutes or unmutes the published track. */
    fun setMuted(muted: Boolean) {
        // Only the local flags change here. LiveKit's setMuted also sends the mute state to the
        // server so that the other participants learn of it.
        this.muted = muted
        track?.rtcTrack?.setEnabled(!muted)
    }

    internal fun updateMuted(muted: Boolean) {
        this.muted = muted
    }
}

class RemoteTrackPublication(sid: String, name: String, kind: Track.Kind, source: Track.Source, participant: Participant?) :
    TrackPublication(sid, name, kind, source, null, participant) {

    @Volatile
    var subscribed: Boolean = true
        private set

    init {
        // Here the track exists as soon as the publication does. In LiveKit, a remote
        // publication's track stays null until the subscription completes.
        track = if (kind == Track.Kind.VIDEO) RemoteVideoTrack(name) else RemoteAudioTrack(name)
        track?.sid = sid
    }

    /** Stops (false) or resumes (true) receiving this track. */
    fun setSubscribed(subscribed: Boolean) {
        this.subscribed = subscribed
        // Only the track's enabled flag follows here, and no subscription update is sent.
        // LiveKit's setSubscribed sends one to the server.
        track?.rtcTrack?.setEnabled(subscribed)
    }

    internal fun updateMuted(muted: Boolean) {
        this.muted = muted
    }
}
