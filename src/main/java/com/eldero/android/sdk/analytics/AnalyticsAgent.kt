/*
 * A singleton facade over AnalyticsCore for analytics events: app start, user and site, crashes,
 * custom events and WebView page tracking. preInit must run first: it creates the core, fills its
 * config options and registers a process lifecycle observer. Every other public method calls
 * checkInit, which throws until then, and returns silently while the core reports the SDK
 * disabled. Most events go out as coroutine blocks launched through scopeNet. The WebView methods
 * share state stored on the core: page start times, titles and the (page, appId) location written
 * on enter and read by page finished and page exit.
 */
package com.eldero.android.sdk.analytics

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.eldero.android.app.jim.attendance.base.SingletonHolder
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.sdk.analytics.config.JMUBAConfigOptions
import com.eldero.android.sdk.analytics.config.UserSex
import com.eldero.android.sdk.analytics.model.CrashType
import com.eldero.android.sdk.analytics.model.NormalEventType
import com.eldero.android.sdk.analytics.model.WebViewChannel
import com.eldero.android.sdk.analytics.model.WebViewErrorType
import kotlinx.coroutines.Dispatchers
import java.io.File

class AnalyticsAgent private constructor(private val application: Application) : WebViewPageTracker {
    /**
     * Declared as the listener interface but only ever assigned an AnalyticsCore in preInit, which
     * is why each method casts it.
     */
    private lateinit var analyticsApi: WebViewTrackingListener

    /**
     * Guards every public method except preInit by throwing IllegalStateException while
     * analyticsApi is unassigned.
     */
    private fun checkInit() {
        if (!::analyticsApi.isInitialized) {
            throw IllegalStateException("You should ask initAnalyticsSDK() to init the SDK first!")
        }
    }

