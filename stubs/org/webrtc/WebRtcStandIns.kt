/*
 * Stand-ins for the few WebRTC types (org.webrtc, io.github.webrtc-sdk:android, pulled in by LiveKit)
 * that the meeting module names. The real classes load the WebRTC native library, which the JVM under
 * Robolectric cannot load; these carry the enabled flags and the camera switch, and no media.
 * Written from the module's calls.
 */
package org.webrtc

/** A media track's enabled flag. */
open class MediaStreamTrack(private val id: String, private val kind: String) {
    @Volatile
    private var enabled = true

    fun id(): String = id
    fun kind(): String = kind
    fun enabled(): Boolean = enabled
    fun setEnabled(enable: Boolean): Boolean {
        enabled = enable
        return true
    }
    /**
     * Empty here. WebRTC's dispose frees the native track, after which its other methods throw;
     * here they keep working.
     */
    open fun dispose() {}
}

class AudioTrack(id: String) : MediaStreamTrack(id, "audio")

class VideoTrack(id: String) : MediaStreamTrack(id, "video") {
    private val sinks = LinkedHashSet<VideoSink>()
    /**
     * Only remembers the sink, so no frame ever reaches it. WebRTC's addSink forwards the track's
     * frames.
     */
    fun addSink(sink: VideoSink) { synchronized(sinks) { sinks += sink } }
    fun removeSink(sink: VideoSink) { synchronized(sinks) { sinks -= sink } }
}

/** Receives video frames; no frames are produced here. */
interface VideoSink

/** Produces video; the stand-in only records whether it is capturing. */
interface VideoCapturer {
    fun startCapture(width: Int, height: Int, framerate: Int)
    fun stopCapture()
    fun dispose() {}
    fun isScreencast(): Boolean = false
}

/** A camera that can be switched to another device by name. */
interface CameraVideoCapturer : VideoCapturer {
    interface CameraSwitchHandler {
        fun onCameraSwitchDone(isFrontCamera: Boolean)
        fun onCameraSwitchError(errorDescription: String?)
    }

    fun switchCamera(switchEventsHandler: CameraSwitchHandler?)
    fun switchCamera(switchEventsHandler: CameraSwitchHandler?, cameraName: String)
}

/** The device's cameras by name. */
interface CameraEnumerator {
    val deviceNames: Array<String>
    fun isFrontFacing(deviceName: String): Boolean
    fun isBackFacing(deviceName: String): Boolean
}
