/*
 * Builds the application every hosted test runs under: before the app's own onCreate it reshapes
 * Robolectric's process name, build, permission groups, camera, media, microphone, location and
 * storage. It then runs the androidx.startup initializers and registers a real binder for the VPN
 * service. The order is a rule here. The device fakes are installed before InitializationProvider
 * runs the initializers. The bind registration exists before super.onCreate, so whatever the app
 * starts while it is being created meets the prepared device.
 */
package com.eldero.android.app.jim

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PermissionGroupInfo
import android.content.pm.ProviderInfo
import android.content.res.Resources
import androidx.startup.InitializationProvider
import com.eldero.android.app.jim.app.JIMApplication
import de.blinkt.openvpn.core.OpenVPNService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowStatFs

/**
 * The app as its host starts it. A device creates the manifest's content providers before
 * Application.onCreate, so androidx.startup's InitializationProvider runs the app's initializers
 * (MMKV, architecture, utils) first; Robolectric does not (robolectric/robolectric#8461), so the
 * tests' application does that one step, then starts the app. A device also hands a bound
 * service's name and binder to onServiceConnected, where Robolectric hands nulls: the VPN service
 * that every page binds is bound here as the device binds it.
 *
 * The device itself: an Honor phone (Huawei's push service hands the app a token; CameraX knows no
 * Huawei camera quirk for it, which would send the preview and video through OpenGL) whose app
 * runs in its main process, named after the package as a device names it (Robolectric leaves the
 * name out); with the platform's permission groups (their labels and icons, which permission
 * dialogs show); with a back and a front camera, a media store holding the phone's pictures
 * ([HostMediaStore]), a media player that knows the length of the files it is given
 * ([HostMedia]), a microphone ([HostAudioRecording]), a video encoder that the camera feeds
 * ([HostMediaCodec]), storage with room to spare, and a place: the office ([HostLocation]).
 */
class HostedJIMApplication : JIMApplication() {
    override fun onCreate() {
        // The name is filled only when Robolectric left it null, so a name that is already set is
        // kept; a check of the running process against the package name then matches the main
        // process.
        applicationInfo.processName = applicationInfo.processName ?: packageName
        // The package manager holds its own record of the package, so the process name is set
        // there too; otherwise a lookup through packageManager would disagree with the context's
        // applicationInfo.
        shadowOf(packageManager).getInternalMutablePackageInfo(packageName).applicationInfo.processName = packageName
        ShadowBuild.setManufacturer("HONOR")
        ShadowBuild.setBrand("HONOR")
        // Permission groups are registered before any initializer or activity runs, so a
        // permission dialog built later can find their labels and icons.
        installPermissionGroups()
        HostCamera.install(this)
        HostMediaStore.install(this)
        HostMedia.install(this)
        HostAudioRecording.install()
        HostLocation.install(this)
        // the phone's storage: 64 GB, half of it free
        ShadowStatFs.registerStats("/", 16 * 1024 * 1024, 8 * 1024 * 1024, 8 * 1024 * 1024)
        // Attaching the provider by hand makes it run its onCreate, where androidx.startup
        // discovers and runs the initializers that the manifest declares. This must come before
        // super.onCreate, which expects them to have run.
        InitializationProvider().attachInfo(this, ProviderInfo().apply {
            // This is the authority the manifest's startup provider carries: the package name
            // followed by .androidx-startup.
            authority = "$packageName.androidx-startup"
            name = InitializationProvider::class.java.name
            packageName = this@HostedJIMApplication.packageName
        })
        // The binder below is registered for this intent, START_SERVICE action included, and
        // Robolectric hands it to binds made with a matching intent.
        val vpn = Intent(this, OpenVPNService::class.java).setAction(OpenVPNService.START_SERVICE)
        // The service really is created and its onBind result is kept, so onServiceConnected
        // receives this component name and binder instead of nulls.
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(vpn,
            ComponentName(this, OpenVPNService::class.java),
            Robolectric.buildService(OpenVPNService::class.java, vpn).create().get().onBind(vpn))
        // The app's own start runs last, once the device, the initializers and the service binding
        // are ready.
        super.onCreate()
    }

    /**
     * Registers one PermissionGroupInfo for each platform group, named
     * android.permission-group.<group>. Each triple gives the group suffix, then the suffix of its
     * framework label string, then the suffix of its icon drawable. The three can differ: PHONE
     * takes its icon from phone_calls, and NOTIFICATIONS takes its icon from status_bar.
     */
    private fun installPermissionGroups() {
        val system = Resources.getSystem()
        listOf(
            Triple("CAMERA", "camera", "camera"), Triple("MICROPHONE", "microphone", "microphone"),
            Triple("STORAGE", "storage", "storage"), Triple("LOCATION", "location", "location"),
            Triple("PHONE", "phone", "phone_calls"), Triple("CONTACTS", "contacts", "contacts"),
            Triple("CALENDAR", "calendar", "calendar"), Triple("SENSORS", "sensors", "sensors"),
            Triple("SMS", "sms", "sms"), Triple("CALL_LOG", "calllog", "call_log"),
            Triple("NEARBY_DEVICES", "nearby_devices", "nearby_devices"),
            Triple("NOTIFICATIONS", "notifications", "status_bar"),
            Triple("READ_MEDIA_AURAL", "readMediaAural", "read_media_aural"),
            Triple("READ_MEDIA_VISUAL", "readMediaVisual", "read_media_visual"),
            Triple("ACTIVITY_RECOGNITION", "activityRecognition", "activity_recognition"),
        ).forEach { (group, label, icon) ->
            shadowOf(packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply {
                name = "android.permission-group.$group"
                packageName = "android"
                // getIdentifier returns 0 for a name the framework resources lack, so such a group
                // is registered without a label or icon instead of failing.
                labelRes = system.getIdentifier("permgrouplab_$label", "string", "android")
                this.icon = system.getIdentifier("perm_group_$icon", "drawable", "android")
            })
        }
    }
}
