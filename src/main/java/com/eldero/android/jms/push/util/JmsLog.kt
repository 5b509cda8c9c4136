/*
 * Lines go through android.util.Log. The switch starts off, so i, d and the *Tag variants write
 * nothing until setLogSwitch(true) is called.
 */
package com.eldero.android.jms.push.util

import android.util.Log

/**
 * The push SDK's logger. Every message goes out under one global tag (the contents joined by
 * " | "), or under a tag of its own with the *Tag variants. The switch turns info and debug lines
 * off; errors are always written.
 */
object JmsLog {

    /**
     * Volatile, so a tag or switch set on one thread is seen by loggers running on other threads.
     */
    @Volatile
    private var globalTag: String = "JMS"

    @Volatile
    private var logSwitch: Boolean = false

    @JvmStatic
    fun i(vararg contents: Any?) {
        if (logSwitch) Log.i(globalTag, join(contents))
    }

    @JvmStatic
    fun d(vararg contents: Any?) {
        if (logSwitch) Log.d(globalTag, join(contents))
    }

    @JvmStatic
    fun e(vararg contents: Any?) {
        Log.e(globalTag, join(contents))
    }

    @JvmStatic
    fun dTag(tag: String, vararg contents: Any?) {
        if (logSwitch) Log.d(tag, join(contents))
    }

    @JvmStatic
    fun iTag(tag: String, vararg contents: Any?) {
        if (logSwitch) Log.i(tag, join(contents))
    }

    /**
     * Each item goes through toString, null included, so i("a", 1, null) logs "a | 1 | null".
     */
    private fun join(contents: Array<out Any?>): String = contents.joinToString(" | ") { it.toString() }

    /** Sets the logger up; each setter takes effect at once. */
    class Builder {
        fun setGlobalTag(tag: String): Builder {
            globalTag = tag
            return this
        }

        fun setLogSwitch(enabled: Boolean): Builder {
            logSwitch = enabled
            return this
        }
    }
}
