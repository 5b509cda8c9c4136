/*
 * Stand-in for LiveKit's Android client (io.livekit:livekit-android). The real library is served by
 * Maven Central, but its media engine (WebRTC) loads Android native libraries that the JVM under
 * Robolectric cannot load. This stand-in keeps the members the meeting module calls: a Room that
 * connects over a websocket to the stand-in backend (stubs/server, MeetingArea), learns the
 * participants the backend knows and their tracks, publishes its own microphone, camera and screen
 * tracks as flags (no media flows), and relays data messages between the participants. Written from
 * the meeting module's calls, not from the library's source.
 */
package io.livekit.android

import android.content.Context
import io.livekit.android.audio.AudioHandler
import io.livekit.android.room.Room

/**
 * Without an audioHandler override the room gets no handler here, so no audio routing starts,
 * whereas LiveKit falls back to an AudioSwitchHandler. audioOutputType is never applied either.
 */
object LiveKit {
    /** How much the client logs (kept; the stand-in logs nothing). */
    var loggingLevel: io.livekit.android.util.LoggingLevel = io.livekit.android.util.LoggingLevel.OFF

    /** A new room, not yet connected. */
    fun create(
        appContext: Context,
        options: RoomOptions = RoomOptions(),
        overrides: LiveKitOverrides = LiveKitOverrides(),
    ): Room = Room(appContext.applicationContext ?: appContext, overrides.audioOptions?.audioHandler).apply {
        adaptiveStream = options.adaptiveStream
        dynacast = options.dynacast
    }
}

data class RoomOptions(
    val adaptiveStream: Boolean = false,
    val dynacast: Boolean = false,
)

data class LiveKitOverrides(
    val audioOptions: AudioOptions? = null,
)

data class AudioOptions(
    val audioOutputType: AudioType? = null,
    val audioHandler: AudioHandler? = null,
)

/** Which audio stream the room plays on (media or voice call). */
sealed class AudioType(val audioStreamType: Int) {
    class MediaAudioType : AudioType(android.media.AudioManager.STREAM_MUSIC)
    class CallAudioType : AudioType(android.media.AudioManager.STREAM_VOICE_CALL)
}

data class ConnectOptions(
    val autoSubscribe: Boolean = true,
)
