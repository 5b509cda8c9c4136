package com.eldero.android.jmeeting.widget.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.ArrayAdapter
import if_.v_2
import sd.c_2
import yc.b_2

fun Activity.showSelectAudioDeviceDialog(audioHandler: c_2) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
    builder.setTitle("请选择音频播放设备")
    val audioDevices: List<b_2> =
        audioHandler.k?.let { v_2.X0(it.g) } ?: emptyList()
    val adapter = ArrayAdapter<String>(this, android.R.layout.select_dialog_item)
    adapter.addAll(audioDevices.map {
        // The two known device names are shown in Chinese; any other name is shown unchanged.
        when (it.a()) {
            "Speakerphone" -> "扬声器"
            "Earpiece" -> "手机听筒"
            else -> it.a()
        }
    })
    builder.setAdapter(adapter) { di, i ->
        onAudioDeviceSelected(audioHandler, audioDevices, di, i)
    }
    builder.show()
}

private fun onAudioDeviceSelected(
    audioHandler: c_2,
    audioDevices: List<b_2>,
    di: DialogInterface,
    i: Int
) {
    // The index matches the list order because the adapter was filled from this same list in
    // order.
    val selectedAudioDevice: b_2 = audioDevices[i]
    audioHandler.a(selectedAudioDevice)
    di.dismiss()
}

/**
 * 两个设备时直接切换，多于两个时弹窗选择
 */
fun selectAudioDevice(activity: Activity, audioHandler: c_2) {
    //获取音频设备
    val audioDevices: List<b_2> =
        audioHandler.k?.let { v_2.X0(it.g) } ?: emptyList()
    // With exactly two devices, one tap toggles between them; with one or no devices, nothing
    // happens.
    if (audioDevices.size == 2) {
        var primaryDevice = audioDevices[0]
        var otherDevice = audioDevices[1]
        // The device of type b_2.c_2 is placed in primaryDevice, whichever position it holds in
        // the list.
        if (audioDevices[0] !is b_2.c_2) {
            primaryDevice = audioDevices[1]
            otherDevice = audioDevices[0]
        }
        // If the current device is already of type b_2.c_2, it switches to the other device;
        // otherwise it switches to the b_2.c_2 device.
        if (audioHandler.k?.f is b_2.c_2) {
            audioHandler.a(otherDevice)
        } else {
            audioHandler.a(primaryDevice)
        }
    } else if (audioDevices.size > 2) {
        activity.showSelectAudioDeviceDialog(audioHandler)
    }
}
