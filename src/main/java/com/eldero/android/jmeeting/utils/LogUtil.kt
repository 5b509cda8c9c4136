/*
 * Wraps android.util.Log with one fixed tag, replacing a null message with the text null.
 */
package com.eldero.android.jmeeting.utils

import android.util.Log

/**
 * Log lines of the meeting module under one tag.
 */
object LogUtil {
    private const val TAG = "jmeeting"

    fun i(message: String?) {
        Log.i(TAG, message ?: "null")
    }

    fun d(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    fun e(message: String?, throwable: Throwable? = null) {
        Log.e(TAG, message ?: "null", throwable)
    }
}
