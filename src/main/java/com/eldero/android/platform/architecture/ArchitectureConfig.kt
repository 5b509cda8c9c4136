/*
 * Keeps process-wide settings for the architecture layer in a singleton and provides a debug
 * logger controlled by them. Call init before reading app; until then, reading the lateinit field
 * throws.
 */
package com.eldero.android.platform.architecture

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

/**
 * The suppression holds only because init stores the application context, not an activity.
 */
@SuppressLint("StaticFieldLeak")
object ArchitectureConfig {
    private const val TAG = "Architecture"
    lateinit var app: Context
    internal var openAdapt: Boolean = false
    internal var adaptOrientation: String = "portrait"
    internal var designWidth: String = "750"
    internal var designHeight: String = "1624"
    internal var debug: Boolean = true

    fun init(
        context: Context,
        debug: Boolean,
        openAdapt: Boolean = false,
        adaptOrientation: String = "portrait",
        designWidth: String = "750",
        designHeight: String = "1624"
    ) {
        this.app = context.applicationContext
        this.debug = debug
        this.openAdapt = openAdapt
        this.adaptOrientation = adaptOrientation
        this.designWidth = designWidth
        this.designHeight = designHeight
    }

    internal fun debug(message: Any) {
        if (debug) {
            val text = if (message is Throwable) {
                message.stackTraceToString()
            } else {
                // 从顶部堆栈获取调用者位置信息
                val stackTrace = Throwable().stackTrace
                // Index 0 is this debug method itself, so index 1 is its caller; if that frame is
                // missing, the location is empty.
                val caller = stackTrace.getOrNull(1)
                val location = caller?.let { " (${it.fileName}:${it.lineNumber})" } ?: ""
                "$message$location"
            }
            Log.d(TAG, text)
        }
    }
}
