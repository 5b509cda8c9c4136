/*
 * Module-level application hook that, when the module is created on Android 8.0 or later,
 * registers three notification channels with the system NotificationManager; the destroy and
 * module-change callbacks only log. The channels are a background one, a status one and a
 * user-request one. Each is named and described from string resources and adjusted through helper
 * calls before it is registered.
 */
package com.eldero.android.app.jim.vpn

import android.annotation.TargetApi
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.platform.compat.AudioFocusUtil
import app.platform.compat.ChannelSetupUtil
import app.platform.compat.ConfigurationUtil
import app.platform.compat.ContextNotificationUtil
import app.platform.compat.NotificationApiUtil
import app.platform.compat.NotificationBuilderUtil
import app.platform.compat.NotificationChannelUtil
import app.platform.compat.PlatformApiUtil
import app.platform.compat.SystemApiUtil
import com.eldero.android.app.jim.utils.buildMinVersionO
import com.eldero.android.app.router.api.anno.ModuleAppAnno
import com.eldero.android.app.router.application.IComponentApplication
import com.eldero.android.app.router.application.IModuleNotifyChanged
import com.eldero.android.platform.logdog.LogDog

@ModuleAppAnno
class VPNModuleApplication : IComponentApplication,IModuleNotifyChanged {

    companion object {
        private const val TAG = "VPNModuleApplication"
    }

    /**
     * Uses channel APIs that exist only from API 26, so it must be reached only behind the version
     * check in onCreate.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannels(application: Application) {
        val nm = application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val name: String = application.getString(R.string.channel_name_background)

        // Each channel follows the same order: this helper call, creation with a resource name, a
        // description, light or vibration settings, and only then createNotificationChannel,
        // because the system ignores light and vibration changes made after a channel is
        // registered.
        ChannelSetupUtil.ensureChannelApi()
        val mChannel = SystemApiUtil.createOpenvpnBgChannel(name)
        ChannelSetupUtil.setDescription(application.getString(R.string.channel_description_background), mChannel)
        ConfigurationUtil.disableLights(mChannel)
        NotificationBuilderUtil.setGrayLight(mChannel)
        nm.createNotificationChannel(mChannel)

        val channel: String = application.getString(R.string.channel_name_status)

        ChannelSetupUtil.ensureChannelApi()
        val mNewstat = PlatformApiUtil.createOpenvpnNewstatChannel(channel)

        ChannelSetupUtil.setDescription(application.getString(R.string.channel_description_status), mNewstat)
        SystemApiUtil.enableLights(mNewstat)

        NotificationChannelUtil.setBlueLight(mNewstat)

        nm.createNotificationChannel(mNewstat)

        // Create user requested notifications
        val userReqName: String = application.getString(R.string.channel_name_userreq)
        ChannelSetupUtil.ensureChannelApi()
        val userReqChan = NotificationApiUtil.createUserRequestChannel(userReqName)
        ChannelSetupUtil.setDescription(application.getString(R.string.channel_description_userreq), userReqChan)
        AudioFocusUtil.enableVibration(userReqChan)
        ContextNotificationUtil.setCyanLight(userReqChan)

        nm.createNotificationChannel(userReqChan)
    }

    override fun onCreate(app: Application) {
        LogDog.d("onCreate called", TAG)
        // Without this guard the channel code would run below Android 8.0, where notification
        // channels do not exist.
        if (buildMinVersionO()) {
            createNotificationChannels(app)
        }
    }

    override fun onDestroy() {
        LogDog.d("onDestroy called", TAG)
    }

    override fun onModuleChanged(app: Application) {
        LogDog.d("onModuleChanged called", TAG)
    }
}
