/*
 * Builds a CustomTrackData record and sends it through PointReportSender inside withIO. trackEvent
 * stamps the formatted current time, picks the user ID, reads the channel ID and generates a
 * random UUID as the data ID. TrackCustomEventCoroutine is a suspend function object that forwards
 * its fields to trackEvent.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.utils.withIO
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

internal suspend fun trackEvent(eventCode: String, analyticsConfig: AnalyticsCore, triggerTime: Long, extraParams: Map<String, *>?) {
    val time = TimeFormat.format(System.currentTimeMillis())
    // If userID equals the literal compared here, the core's eCode is sent instead.
    val userId = analyticsConfig.configOptions.userID.takeIf { it != "未知" } ?: analyticsConfig.eCode
    val channelId = analyticsConfig.configOptions.jmubaConfigOptions.channelID
    val dataId = UUID.randomUUID().toString()

    val reportModel = CustomTrackData(eventCode, time, userId, channelId, triggerTime, dataId)

    withIO {
        PointReportSender(reportModel, extraParams).send(this)
    }
}

/**
 * Reports a custom event: its code, how long it lasted (ms) and its extra attributes.
 */
internal class TrackCustomEventCoroutine(
    private val eventCode: String,
    private val core: AnalyticsCore,
    private val duration: Long,
    private val variables: Map<String, *>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The duration goes into the triggerTime position of the record.
        trackEvent(eventCode, core, duration, variables)
    }
}
