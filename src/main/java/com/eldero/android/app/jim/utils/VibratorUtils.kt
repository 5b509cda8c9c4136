/*
 * Vibrates the device once for the given duration. The amplitude is passed only on the branch
 * where buildMinVersionO() holds. Devices that report no vibrator are skipped.
 */
package com.eldero.android.app.jim.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Default duration for actVibrate(), in milliseconds.
 */
const val VIBRATE_DURATION_NORMAL = 20L

const val VIBRATE_DURATION_AMPLITUDE = 200

/**
 * 设备振动: Android O 及以上按给定时长和振幅振动, 低版本仅按给定时长振动.
 */
@Suppress("DEPRECATION")
@JvmOverloads
fun Context.actVibrate(duration: Long = VIBRATE_DURATION_NORMAL, amplitude: Int = VIBRATE_DURATION_AMPLITUDE
) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    if (vibrator.hasVibrator()) {
        if (buildMinVersionO()) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude))
        } else {
            vibrator.vibrate(duration)
        }
    }
}
