package com.eldero.android.app.jim

import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider
import com.eldero.android.app.jim.app.JIMApplication

/**
 * The app as its host starts it. A device creates the manifest's content providers before
 * Application.onCreate, so androidx.startup's InitializationProvider runs the app's initializers
 * (MMKV, architecture, utils) first; Robolectric does not (robolectric/robolectric#8461), so the
 * tests' application does that one step, then starts the app.
 */
class HostedJIMApplication : JIMApplication() {
    override fun onCreate() {
        InitializationProvider().attachInfo(this, ProviderInfo().apply {
            authority = "$packageName.androidx-startup"
            name = InitializationProvider::class.java.name
            packageName = this@HostedJIMApplication.packageName
        })
        super.onCreate()
    }
}
