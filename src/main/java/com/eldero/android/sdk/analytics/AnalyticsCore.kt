/*
 * Holds the analytics SDK's runtime state and sends its own reports. init sets the device ID and
 * hooks xCrash so that crash and ANR logs are renamed and uploaded. It then resends leftover crash
 * logs and any pending page access depth, and logs the configuration. updateLocation reports at
 * once when province and city are known, and otherwise starts a location lookup first.
 * configOptions must be set before init, and init must run before any upload, because
 * uploadLogFile and ReportCoroutine read the lateinit eCode.
 */
package com.eldero.android.sdk.analytics

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.eldero.android.platform.logdog.LogDog
import com.eldero.android.platform.network.utils.scope
import com.eldero.android.platform.network.utils.scopeNet
import com.eldero.android.sdk.analytics.model.NetworkOperator
import com.eldero.android.sdk.analytics.model.WebViewChannel
import com.eldero.android.sdk.analytics.utils.GetLocationUtil
import com.eldero.android.sdk.analytics.utils.LocationPriority
import kotlinx.coroutines.Dispatchers
import xcrash.ICrashCallback
import xcrash.XCrash
import java.io.File
import kotlin.concurrent.thread

/**
 * 统计核心实现
 */
internal class AnalyticsCore : WebViewTrackingListener {

    /** 配置选项 */
    lateinit var configOptions: InternalConfigOptions

    /** 上次上传会话的时间 */
    var lastSessionTime: Long = 0L

    /** 启动时间 */
    var startTime: Long = 0L

    /** 预初始化时间 */
    var preInitTime: Long = 0L

    /** 位置工具类 */
    var locationUtil: GetLocationUtil? = null

    /** WebView 页面加载开始时间记录 */
    val pageStartTimes: MutableMap<String, Long> = HashMap()

    /** WebView 页面标题记录 */
    val pageTitles: MutableMap<String, String> = HashMap()

    /** 当前位置 */
    var location: Pair<String, String> = "未知" to "未知"

    /** 渠道名称 */
    var channelName: String = "未知"

    /** WebView 渠道 */
    var webViewChannel: WebViewChannel = WebViewChannel.APP

    /** 省份 */
    var province: String = "未知"

    /** 城市 */
    var city: String = "未知"

    /** 设备ID */
    lateinit var eCode: String

    /** 崩溃处理 */
    val javaCrashHandler: ICrashCallback = ICrashCallback { logPath, emergency ->
        LogDog.d("crash log path: ${logPath ?: "(null)"}, emergency: ${emergency ?: "(null)"}")
        // A null path skips the upload, and so does a failed rename, because toCrashFile then
        // returns null. The renamed crash_ file is uploaded with error type 1.
        logPath?.run { File(this) }?.let { LogFileUtils.toCrashFile(it) }?.also {
            uploadLogFile(it, 1)
        }
    }

    /** Anr 处理 */
    val anrHandler: ICrashCallback = ICrashCallback { logPath, emergency ->
        LogDog.d("anr log path: ${logPath ?: "(null)"}, emergency: ${emergency ?: "(null)"}")
        // This follows the same path as the crash handler, but the file becomes
        // anr_<timestamp>.txt and is uploaded with error type 3.
        logPath?.run { File(this) }?.let { LogFileUtils.toAnrFile(it) }?.also {
            uploadLogFile(it, 3)
        }
    }

    override fun trackWebViewPageStarted(url: String?, title: String) {
        if (url.isNullOrEmpty()) {
            return
        }

        // The start time is kept from the first call for a URL, so a repeated start does not reset
        // it. The title is overwritten on every call.
        if (!pageStartTimes.containsKey(url)) {
            pageStartTimes[url] = System.currentTimeMillis()
        }
        pageTitles[url] = title
    }

    /**
     * anrHandler is the ANR callback, and javaCrashHandler serves both Java and native crashes.
     */
    private fun initXCrash() {
        // Java, native and ANR capture each keep at most 10 log files and have rethrow enabled.
        // Thread dumps are limited to 10 threads whose names match the listed patterns.
        val config = XCrash.InitParameters()
            .setAppVersion(configOptions.jmubaConfigOptions.appVersion)
            .setPlaceholderCountMax(3)
            .setPlaceholderSizeKb(512)
            .setJavaRethrow(true)
            .setJavaLogCountMax(10)
            .setAnrCallback(anrHandler)
            .setJavaDumpAllThreadsWhiteList(arrayOf("^main$", "^Binder:.*", ".*Finalizer.*"))
            .setJavaDumpAllThreadsCountMax(10)
            .setJavaCallback(javaCrashHandler)
            .setNativeRethrow(true)
            .setNativeLogCountMax(10)
            .setNativeDumpAllThreadsWhiteList(arrayOf("^xcrash\\.sample$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"))
            .setNativeDumpAllThreadsCountMax(10)
            .setNativeCallback(javaCrashHandler)
            .setAnrRethrow(true)
            .setAnrLogCountMax(10)
            .setLogFileMaintainDelayMs(1000)

        // The result code is only logged. If init fails, init() still goes on without crash
        // capture, and old crash_ files are still resent.
        val result = XCrash.init(configOptions.context, config)
        LogDog.i(when (result) {
            0 -> "XCrash init result: OK"
            -1 -> "XCrash init result: Failed: context is null"
            -2 -> "XCrash init result: Failed: load library failed"
            -3 -> "XCrash init result: Failed: init library failed"
            else -> "XCrash init result: Failed: unknown error"
        })
    }

    /** 获取 SDK 是否启用 */
    fun isSdkEnabled() = configOptions.jmubaConfigOptions.enableSdk

