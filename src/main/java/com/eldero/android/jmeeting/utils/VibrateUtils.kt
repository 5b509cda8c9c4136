/*
 * Wraps the system Vibrator behind static calls. The service is looked up lazily from FUtils.app
 * and cached once found, and each call returns silently when it is unavailable. Both the timed
 * vibration and the waveform pass audio attributes marked as alarm sonification.
 */
package com.eldero.android.jmeeting.utils

import android.content.Context
import android.media.AudioAttributes
import android.os.Vibrator

class VibrateUtils private constructor() {

    companion object {
        private var vibrator: Vibrator? = null
        /**
         * The cache is filled only by a non-null result, so a failed lookup is retried on the next
         * access.
         */
        private val vibratorService: Vibrator?
            get() {
                if (vibrator == null) {
                    vibrator = FUtils.app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                }
                return vibrator
            }

        /**
         * 震动一次
         * @param milliseconds 震动时间毫秒
         */
        fun vibrate(milliseconds: Long) {
            val vibratorService = vibratorService ?: return
            vibratorService.vibrate(milliseconds)
            vibratorService.vibrate(
                milliseconds, AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build()
            )
        }

        /**
         * 震动波形
         *
         * @param pattern 震动模式，等待时长与震动时长交替
         * @param repeat  -1 只震动一次
         * * >=0 从该下标开始重复
         */
        fun vibrate(pattern: LongArray,repeat:Int) {
            val vibratorService = vibratorService ?: return
            // A repeating pattern keeps running until cancel() is called.
            vibratorService.vibrate(
                pattern,repeat, AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM).build()
            )
        }
        /**
         * cancel Vibrate
         *
         * @see .vibrate
         */
        fun cancel() {
            val vibratorService = vibratorService ?: return
            vibratorService.cancel()
        }
    }

    init {
        // Any instantiation fails here, even one through the private constructor, so only the
        // companion's methods are usable.
        throw UnsupportedOperationException("u can't instantiate me...")
    }


}
