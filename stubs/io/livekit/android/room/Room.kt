/*
 * Stand-in for LiveKit's Room (see io/livekit/android/LiveKit.kt for why LiveKit is stood in).
 * connect() opens a websocket to the room URL the meeting backend gave (<url>/rtc?access_token=..),
 * served by the stand-in backend (stubs/server/MeetingArea.kt). The backend answers with the local
 * participant and the others it knows, then reports participants joining and leaving, their tracks'
 * muted flags, and the data messages others send. Messages are JSON objects with a "type":
 *   backend -> room: join {room, participant, otherParticipants}, participants {participants},
 *                    data {participantSid, payload (base64), topic}, speakers {sids}, leave
 *   room -> backend: track {sid, source, muted}, unpublish {sid}, data {payload, destinationSids,
 *                    topic}, leave
 * A participant is {sid, identity, name, metadata, state ("ACTIVE" or "DISCONNECTED"), tracks:
 * [{sid, source, muted}]}.
 */
package io.livekit.android.room

import android.content.Context
import io.livekit.android.ConnectOptions
import io.livekit.android.audio.AudioHandler
import io.livekit.android.events.EventListenable
import io.livekit.android.events.RoomEvent
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.util.FlowHolder
import io.livekit.android.util.FlowObservable
import java.net.URLEncoder
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject

