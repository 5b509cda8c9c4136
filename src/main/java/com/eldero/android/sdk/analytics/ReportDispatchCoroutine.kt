/*
 * Builds a report event from the reporter's configuration, writes it on an IO thread, and clears
 * the stored page access depth only when the write succeeds.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.utils.withIO
import java.util.UUID

/** 构建上报事件并在 IO 线程中处理，成功后重置计数。 */
class ReportDispatchCoroutine(
    private val reporter: Reporter,
    private val eventType: Int
) {
    suspend fun dispatch() {
        val configOptions = reporter.configOptions
        // 用户标识为“未知”或为空时改用 eCode
        val userId = configOptions.userID.takeUnless { it == "未知" } ?: reporter.eCode
        val date = TimeFormat.format(System.currentTimeMillis())
        val appVersion = configOptions.jmubaConfigOptions.appVersion
        val channelID = configOptions.jmubaConfigOptions.channelID
        val event = ReportEvent(
            userId,
            UUID.randomUUID().toString(),
            date,
            appVersion,
            eventType,
            channelID
        )

        // On failure the depth counter is left unchanged and keeps its accumulated value.
        val success = withIO { writeReportRecord(event) }
        if (success) {
            AnalyticsPreferences.pageAccessDepth = 0
        }
    }
}
