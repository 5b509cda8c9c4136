/*
 * Stand-in for LiveKit's audio handler (see io/livekit/android/LiveKit.kt for why LiveKit is stood
 * in). AudioSwitchHandler wraps Twilio's AudioSwitch (com.twilio:audioswitch, the real library,
 * which runs on the Android audio APIs only): it starts it when the room connects, and offers its
 * devices and the selected one.
 */
package io.livekit.android.audio

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.twilio.audioswitch.AudioDevice
import com.twilio.audioswitch.AudioSwitch

/** Starts and stops the audio routing of a room. */
interface AudioHandler {
    fun start()
    fun stop()
}

class AudioSwitchHandler(private val context: Context) : AudioHandler {

    var loggingEnabled: Boolean = false

    /** Called with the available devices and the selected one whenever either changes. */
    var audioDeviceChangeListener: ((devices: List<AudioDevice>, selectedDevice: AudioDevice?) -> Unit)? = null

    /** Device types in order of preference. */
    var preferredDeviceList: List<Class<out AudioDevice>>? = null

    private var audioSwitch: AudioSwitch? = null

    private val handler = Handler(Looper.getMainLooper())

    override fun start() {
        if (audioSwitch != null) return
        val run = Runnable {
            if (audioSwitch == null) {
                val switch = preferredDeviceList?.let { AudioSwitch(context, loggingEnabled, {}, it) }
                    ?: AudioSwitch(context, loggingEnabled)
                audioSwitch = switch
                switch.start { devices, selected -> audioDeviceChangeListener?.invoke(devices, selected) }
                switch.activate()
            }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else handler.post(run)
    }

    override fun stop() {
        val run = Runnable {
            audioSwitch?.stop()
            audioSwitch = null
        }
        if (Looper.myLooper() == Looper.getMainLooper()) run.run() else handler.post(run)
    }

    val selectedAudioDevice: AudioDevice?
        get() = audioSwitch?.selectedAudioDevice

    val availableAudioDevices: List<AudioDevice>
        get() = audioSwitch?.availableAudioDevices ?: emptyList()

    fun selectDevice(audioDevice: AudioDevice?) {
        audioSwitch?.selectDevice(audioDevice)
    }
}
