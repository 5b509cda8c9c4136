/*
 * Holds the application context and the debug flag that the utility functions share. init() must
 * run before anything reads app, because app is lateinit.
 */
package com.eldero.android.app.jim.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

@SuppressLint("StaticFieldLeak")
object UtilsConfig {

    const val TAG = "Utils"
    internal var debug = true
    lateinit var app: Context

    /**
     * 打印日志
     */
    internal fun debug(message: Any) {
        if (debug) {
            val msg = when (message) {
                is Throwable -> message.stackTraceToString()
                else -> {
                    // Frame 1 is the caller of debug(), so the log line ends with the caller's
                    // file name and line number.
                    val location = Throwable().stackTrace.getOrNull(1)?.run {
                        " ($fileName:$lineNumber)"
                    } ?: ""
                    "$message$location"
                }
            }
            Log.d(TAG, msg)
        }
    }
    /**
     * 初始化
     * @param context Context
     * @param debug 是否debug模式(控制是否输出日志)
     */
    fun init(context: Context, debug: Boolean) {
        // Keeps the application context rather than the context that was passed in.
        this.app = context.applicationContext
        this.debug = debug
    }
}
