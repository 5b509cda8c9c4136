package com.eldero.android.app.jim.utils

import android.content.Context
import android.media.AudioManager
import android.media.SoundPool
import android.os.Vibrator

private var soundId: Int = 0
private var soundRes: Int = 0
private var soundPool: SoundPool? = null
// 振动模式：等待与振动交替的毫秒数
private val pattern = longArrayOf(
    150,
    1000,
    500,
    1000
)

/**
 * 播放提示音（可选择同时振动提示）
 * @param loop  是否循环播放，默认不循环
 * @param isVibrate  是否需要振动，默认不振动
 */
@Suppress("DEPRECATION")
fun Int.playSound(
    loop: Boolean = false,
    isVibrate: Boolean = false
) {
    try {
        //是否需要振动
        if (isVibrate) {
            vibrate()
        }
        if (soundPool == null)
            soundPool = SoundPool(10, AudioManager.STREAM_SYSTEM, 5)

        soundPool?.run {
            // The first call only loads the sound; playback then happens in the load-complete
            // callback.
            if (soundId == 0 || soundRes != this@playSound) {
                // soundId is shared across all receivers, so a call with a different
                // resource id loads that resource first.
                soundRes = this@playSound
                soundId = load(UtilsConfig.app, this@playSound, 1)
            } else
                play(soundId, 1f, 1f, 0, if (loop) -1 else 0, 1f)
            // The listener is set again on every call; status 0 means the load succeeded.
            setOnLoadCompleteListener { sp, _, status ->
                if (status == 0) {
                    sp.play(
                        soundId,
                        1f,//声音左声道音量
                        1f,//声音右声道音量
                        0,//播放的优先级 0最低
                        if (loop) -1 else 0,//是否重复
                        1f//播放速率 0.5~2.0
                    )
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * 设备震动
 */
private fun vibrate() {
    val vibrator = UtilsConfig.app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    // Repeat index -1 plays the pattern once without repeating.
    vibrator.vibrate(pattern, -1)
}
