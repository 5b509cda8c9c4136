package com.ixlevik.android.worklog.listener

/**
 * Vibrates while a work log block is picked up (vibrate) and moved (shortVibrate).
 */
interface VibrationListener {
    fun vibrate()
    fun shortVibrate()
}
