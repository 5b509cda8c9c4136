/*
 * Builds a page-leave analytics record for the page held in location, sends it on the IO
 * dispatcher, then resets location to the placeholder pair. PageLeaveReportCoroutine wraps the
 * call as a suspend lambda over a CoroutineScope so it can be launched directly.
 */
package com.eldero.android.sdk.analytics

import android.os.Build
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.CoroutineScope

/**
 * 协程路径：上报离开上一页事件，发送后重置当前页面信息
 */
internal suspend fun AnalyticsCore.reportPageLeave() {
    val currentTime = System.currentTimeMillis()
    // Time since startTime; if startTime is 0, 1000 ms is reported instead. For example, startTime
    // 10000 and now 12500 gives 2500.
    val duration = startTime.takeIf { it != 0L }?.let { System.currentTimeMillis() - it } ?: 1000L
    // Falls back to eCode when userID is null or equals the placeholder text.
    val userId = configOptions.userID?.takeIf { it != "未知" } ?: eCode
    val toLog = WebViewTrackData(
        eventTime = TimeFormat.format(currentTime),
        userId = userId,
        appKeyValue = location.second,
        siteName = configOptions.jmubaConfigOptions.siteName,
        siteId = configOptions.jmubaConfigOptions.siteId,
        channel = this.webViewChannel.value,
        province = this.province,
        city = this.city,
        buryPointType = 2,
        channelId = configOptions.jmubaConfigOptions.channelID,
        age = configOptions.userAge,
        sex = configOptions.userSex.value,
        deviceBrand = Build.PRODUCT,
        modelVersion = Build.MODEL,
        triggerTime = duration,
        pageAddress = this.location.first,
        pageName = this.channelName,
    )
    withIO { PointReportEventSender(toLog).send(this) }
    // The send result is not checked; location is reset once the send returns, so a later leave
    // report sees the placeholder pair.
    this.location = "未知" to "未知"
}

internal class PageLeaveReportCoroutine(
    private val core: AnalyticsCore
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        core.reportPageLeave()
    }
}
