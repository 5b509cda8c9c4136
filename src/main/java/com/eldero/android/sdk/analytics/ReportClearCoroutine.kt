package com.eldero.android.sdk.analytics

import android.os.Build
import com.eldero.android.platform.network.utils.withIO

/**
 * 协程路径：上报页面访问记录，构建 WebViewTrackData 并发送，发送成功后移除该页面的缓存数据
 */
internal suspend fun AnalyticsCore.reportClear(key: String, value: Long) {
    val currentTime = System.currentTimeMillis()
    val toLog = WebViewTrackData(
        time = TimeFormat.format(currentTime),
        idfa = configOptions.userID?.takeIf { it != "未知" } ?: eCode,
        userID = location.second,
        siteName = configOptions.jmubaConfigOptions.siteName,
        siteID = configOptions.jmubaConfigOptions.siteId,
        webViewType = this.webViewChannel.value,
        province = this.province,
        city = this.city,
        eventType = if (location.first == key) 4 else 5,
        channelID = configOptions.jmubaConfigOptions.channelID,
        pageDuration = System.currentTimeMillis() - value,
        userAge = configOptions.userAge,
        gender = configOptions.userSex.value,
        deviceType = Build.PRODUCT,
        deviceBrand = Build.MODEL,
        pageUrl = key,
        pageTitle = pageTitles[key] ?: "未知",
    )

    val sent = withIO { PointReportEventSender(toLog).send() }

    // Cache entries are kept when the send fails, so a later call can report the same page again.
    if (sent) {
        pageStartTimes.remove(key)
        pageTitles.remove(key)
    }
}
