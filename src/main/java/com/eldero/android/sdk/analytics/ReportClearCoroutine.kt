/*
 * Reports how long a tracked page was open. Only when the send succeeds does it drop the page's
 * start time and title from pageStartTimes and pageTitles, so a failed report keeps them.
 * ReportClearCoroutine carries a url and start time and makes this call as a suspend lambda.
 */
package com.eldero.android.sdk.analytics

import android.os.Build
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.CoroutineScope

/**
 * 协程路径：上报页面访问记录，构建 WebViewTrackData 并发送，发送成功后移除该页面的缓存数据
 */
internal suspend fun AnalyticsCore.reportClear(key: String, value: Long) {
    val currentTime = System.currentTimeMillis()
    // buryPointType is 4 when key is the page in location and 5 otherwise. triggerTime is the ms
    // elapsed since value, so value 5000 with now 8000 gives 3000. A key with no stored title is
    // reported with the placeholder text.
    val toLog = WebViewTrackData(
        eventTime = TimeFormat.format(currentTime),
        userId = configOptions.userID?.takeIf { it != "未知" } ?: eCode,
        appKeyValue = location.second,
        siteName = configOptions.jmubaConfigOptions.siteName,
        siteId = configOptions.jmubaConfigOptions.siteId,
        channel = this.webViewChannel.value,
        province = this.province,
        city = this.city,
        buryPointType = if (location.first == key) 4 else 5,
        channelId = configOptions.jmubaConfigOptions.channelID,
        triggerTime = System.currentTimeMillis() - value,
        age = configOptions.userAge,
        sex = configOptions.userSex.value,
        deviceBrand = Build.PRODUCT,
        modelVersion = Build.MODEL,
        pageAddress = key,
        pageName = pageTitles[key] ?: "未知",
    )

    val sent = withIO { PointReportEventSender(toLog).send(this) }

    if (sent) {
        pageStartTimes.remove(key)
        pageTitles.remove(key)
    }
}

/**
 * Reports a finished WebView page (the url and the time its load started).
 */
internal class ReportClearCoroutine(
    private val core: AnalyticsCore,
    private val url: String,
    private val startTime: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        core.reportClear(url, startTime)
    }
}
