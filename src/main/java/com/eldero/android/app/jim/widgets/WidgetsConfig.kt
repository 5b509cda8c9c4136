/*
 * Holds shared widget state: an application context and a debug switch, both set by init, which
 * must run before app is read or lateinit throws. debug() logs under TAG only while the switch is
 * on.
 */
package com.eldero.android.app.jim.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

@SuppressLint("StaticFieldLeak")
internal object WidgetsConfig {

    internal const val TAG = "Widgets"

    lateinit var app: Context
    internal var debug: Boolean = true

    internal fun debug(message: Any) {
        if (debug) {
            val msg = when (message) {
                is Throwable -> message.stackTraceToString()
                else -> {
                    // Append the caller's file and line to the message
                    val stackTrace = Throwable().stackTrace
                    // Frame 0 is debug() itself, so index 1 is its caller; getOrNull leaves the
                    // suffix empty if that frame is missing.
                    val caller = stackTrace.getOrNull(1)
                    val baseMsg = caller?.let { " (${it.fileName}:${it.lineNumber})" } ?: ""
                    "$message$baseMsg"
                }
            }
            Log.d(TAG, msg)
        }
    }

    fun init(context: Context, debug: Boolean) {
        this.app = context.applicationContext
        this.debug = debug
    }
}