    /**
     * 预初始化SDK，只进行少量初始化工作
     */
    fun preInit(jmubaConfigOptions: JMUBAConfigOptions) {
        // 初始化分析器
        if (!::analyticsApi.isInitialized) {
            // Created once; calling preInit again keeps this core but overwrites its timestamp,
            // server URL and config options.
            analyticsApi = AnalyticsCore()
        }
        val core = analyticsApi as AnalyticsCore
        val applicationContext = application.applicationContext
        core.preInitTime = System.currentTimeMillis()
        ServerConfig.serverUrl = jmubaConfigOptions.serverUrl
        LogDog.setDebug(jmubaConfigOptions.enableLog, "AnalyticsService")
        // Starts from the user ID saved in preferences, with age -1 and sex UNKNOWN, until
        // setUserProfile replaces them.
        core.configOptions = InternalConfigOptions(
            applicationContext, jmubaConfigOptions, AnalyticsPreferences.INSTANCE.userID, -1, UserSex.UNKNOWN
        )

        // 注册应用级生命周期观察者
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver())
    }

    /**
     * 初始化SDK，开启应用启动埋点时上报启动事件
     */
    fun init(province: String = "未知", city: String = "未知", startPageName: String = "未知") {
        checkInit()

        val core = analyticsApi as AnalyticsCore
        // When disabled, core.init() is never reached.
        if (core.isSdkEnabled().not()) {
            return
        }
        core.init()

        // The start event is sent only if enableTrackAppStart is set in the options given to
        // preInit.
        if (core.configOptions.jmubaConfigOptions.enableTrackAppStart.not()) {
            return
        }

        core.updateLocation(
            province, city, startPageName, NormalEventType.START_APP.value
        )
    }

    /**
     * 设置用户信息
     */
    fun setUserProfile(userId: String, age: Int, userSex: UserSex) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        val core = analyticsApi as AnalyticsCore
        // Saved to preferences so the next preInit starts with this user ID.
        AnalyticsPreferences.INSTANCE.userID = userId
        // configOptions is replaced by a copy rather than mutated, so other fields keep their
        // current values.
        core.configOptions = core.configOptions.copy(userID = userId, userAge = age, userSex = userSex)
    }

    /**
     * 切换站点
     */
    fun switchSite(siteId: String, siteName: String) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        val core = analyticsApi as AnalyticsCore
        // Nested copy: only siteId and siteName change inside the caller's options; the rest of
        // the config is kept.
        core.configOptions = core.configOptions.copy(
            jmubaConfigOptions = core.configOptions.jmubaConfigOptions.copy(siteName = siteName, siteId = siteId)
        )
    }

    /**
     * APP异常捕获及上报接口
     * @param crashLog Android原生的崩溃日志
     * @param crashType 崩溃类型，参见[CrashType]
     */
    fun trackAppCrash(crashLog: File, crashType: CrashType, reportFlag: Boolean) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        // Maps the crash type to a numeric code: Java and native crashes give 1, BLOCK gives 2 and
        // ANR gives 3. The work runs on Dispatchers.IO, and errors go to ErrorLogHandler. Because
        // the when is an expression, a new CrashType value will not compile until it is mapped
        // here.
        scopeNet(Dispatchers.IO, TrackAppCrashCoroutine(analyticsApi as AnalyticsCore, when(crashType) {
            CrashType.JAVA_CRASH, CrashType.NATIVE_CRASH -> 1
            CrashType.BLOCK -> 2
            CrashType.ANR -> 3
        }, crashLog, reportFlag)).catch(ErrorLogHandler)
    }

    /**
     * 自定义埋点
     */
    fun trackCustomEvent(eventCode: String, duration: Long, variables: Map<String, *>?) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        // Launched on scopeNet's default dispatcher with no catch handler attached.
        scopeNet(block = TrackCustomEventCoroutine(eventCode, analyticsApi as AnalyticsCore, duration, variables))
    }

    /**
     * 业务触发的常规埋点
     * @param [province]  所属省份
     * @param [city]  所属城市
     * @param [pageName]  埋点页面名称或上报的事件类型
     * @param eventExposed 事件类型值，参见[NormalEventType]
     */
    fun trackNormalEvent(province: String, city: String, pageName: String, eventExposed: Int) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }

        (analyticsApi as AnalyticsCore).updateLocation(province, city, pageName, eventExposed)
    }

    /**
     * 内置浏览器SSL错误上报接口
     * @param failingUrl 当前H5页面链接
     * @param title 当前H5页面标题
     */
    fun trackSslError(failingUrl: String, title: String) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        val errorType = WebViewErrorType.CERTIFICATE_ERROR
        // An empty URL is still reported, with "未知" in its place, rather than dropped.
        val errorUrl = if (failingUrl.isEmpty()) "未知" else failingUrl
        if (errorUrl.isNotEmpty()) {
            scopeNet(
                block = ReportEventCoroutine(
                    (analyticsApi as AnalyticsCore),
                    "SSL error",
                    errorType,
                    errorUrl,
                    title
                )
            )
        }
    }

    /**
     * 内置浏览器页面进入H5页面上报接口
     * @param pageName H5页面名称
     * @param appId 应用ID
     * @param channel 流程渠道
     * @param title H5页面标题
     */
    fun trackWebViewEnter(
        pageName: String?,
        appId: String,
        channel: WebViewChannel,
        province: String,
        city: String,
        title: String
    ) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }

        // A null or empty page name drops the event before any core state is changed.
        if (pageName.isNullOrEmpty()) {
            return
        }

        (analyticsApi as AnalyticsCore).apply {
            // trackWebViewPageFinished looks this map up by its url argument, so a finish is
            // reported only when that url equals a pageName recorded here.
            pageStartTimes[pageName] = System.currentTimeMillis()
            pageTitles[pageName] = title
            startTime = System.currentTimeMillis()
            // Read by trackWebViewPageExit, which reports only when neither part equals "未知".
            location = Pair(pageName, appId)
            channelName = title
            webViewChannel = channel
            this.province = province
            this.city = city

            // Launched after all fields are set, so the coroutine is built on the updated core
            // state.
            scopeNet(block = TrackDataCoroutine(this, title))
        }
    }

    /**
     * 内置浏览器页面加载错误上报接口
     * @param message 错误消息体
     * @param url 当前H5页面链接
     * @param title H5页面标题
     */
    fun trackWebViewError(
        errorType: WebViewErrorType,
        message: String?,
        url: String?,
        title: String
    ) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        // Both a message and a URL are required; otherwise nothing is reported.
        if (message.isNullOrEmpty() || url.isNullOrEmpty()) {
            return
        }

        scopeNet(
            block = ReportEventCoroutine(
                (analyticsApi as AnalyticsCore),
                message,
                errorType,
                url,
                title
            )
        )
    }

    /**
     * 内置浏览器页面退出H5页面上报接口
     */
    fun trackWebViewPageExit() {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        // For example, a location of (pageName, appId) set by trackWebViewEnter passes this check,
        // but a location with "未知" in either part skips the report.
        if ((analyticsApi as AnalyticsCore).location.first == "未知"
            || (analyticsApi as AnalyticsCore).location.second == "未知") {
            return
        }
        scopeNet(block = PageLeaveReportCoroutine((analyticsApi as AnalyticsCore)))
    }

    fun trackWebViewPageFinished(url: String?) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        if (url.isNullOrEmpty()) {
            return
        }
        // Returns without reporting if trackWebViewEnter never stored a start time under this url.
        val startTime = ((analyticsApi as AnalyticsCore).pageStartTimes[url] ?: return)
        scopeNet(
            block = ReportClearCoroutine(
                (analyticsApi as AnalyticsCore),
                url,
                startTime
            )
        )
    }

    override fun trackWebViewPageStarted(url: String?, title: String) {
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }
        // Delegates to the core's own listener implementation, passing the url and the fixed title
        // "未知".
        analyticsApi.trackWebViewPageStarted(url, "未知")
    }

    /**
     * 业务触发的常规埋点
     * @param [province]  所属省份
     * @param [city]  所属城市
     * @param [pageName]  埋点页面名称或上报的事件类型
     * @param eventType 事件类型
     */
    fun trackNormalEvent(province: String, city: String, pageName: String, eventType: NormalEventType) {
        // Same as the Int overload, using the enum's value as the event code.
        checkInit()
        if ((analyticsApi as AnalyticsCore).isSdkEnabled().not()) {
            return
        }

        (analyticsApi as AnalyticsCore).updateLocation(province, city, pageName, eventType.value)
    }

    /**
     * The instance is created through SingletonHolder from the Application passed to instance().
     */
    companion object : SingletonHolder<AnalyticsAgent, Application>(::AnalyticsAgent) {
        /**
         * 接口入口单例
         */
        @JvmStatic
        fun instance(application: Application) =
            getInstance(application)

        /**
         * Returns a nullable instance, so callers must handle null.
         */
        @JvmStatic
        fun sharedInstance(): AnalyticsAgent? = getInstance()
    }
}
