package com.eldero.android.sdk.analytics

import android.os.Build
import com.eldero.android.platform.network.utils.withIO
import com.eldero.android.sdk.analytics.model.WebViewErrorType

/**
 * 协程路径：上报 WebView 加载错误事件
 */
internal suspend fun AnalyticsCore.reportEvent(
    pageName: String?, errorType: WebViewErrorType, pageUrl: String?, errorMessage: String,
) {
    // Treats the "未知" placeholder like a missing user ID and falls back to eCode.
    val userId = configOptions.userID?.takeIf { it != "未知" } ?: eCode
    // eventType 3 marks a load error. The page name goes into errorCode and the message into
    // pageTitle.
    val errorLog = WebViewTrackData(
        time = TimeFormat.format(System.currentTimeMillis()),
        idfa = userId,
        userID = location.second,
        siteName = configOptions.jmubaConfigOptions.siteName,
        siteID = configOptions.jmubaConfigOptions.siteId,
        webViewType = this.webViewChannel.value,
        province = this.province,
        city = this.city,
        eventType = 3,
        channelID = configOptions.jmubaConfigOptions.channelID,
        userAge = configOptions.userAge,
        gender = configOptions.userSex.value,
        deviceType = Build.PRODUCT,
        deviceBrand = Build.MODEL,
        pageDuration = 0L,
        errorCode = pageName ?: "未知",
        errorContent = errorType.value.toString(),
        pageUrl = pageUrl!!.ifEmpty { "未知" },
        pageTitle = errorMessage,
    )
    withIO { PointReportEventSender(errorLog).send() }
}
