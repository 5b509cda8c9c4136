package com.eldero.android.sdk.analytics

import com.eldero.android.platform.logdog.LogDog
import java.io.File

/**
 * Builds one report from the current config and device state and sends it together with a single
 * log file.
 */
class CrashLogUploadTask(
    private val analyticsCore: AnalyticsCore,
    private val dataType: Int,
    private val logFile: File,
    private val isErrorLog: Boolean,
) {
    suspend fun run() {
        // Falls back to eCode when the configured value is the "unknown" placeholder.
        val userAge = analyticsCore
            .configOptions
            .getUserAge()
            .let { if (it == "\u672a\u77e5") null else it }
            ?: analyticsCore.eCode
        val commitTime = TimeFormat.format(System.currentTimeMillis())
        val appName = analyticsCore.configOptions.getJmubaConfigOptions().getAppName()
        val appVersion = analyticsCore.configOptions.getJmubaConfigOptions().getAppVersion()
        // deviceId reuses eCode, which is the same value userAge falls back to.
        val deviceId = analyticsCore.eCode
        val osType = if (HarmonyOsChecker.isHarmonyOS()) "Harmonyos" else "Android"
        val deviceBrand = DeviceInfoUtils.getBrand()
        val deviceModel = DeviceInfoUtils.getModel()
        val osVersion = DeviceInfoUtils.getOsVersion()
        val networkType = NetworkTypeCode.fromValue(dataType)
        val networkOperatorType = analyticsCore.getNetworkOperatorOf().getValue()
        val channelID = analyticsCore.configOptions.getJmubaConfigOptions().getChannelID()
        // The file is deleted only when this call returns true and the task is for an error log.
        // Non-error logs and failed calls leave the file on disk.
        JsonHelper
            .readFileAsync(
                ReportData(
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
                LogDog.d("delete crash log file result: ${logFile.delete()}")
            }
    }
}
