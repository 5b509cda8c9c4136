package com.eldero.android.app.jim

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ProviderInfo
import androidx.startup.InitializationProvider
import com.eldero.android.app.jim.app.JIMApplication
import de.blinkt.openvpn.core.OpenVPNService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

/**
 * The app as its host starts it. A device creates the manifest's content providers before
 * Application.onCreate, so androidx.startup's InitializationProvider runs the app's initializers
 * (MMKV, architecture, utils) first; Robolectric does not (robolectric/robolectric#8461), so the
 * tests' application does that one step, then starts the app. A device also hands a bound
 * service's name and binder to onServiceConnected, where Robolectric hands nulls: the VPN service
 * that every page binds is bound here as the device binds it.
 *
 * The device itself: a Huawei phone (its push service hands the app a token) whose app runs in
 * its main process, named after the package as a device names it (Robolectric leaves the name
 * out); with a back and a front camera, a media store holding the phone's pictures
 * ([HostMediaStore]), and a media player that knows the length of the files it is given
 * ([HostMedia]).
 */
class HostedJIMApplication : JIMApplication() {
    override fun onCreate() {
        applicationInfo.processName = applicationInfo.processName ?: packageName
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo.processName = packageName
        ShadowBuild.setManufacturer("HUAWEI")
        ShadowBuild.setBrand("HUAWEI")
        HostCamera.install(this)
        HostMediaStore.install(this)
        HostMedia.install(this)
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
