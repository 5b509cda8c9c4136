/*
 * Builds a load-error record for a WebView page and sends it on the IO dispatcher without checking
 * the result. ReportEventCoroutine holds the message, error type, url and title. It passes them to
 * reportEvent positionally as pageName, errorType, pageUrl and errorMessage.
 */
package com.eldero.android.sdk.analytics

import android.os.Build
import com.eldero.android.platform.network.utils.withIO
import com.eldero.android.sdk.analytics.model.WebViewErrorType
import kotlinx.coroutines.CoroutineScope

/**
 * 协程路径：上报 WebView 加载错误事件
 */
internal suspend fun AnalyticsCore.reportEvent(
    pageName: String?, errorType: WebViewErrorType, pageUrl: String?, errorMessage: String,
) {
    // A null userID, or one equal to the placeholder text, falls back to eCode.
    val userId = configOptions.userID?.takeIf { it != "未知" } ?: eCode
    // buryPointType 3 marks a load error. The page name goes into errorReason and the message into
    // pageName.
    val errorLog = WebViewTrackData(
        eventTime = TimeFormat.format(System.currentTimeMillis()),
        userId = userId,
        appKeyValue = location.second,
        siteName = configOptions.jmubaConfigOptions.siteName,
        siteId = configOptions.jmubaConfigOptions.siteId,
        channel = this.webViewChannel.value,
        province = this.province,
        city = this.city,
        buryPointType = 3,
        channelId = configOptions.jmubaConfigOptions.channelID,
        age = configOptions.userAge,
        sex = configOptions.userSex.value,
        deviceBrand = Build.PRODUCT,
        modelVersion = Build.MODEL,
        triggerTime = 0L,
        errorReason = pageName ?: "未知",
        errorType = errorType.value.toString(),
        pageAddress = pageUrl!!.ifEmpty { "未知" },
        pageName = errorMessage,
    )
    // The send result is ignored, and unlike reportClear nothing is removed afterwards.
    withIO { PointReportEventSender(errorLog).send(this) }
}

/**
 * Reports a WebView load error: the message, its type, the failing url and the page title.
 */
internal class ReportEventCoroutine(
    private val core: AnalyticsCore,
    private val message: String,
    private val errorType: WebViewErrorType,
    private val url: String,
    private val title: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        core.reportEvent(message, errorType, url, title)
    }
}
