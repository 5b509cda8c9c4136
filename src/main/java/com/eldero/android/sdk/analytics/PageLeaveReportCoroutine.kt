package com.eldero.android.sdk.analytics

import android.os.Build
import com.eldero.android.platform.network.utils.withIO

/**
 * 协程路径：上报离开上一页事件，发送后重置当前页面信息
 */
internal suspend fun AnalyticsCore.reportPageLeave() {
    val currentTime = System.currentTimeMillis()
    // With no start time recorded (0), the duration is a fixed 1000 ms. Otherwise, a page started
    // 5000 ms ago gives 5000.
    val duration = startTime.takeIf { it != 0L }?.let { System.currentTimeMillis() - it } ?: 1000L
    val userId = configOptions.userID?.takeIf { it != "未知" } ?: eCode
    val toLog = WebViewTrackData(
        time = TimeFormat.format(currentTime),
        idfa = userId,
        userID = location.second,
        siteName = configOptions.jmubaConfigOptions.siteName,
        siteID = configOptions.jmubaConfigOptions.siteId,
        webViewType = this.webViewChannel.value,
        province = this.province,
        city = this.city,
        eventType = 2,
        channelID = configOptions.jmubaConfigOptions.channelID,
        userAge = configOptions.userAge,
        gender = configOptions.userSex.value,
        deviceType = Build.PRODUCT,
        deviceBrand = Build.MODEL,
        pageDuration = duration,
        pageUrl = this.location.first,
        pageTitle = this.channelName,
    )
    withIO { PointReportEventSender(toLog).send() }
    // The reset runs only after the send returns, so the report above still carries the old page.
    // A failed send does not keep the old location.
    this.location = "未知" to "未知"
}
