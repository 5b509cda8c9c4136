package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.utils.withIO
import java.util.UUID

suspend fun trackEvent(eventCode: String, analyticsConfig: AnalyticsCore, triggerTime: Long, extraParams: Map<String, String>) {
    // The event time comes from the clock at the moment of the call, separate from the triggerTime
    // passed in.
    val time = TimeFormat.format(System.currentTimeMillis())
    // When userID equals the placeholder value, eCode is used instead.
    val userId = analyticsConfig.configOptions.userID.takeIf { it != "未知" } ?: analyticsConfig.eCode
    val channelId = analyticsConfig.configOptions.jmubaConfigOptions.channelID
    // Each call gets a new id.
    val dataId = UUID.randomUUID().toString()

    val reportModel = ReportRecord(eventCode, time, userId, channelId, triggerTime, dataId)

    // PointReportSender runs inside withIO, not on the caller's context.
    withIO {
        PointReportSender(reportModel, extraParams)
    }
}