    fun init() {
        // 初始化设备 ID
        this.eCode = DeviceInfoUtils.getDeviceId(this.configOptions.context)

        // 如果启用了自动收集崩溃信息
        if (configOptions.jmubaConfigOptions.enableAutoTrackAppCrash) {
            // 初始化崩溃收集组件
            initXCrash()
            // 上传所有崩溃日志文件
            scope(Dispatchers.IO) {
                // Only crash_ files, left by the crash handler's rename in an earlier run, are
                // resent here. Each upload starts its own thread in uploadLogFile.
                LogFileUtils.listLogFiles("crash_").forEach {
                    uploadLogFile(it, 1)
                }
            }
        }

        // 上传页面访问记录
        if (configOptions.jmubaConfigOptions.enableTrackAppViewScreen) {
            val pageAccessDepth = AnalyticsPreferences.INSTANCE.pageAccessDepth
            // The depth is sent only when it is positive. pageAccess resets the stored value to 0
            // after a successful post, so after a failed post the value waits for the next init.
            if (pageAccessDepth > 0) {
                scopeNet {
                    ReportCoroutine.pageAccess(this@AnalyticsCore, pageAccessDepth)
                }
            }
        }

        // 输出初始化成功信息
        with (configOptions.jmubaConfigOptions) {
            LogDog.i("""
                Analytics SDK initialized successfully
                SDK enabled: $enableSdk
                Server url: ${serverUrl.ifEmpty { "!Unknown" }}
                Channel ID: ${channelID.ifEmpty { "!Unknown" }}
                Site name: ${siteName.ifEmpty { "!Unknown" }}
                Site ID: ${siteId.ifEmpty { "!Unknown" }}
                App name: ${appName.ifEmpty { "!Unknown" }}
                App version: ${appVersion.ifEmpty { "!Unknown" }}
                Track app start enabled: $enableTrackAppStart
                Track app view screen enabled: $enableTrackAppViewScreen
                Track app crash enabled: $enableAutoTrackAppCrash
                
                User ID: ${configOptions.userID}
                User age: ${configOptions.userAge}
                User sex: ${configOptions.userSex}
                
                Device ID: $eCode
                Device brand: ${DeviceInfoUtils.getBrand()}
                Device model: ${DeviceInfoUtils.getModel()}
                Device system version: ${DeviceInfoUtils.getSystemVersion()}
            """.trimIndent())
        }
    }

    fun updateLocation(
        province: String,
        city: String,
        pageName: String,
        mechanism: Int
    ) {
        // Province and city are stored before the check, so these values are kept even when they
        // are 未知.
        this.province = province
        this.city = city

        // Both values must be known to report directly. If either is 未知, a new GetLocationUtil
        // replaces locationUtil and starts a lookup, and its callbacks are given this core, the
        // mechanism and the page name.
        if (province != "未知" && city != "未知") {
            reportLocation(mechanism, pageName, province, city)
        } else {
            // 位置未知时先定位再上报
            locationUtil =
                GetLocationUtil(
                    configOptions.context,
                    2000L,
                    priority = LocationPriority.PRIORITY_SPEED,
                    onLocationChanged = LocationSuccessCallback(this, mechanism, pageName),
                    onLocationFailed = LocationFailedHandler(this)
                ).apply { startLocation() }
        }
    }

    fun detectNetworkOperator(): NetworkOperator {
        // Wi-Fi takes priority: a connected Wi-Fi always gives WIFI without reading the SIM.
        if (configOptions.context.isWifiConnected()) {
            return NetworkOperator.WIFI
        }

        // The SIM operator code is mapped to a carrier name, and that name is matched against
        // NetworkOperator values. For example, 46001 gives 中国联通 and then the operator with that
        // value. A null TelephonyManager, an unlisted code or an unmatched name gives UNKNOWN.
        val telephonyManager = configOptions.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val operatorName = when (telephonyManager?.simOperator) {
            "46000", "46002", "46007" -> "中国移动"
            "46001", "46006" -> "中国联通"
            "46003", "46005", "46011" -> "中国电信"
            else -> "未知"
        }
        return NetworkOperator.values().firstOrNull { it.value == operatorName } ?: NetworkOperator.UNKNOWN
    }

    fun uploadLogFile(logFile: File, typeCode: Int) {
        // The report is built on the calling thread, so the time and network type are taken when
        // the log is handled. userId falls back to the device ID when userID is 未知.
        val reportData = CrashTrackData(
            userId = configOptions.userID.takeUnless { it == "未知" } ?: eCode,
            eventTime = TimeFormat.format(System.currentTimeMillis()),
            clientName = configOptions.jmubaConfigOptions.appName,
            version = configOptions.jmubaConfigOptions.appVersion,
            deviceId = eCode,
            systemName = if (HarmonyOsChecker.isHarmonyOS()) "Harmonyos" else "Android",
            deviceBrand = Build.BRAND,
            modelVersion = Build.MODEL,
            systemVersion = DeviceInfoUtils.getSystemVersion(),
            errorType = typeCode,
            network = detectNetworkOperator().value,
            channelId = configOptions.jmubaConfigOptions.channelID
        )

        // 在子线程中上传日志文件
        thread {
            // The upload runs on a new plain thread because ReportCoroutine.file blocks. Any
            // Exception it raises is logged there and never rethrown.
            ReportCoroutine.file(reportData, logFile)
        }
    }

    fun reportLocation(
        mechanism: Int,
        pageName: String,
        province: String,
        city: String
    ) {
        scopeNet {
            ReportCoroutine.location(this@AnalyticsCore, mechanism, pageName, province, city)
        }
    }
}
