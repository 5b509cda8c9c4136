/*
 * Lets the user change the audio output device of LiveKit's AudioSwitchHandler. selectAudioDevice
 * toggles directly when exactly two devices exist, opens a chooser list when there are more, and
 * does nothing with fewer. The chooser shows each device name, translating two known names, and
 * maps the tapped row back to a device by index.
 */
package com.eldero.android.jmeeting.widget.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.ArrayAdapter
import io.livekit.android.audio.AudioSwitchHandler
import com.twilio.audioswitch.AudioDevice

fun Activity.showSelectAudioDeviceDialog(audioHandler: AudioSwitchHandler) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
    builder.setTitle("请选择音频播放设备")
    // One snapshot serves both the adapter rows and the index lookup, so their positions match.
    val audioDevices: List<AudioDevice> =
        audioHandler.availableAudioDevices.toList()
    val adapter = ArrayAdapter<String>(this, android.R.layout.select_dialog_item)
    adapter.addAll(audioDevices.map {
        when (it.name) {
            "Speakerphone" -> "扬声器"
            "Earpiece" -> "手机听筒"
            else -> it.name
        }
    })
    builder.setAdapter(adapter) { di, i ->
        onAudioDeviceSelected(audioHandler, audioDevices, di, i)
    }
    builder.show()
}

private fun onAudioDeviceSelected(
    audioHandler: AudioSwitchHandler,
    audioDevices: List<AudioDevice>,
    di: DialogInterface,
    i: Int
) {
    // i is the tapped row's position in the adapter, which equals its index in audioDevices.
    val selectedAudioDevice: AudioDevice = audioDevices[i]
    audioHandler.selectDevice(selectedAudioDevice)
    di.dismiss()
}

/**
 * 两个设备时直接切换，多于两个时弹窗选择
 */
fun selectAudioDevice(activity: Activity, audioHandler: AudioSwitchHandler) {
    //获取音频设备
    val audioDevices: List<AudioDevice> =
        audioHandler.availableAudioDevices.toList()
    // Example: with [Earpiece, Speakerphone] and Speakerphone selected, Earpiece is chosen. If
    // neither device is Speakerphone, primaryDevice becomes audioDevices[1].
    if (audioDevices.size == 2) {
        var primaryDevice = audioDevices[0]
        var otherDevice = audioDevices[1]
        // The device of type AudioDevice.Speakerphone is placed in primaryDevice, whichever position it holds in
        // the list.
        if (audioDevices[0] !is AudioDevice.Speakerphone) {
            primaryDevice = audioDevices[1]
            otherDevice = audioDevices[0]
        }
        // If the current device is already of type AudioDevice.Speakerphone, it switches to the other device;
        // otherwise it switches to the AudioDevice.Speakerphone device.
        if (audioHandler.selectedAudioDevice is AudioDevice.Speakerphone) {
            audioHandler.selectDevice(otherDevice)
        } else {
            audioHandler.selectDevice(primaryDevice)
        }
    } else if (audioDevices.size > 2) {
        activity.showSelectAudioDeviceDialog(audioHandler)
    }
}
