package com.eldero.android.app.jim

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider
import com.eldero.android.app.jim.app.JIMApplication
import de.blinkt.openvpn.core.OpenVPNService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app as its host starts it. A device creates the manifest's content providers before
 * Application.onCreate, so androidx.startup's InitializationProvider runs the app's initializers
 * (MMKV, architecture, utils) first; Robolectric does not (robolectric/robolectric#8461), so the
 * tests' application does that one step, then starts the app. A device also hands a bound
 * service's name and binder to onServiceConnected, where Robolectric hands nulls: the VPN service
 * that every page binds is bound here as the device binds it.
 */
class HostedJIMApplication : JIMApplication() {
    override fun onCreate() {
        InitializationProvider().attachInfo(this, ProviderInfo().apply {
            authority = "$packageName.androidx-startup"
            name = InitializationProvider::class.java.name
            packageName = this@HostedJIMApplication.packageName
        })
        val vpn = Intent(this, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(vpn,
            ComponentName(this, OpenVPNService::class.java),
            Robolectric.buildService(OpenVPNService::class.java, vpn).create().get().onBind(vpn))
        super.onCreate()
    }
}
