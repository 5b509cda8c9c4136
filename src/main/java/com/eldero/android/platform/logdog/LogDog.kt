/*
 * A logging facade over android.util.Log. Every public call funnels into print, which does nothing
 * while enabled is false. Otherwise it appends a stack trace when one applies and writes the text
 * with Log.println, cut into chunks when long. The default tag and the on/off switch are global
 * state shared by all callers.
 */
package com.eldero.android.platform.logdog

import android.util.Log

/**
 * The log facade: writes to logcat under a tag, splitting long messages, while enabled.
 * A Throwable message is logged with its stack trace, as is [throwable] (or, without it, [occurred]:
 * where the logged condition arose).
 */
object LogDog {

    /** Whether anything is logged. */
    @JvmStatic
    var enabled: Boolean = true

    /** The tag used when a call gives none. */
    @JvmStatic
    var tag: String = "LogDog"

    /**
     * The chunk size in characters; an 8000-character text is printed as 3800, 3800 and 400.
     */
    private const val MAX_LENGTH = 3800

    /** Turns logging on or off and sets the default tag. */
    @JvmStatic
    @JvmOverloads
    fun setDebug(enabled: Boolean, tag: String = this.tag) {
        this.enabled = enabled
        this.tag = tag
    }

    /**
     * An explicit throwable wins over occurred, and only one stack trace is ever appended.
     */
    @JvmStatic
    @JvmOverloads
    fun v(message: Any?, tag: String = this.tag, throwable: Throwable? = null, occurred: Throwable? = null) =
        print(Log.VERBOSE, message, tag, throwable ?: occurred)

    @JvmStatic
    @JvmOverloads
    fun d(message: Any?, tag: String = this.tag, throwable: Throwable? = null, occurred: Throwable? = null) =
        print(Log.DEBUG, message, tag, throwable ?: occurred)

    @JvmStatic
    @JvmOverloads
    fun i(message: Any?, tag: String = this.tag, throwable: Throwable? = null, occurred: Throwable? = null) =
        print(Log.INFO, message, tag, throwable ?: occurred)

    @JvmStatic
    @JvmOverloads
    fun w(message: Any?, tag: String = this.tag, throwable: Throwable? = null, occurred: Throwable? = null) =
        print(Log.WARN, message, tag, throwable ?: occurred)

    @JvmStatic
    @JvmOverloads
    fun e(message: Any?, tag: String = this.tag, throwable: Throwable? = null, occurred: Throwable? = null) =
        print(Log.ERROR, message, tag, throwable ?: occurred)

    /** Logs [e] with its stack trace. */
    @JvmStatic
    @JvmOverloads
    fun e(e: Throwable?, tag: String = this.tag) = print(Log.ERROR, e, tag, null)

    @JvmStatic
    @JvmOverloads
    fun wtf(message: Any?, tag: String = this.tag, throwable: Throwable? = null, occurred: Throwable? = null) =
        print(Log.ASSERT, message, tag, throwable ?: occurred)

    private fun print(priority: Int, message: Any?, tag: String, tr: Throwable?) {
        if (!enabled) return
        // With no throwable given, a Throwable message supplies its own trace.
        val throwable = tr ?: message as? Throwable
        // A null message becomes the text null.
        var text = message.toString()
        if (throwable != null) text += "\n" + Log.getStackTraceString(throwable)
        if (text.length <= MAX_LENGTH) {
            Log.println(priority, tag, text)
            return
        }
        var start = 0
        // Chunks are cut by character count, not at line breaks, so one line can span two log
        // entries.
        while (start < text.length) {
            val end = minOf(start + MAX_LENGTH, text.length)
            Log.println(priority, tag, text.substring(start, end))
            start = end
        }
    }
}

/** Logs this value as an error. */
fun Any?.e(tag: String = LogDog.tag) = LogDog.e(this, tag)
