/*
 * Keeps the Application in a settable field and hands it out through getApp and the app property.
 */
package com.eldero.android.jmeeting.utils

import android.app.Application

/**
 * Holds the Application for the meeting module's helpers (toast, vibration, screen size); set once
 * at start by UtilsInitializer.
 */
object FUtils {

    private var application: Application? = null

    fun init(app: Application) {
        application = app
    }

    @get:JvmName("application")
    val app: Application
        get() = getApp()

    /**
     * Reading before init throws IllegalStateException rather than returning null.
     */
    fun getApp(): Application =
        application ?: throw IllegalStateException("FUtils.init(application) has not been called")
}
