/*
 * Keeps the application context and the one current toast that the toast functions share. A
 * main-thread Handler runs toast work posted from any thread.
 */
package com.eldero.android.platform.tiptools

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Settings of the tips: the application context the toasts use and the toast showing now.
 */
@SuppressLint("StaticFieldLeak")
object TipToolsConfig {

    /**
     * Filled either by the app setter or, on the first read of app, through
     * ActivityThread.currentApplication; later reads reuse it.
     */
    private var application: Application? = null

    /** The application context; set it at start, else it is taken from the running process. */
    @JvmStatic
    var app: Application
        get() = application ?: (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
            .invoke(null) as Application).also { application = it }
        set(value) {
            application = value
        }

    /** The toast shown last; a new one replaces it. */
    internal var toast: Toast? = null

    internal val mainHandler = Handler(Looper.getMainLooper())

    /** Hides the toast showing now, if any. */
    @JvmStatic
    fun cancelToast() {
        // Posted, so the cancel runs on the main thread in order with show requests posted before
        // it.
        mainHandler.post {
            toast?.cancel()
            toast = null
        }
    }
}
