/*
 * Brings up the app's shared libraries in one fixed order in which each step reads what earlier
 * steps set up. AppConfig must be filled before anything reads AppConfig.default*, isDebug or the
 * app name. The network must exist before the router's config service can override its base URL.
 * ARouter must be initialized before it injects the application's fields. Analytics is only
 * pre-initialized here, and the RxBus subscription at the end completes it later with province,
 * city and the launcher page name.
 */
package com.eldero.android.app.jim.base

import android.annotation.SuppressLint
import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.app.ARouterTables
import com.eldero.android.app.jim.app.AppSettings
import com.eldero.android.app.jim.attendance.AttendanceConfig
import com.eldero.android.app.jim.base.config.AppConfig
import com.eldero.android.app.jim.base.data.repo.converter.JIMWebServerConverter
import com.eldero.android.app.jim.base.refactor.DeprecatedConfig
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.UtilsConfig
import com.eldero.android.app.jim.widgets.WidgetsConfig
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.impl.service.service
import com.eldero.android.jmeeting.manager.JMeetingSdk
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.GNetConfig
import com.eldero.android.sdk.analytics.AnalyticsAgent
import com.eldero.android.sdk.analytics.config.JMUBAConfigOptions

/**
 * The application every start goes through: the app's settings become AppConfig's
 * Initialization, then the analytics SDK (pre-init only), the utility and widget libraries, the
 * network layer, the router with every module (their services, routes and module applications),
 * and ARouter with its providers, in that order. The analytics SDK starts in full once the user
 * has consented ("on_permission_is_show", posted by the launcher).
 */
abstract class BaseApplication : Application() {

    companion object {
        /**
         * Tag for this class's LogDog messages.
         */
        private const val TAG = "BaseApplication"

        /**
         * The scheme of the router's own urls ("<scheme>://host/path"): the app's scheme, the one
         * IntentParseActivity answers for links from outside.
         */
        const val ROUTER_SCHEME = "hanwebim"

        /** Posted by the launcher once the user has accepted the agreement and the permission tip. */
        const val EVENT_PERMISSION_IS_SHOW = "on_permission_is_show"
    }

    /**
     * The Disposable from the RxBus subscribe below is not kept, so the subscription lasts as long
     * as the application; CheckResult lint is suppressed for that.
     */
    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // 1. settings shipped with the app -> AppConfig (every AppConfig.default* reads them)
        AppConfig.init(AppSettings.initialization(this))

        // 2. analytics: pre-init only until the user consents
        AnalyticsAgent.instance(this).preInit(
            JMUBAConfigOptions(
                enableLog = AppSettings.analyticsEnableLog,
                serverUrl = AppSettings.analyticsServerUrl,
                channelID = DeprecatedConfig.JMUBA_CHANNEL_ID,
                siteName = AppConfig.defaultSiteName,
                siteId = AppConfig.defaultSiteId,
                appName = AppConfig.appName,
                appVersion = AppConfig.versionName,
            )
        )

        // 3. logging and the app's libraries
        LogDog.setDebug(AppConfig.isDebug, AppConfig.appName)
        // These libraries take AppConfig.isDebug, so they must run after AppConfig.init.
        UtilsConfig.init(this, AppConfig.isDebug)
        WidgetsConfig.init(this, AppConfig.isDebug)
        // WiFiUtil gets its application from AttendanceConfig, so Wi-Fi queries depend on this
        // call.
        AttendanceConfig.initialize(this)
        JMeetingSdk.init(this)

        // 4. network: the jim-web-server answer format by default; the base URL is the one the
        // config source gave last time (ConfigService.updateConfig sets it again on each update)
        GNetConfig.initialize(AppConfig.defaultSourceUrl, this)
        // From here on, responses are parsed by JIMWebServerConverter unless GNetConfig.converter
        // is replaced.
        GNetConfig.converter = JIMWebServerConverter()

        // 5. router: registers every module and runs their module applications
        GRouter.init(this, GRouter.Config(defaultScheme = ROUTER_SCHEME))
        // Placed after GRouter.init so the ConfigSpi service can be found. A null service or an
        // empty baseUrl keeps the default source URL set above.
        service(ConfigSpi::class)?.baseUrl?.takeIf { it.isNotEmpty() }?.let { GNetConfig.baseUrl = it }
        // the chat module's foreground handler turns push off and on as the app comes and goes
        service(ChatSpi::class)?.registerChatLifecycleHandler(this)

        // 6. ARouter: its route tables, then the @Autowired providers of the application
        ARouterTables.register(this)
        // Must precede inject, which fills the application's @Autowired provider fields.
        ARouter.init(this)
        ARouter.getInstance().inject(this)

        // The handler runs on each post of the event. The error consumer logs failures so they do
        // not reach RxJava's global error handler.
        RxBus.getInstace()
            .toObservable(EVENT_PERMISSION_IS_SHOW)
            .subscribe({
                // Nothing is initialized when sharedInstance() returns null; an empty province or
                // city is replaced by the fixed fallback string.
                AnalyticsAgent.sharedInstance()?.init(
                    AppConfig.province.ifEmpty { "未知" },
                    AppConfig.city.ifEmpty { "未知" },
                    "LauncherActivity"
                )
            }, { LogDog.e("analytics init: $it", TAG) })
        // Logged last, so the message only appears once every step above has returned without
        // throwing.
        LogDog.i("application started: ${AppConfig.appName} ${AppConfig.versionName}", TAG)
    }
}