class Room internal constructor(
    val context: Context,
    private val audioHandler: AudioHandler?,
) : FlowObservable {

    enum class State { CONNECTING, CONNECTED, DISCONNECTED, RECONNECTING }

    /** A track as the backend reports it. */
    data class TrackInfo(val sid: String, val source: Track.Source, val muted: Boolean)

    /**
     * Both flags are stored and never read here. In LiveKit, adaptiveStream pauses and sizes
     * remote video by view visibility, and dynacast pauses unused simulcast layers.
     */
    var adaptiveStream: Boolean = false
    var dynacast: Boolean = false

    private val flows = FlowHolder()
    private val stateFlow = flows.of("state", State.DISCONNECTED)
    private val remoteFlow = flows.of<Map<String, RemoteParticipant>>("remoteParticipants", emptyMap())
    private val speakersFlow = flows.of<List<Participant>>("activeSpeakers", emptyList())

    val state: State get() = stateFlow.value

    /** The other participants by sid. */
    val remoteParticipants: Map<String, RemoteParticipant> get() = remoteFlow.value

    val activeSpeakers: List<Participant> get() = speakersFlow.value

    var sid: String? = null
        private set
    var name: String? = null
        private set

    val localParticipant: LocalParticipant = LocalParticipant(this, context)

    private val eventFlow = MutableSharedFlow<RoomEvent>(extraBufferCapacity = 256)

    val events: EventListenable<RoomEvent> = EventListenable(eventFlow)

    private val client = OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build()

    @Volatile
    private var socket: WebSocket? = null

    @Volatile
    private var leaving = false

    override fun stateFlowOf(name: String): StateFlow<*>? = flows.get(name)

    /**
     * options is never read, so autoSubscribe = false changes nothing and remote tracks are still
     * reported as subscribed, whereas LiveKit leaves them unsubscribed until asked.
     */
    suspend fun connect(url: String, token: String, options: ConnectOptions = ConnectOptions()) {
        if (socket != null) disconnect()
        leaving = false
        stateFlow.value = State.CONNECTING
        val wsUrl = url.trimEnd('/') + "/rtc?access_token=" + URLEncoder.encode(token, "UTF-8")
        try {
            suspendCancellableCoroutine<Unit> { cont ->
                val ws = client.newWebSocket(Request.Builder().url(wsUrl).build(), Listener(cont))
                socket = ws
                cont.invokeOnCancellation { ws.cancel() }
            }
        } catch (e: Throwable) {
            socket = null
            stateFlow.value = State.DISCONNECTED
            eventFlow.tryEmit(RoomEvent.FailedToConnect(this, e))
            throw e
        }
        try {
            audioHandler?.start()
        } catch (e: Exception) {
            // The room works without audio routing.
            e.printStackTrace()
        }
    }

    /** Prepares a view to show video tracks. */
    fun initVideoRenderer(viewRenderer: io.livekit.android.renderer.TextureViewRenderer) {
        viewRenderer.init()
    }

    /** Leaves the room; the others see this participant go. */
    fun disconnect() {
        val ws = socket ?: return
        leaving = true
        ws.send(JSONObject().put("type", "leave").toString())
        ws.close(1000, "leave")
        socket = null
        closed(null)
    }

    /** Disconnects and frees the room; it cannot be used afterwards. */
    fun release() {
        disconnect()
        client.dispatcher.executorService.shutdown()
    }

    private fun closed(error: Exception?) {
        if (stateFlow.value == State.DISCONNECTED) return
        stateFlow.value = State.DISCONNECTED
        remoteFlow.value = emptyMap()
        speakersFlow.value = emptyList()
        audioHandler?.stop()
        eventFlow.tryEmit(RoomEvent.Disconnected(this, error))
    }

    internal fun sendTrack(publication: TrackPublication) {
        socket?.send(JSONObject()
            .put("type", "track")
            .put("sid", publication.sid)
            .put("source", publication.source.name)
            .put("muted", publication.muted)
            .toString())
    }

    internal fun sendUnpublish(publication: TrackPublication) {
        socket?.send(JSONObject().put("type", "unpublish").put("sid", publication.sid).toString())
    }

    internal fun sendData(data: ByteArray, destination: List<String>?, topic: String?) {
        val message = JSONObject()
            .put("type", "data")
            .put("payload", Base64.getEncoder().encodeToString(data))
        destination?.let { message.put("destinationSids", JSONArray(it)) }
        topic?.let { message.put("topic", it) }
        socket?.send(message.toString())
    }

    private fun tracksOf(json: JSONObject): List<TrackInfo> {
        val array = json.optJSONArray("tracks") ?: return emptyList()
        return (0 until array.length()).map {
            val t = array.getJSONObject(it)
            TrackInfo(t.optString("sid"), Track.Source.fromName(t.optString("source")), t.optBoolean("muted", false))
        }
    }

    private fun newRemote(json: JSONObject): RemoteParticipant =
        RemoteParticipant(json.optString("sid"), json.optString("identity"), json.optString("name"), json.optString("metadata"))

    /** Adds, updates or removes the participants [array] names. */
    private fun applyParticipants(array: JSONArray, announce: Boolean) {
        val map = LinkedHashMap(remoteFlow.value)
        val pending = ArrayList<RoomEvent>()
        for (i in 0 until array.length()) {
            val json = array.getJSONObject(i)
            val sid = json.optString("sid")
            if (sid == localParticipant.sid) continue
            if (json.optString("state") == "DISCONNECTED") {
                map.remove(sid)?.let { pending += RoomEvent.ParticipantDisconnected(this, it) }
                continue
            }
            val existing = map[sid]
            val participant = existing ?: newRemote(json).also {
                map[sid] = it
                if (announce) pending += RoomEvent.ParticipantConnected(this, it)
            }
            participant.updateTracks(tracksOf(json)).forEach { (publication, change) ->
                val track = publication.track
                when {
                    change == true && existing == null -> if (track != null) pending += RoomEvent.TrackSubscribed(this, track, publication, participant)
                    change == true -> if (track != null) pending += RoomEvent.TrackSubscribed(this, track, publication, participant)
                    change == null -> if (track != null) pending += RoomEvent.TrackUnsubscribed(this, track, publication, participant)
                    publication.muted -> {
                        pending += RoomEvent.TrackMuted(this, publication, participant)
                        pending += RoomEvent.ParticipantMuted(this, participant, publication)
                    }
                    else -> pending += RoomEvent.TrackUnmuted(this, publication, participant)
                }
            }
        }
        remoteFlow.value = map
        pending.forEach { eventFlow.tryEmit(it) }
    }

    private inner class Listener(private var joining: CancellableContinuation<Unit>?) : WebSocketListener() {

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = try {
                JSONObject(text)
            } catch (e: Exception) {
                return
            }
            // Only these message types are handled. No connection-quality updates arrive, so
            // ConnectionQualityChanged is never emitted and every participant's quality stays
            // UNKNOWN, where LiveKit reports it from the server.
            when (message.optString("type")) {
                "join" -> {
                    val room = message.optJSONObject("room")
                    sid = room?.optString("sid")
                    name = room?.optString("name")
                    val me = message.optJSONObject("participant") ?: JSONObject()
                    localParticipant.reset(me.optString("sid"), me.optString("identity"), me.optString("name"), me.optString("metadata"))
                    remoteFlow.value = emptyMap()
                    applyParticipants(message.optJSONArray("otherParticipants") ?: JSONArray(), announce = false)
                    stateFlow.value = State.CONNECTED
                    // Tracks published before the join reached the backend are sent again.
                    localParticipant.tracks.values.forEach { sendTrack(it) }
                    joining?.let { joining = null; if (it.isActive) it.resume(Unit) }
                }
                "participants" -> applyParticipants(message.optJSONArray("participants") ?: JSONArray(), announce = true)
                "data" -> {
                    val payload = try {
                        Base64.getDecoder().decode(message.optString("payload"))
                    } catch (e: IllegalArgumentException) {
                        return
                    }
                    val from = remoteFlow.value[message.optString("participantSid")]
                    eventFlow.tryEmit(RoomEvent.DataReceived(this@Room, payload, from, message.optString("topic").ifEmpty { null }))
                }
                "speakers" -> {
                    val sids = message.optJSONArray("sids") ?: JSONArray()
                    val set = (0 until sids.length()).map { sids.optString(it) }.toSet()
                    val all = remoteFlow.value.values + localParticipant
                    // Only isSpeaking is set from the sid list, so audioLevel stays 0, whereas
                    // LiveKit also takes each speaker's level from the server's speaker update.
                    all.forEach { it.isSpeaking = it.sid in set }
                    val speakers = all.filter { it.sid in set }
                    speakersFlow.value = speakers
                    eventFlow.tryEmit(RoomEvent.ActiveSpeakersChanged(this@Room, speakers))
                }
                "leave" -> {
                    socket = null
                    webSocket.close(1000, "closed by server")
                    closed(null)
                }
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            joining?.let {
                joining = null
                if (it.isActive) it.resumeWithException(t)
                return
            }
            if (socket === webSocket) socket = null
            // A lost connection goes straight to Disconnected with no Reconnecting or Reconnected
            // events, whereas LiveKit first tries to reconnect the session.
            if (!leaving) closed(t as? Exception ?: Exception(t))
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            joining?.let {
                joining = null
                if (it.isActive) it.resumeWithException(IllegalStateException("room closed: $reason"))
                return
            }
            if (socket === webSocket) socket = null
            if (!leaving) closed(null)
        }
    }
}
