/*
 * Builds a crash-report record from the SDK's configuration, the device and the network operator,
 * then hands it with a log file to JsonHelper.readFileAsync. TrackAppCrashCoroutine is a
 * suspend-function wrapper that constructs a CrashLogUploadTask and runs it, so all the work
 * happens in the caller's coroutine. The log file is deleted only when readFileAsync returns true
 * and the task was created with isErrorLog set.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.logdog.LogDog
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class CrashLogUploadTask(
    private val analyticsCore: AnalyticsCore,
    private val dataType: Int,
    private val logFile: File,
    private val isErrorLog: Boolean,
) {
    suspend fun run() {
        // Falls back to eCode when the configured value is the "unknown" placeholder.
        val userAge = analyticsCore
            .configOptions
            .userID
            .let { if (it == "\u672a\u77e5") null else it }
            ?: analyticsCore.eCode
        // Stamped when run() executes, so it records the upload time and not anything read from
        // the log file.
        val commitTime = TimeFormat.format(System.currentTimeMillis())
        val appName = analyticsCore.configOptions.jmubaConfigOptions.appName
        val appVersion = analyticsCore.configOptions.jmubaConfigOptions.appVersion
        val deviceId = analyticsCore.eCode
        val osType = if (HarmonyOsChecker.isHarmonyOS()) "Harmonyos" else "Android"
        val deviceBrand = DeviceInfoUtils.getBrand()
        val deviceModel = DeviceInfoUtils.getModel()
        val osVersion = DeviceInfoUtils.getSystemVersion()
        val networkType = dataType
        val networkOperatorType = analyticsCore.detectNetworkOperator().value
        val channelID = analyticsCore.configOptions.jmubaConfigOptions.channelID
        // takeIf turns the Boolean result into null unless the upload succeeded and isErrorLog is
        // true; on null the apply block is skipped and the file is kept.
        JsonHelper
            .readFileAsync(
                CrashTrackData(
                    userAge,
                    commitTime,
                    appName,
                    appVersion,
                    deviceId,
                    osType,
                    deviceBrand,
                    deviceModel,
                    osVersion,
                    networkType,
                    networkOperatorType,
                    channelID,
                ),
                logFile,
            ).takeIf { it && isErrorLog }
            ?.apply {
                // The delete result is only logged; a failed delete does not stop or retry
                // anything.
                LogDog.d("delete crash log file result: ${logFile.delete()}")
            }
    }
}

/**
 * Uploads one crash or ANR log given to AnalyticsAgent.trackAppCrash; typeCode is 1 for crashes,
 * 2 for blocks and 3 for ANRs, and with reportFlag the file is deleted once it is uploaded.
 */
internal class TrackAppCrashCoroutine(
    private val analyticsCore: AnalyticsCore,
    private val typeCode: Int,
    private val crashLog: File,
    private val reportFlag: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CrashLogUploadTask(analyticsCore, typeCode, crashLog, reportFlag).run()
    }
}
