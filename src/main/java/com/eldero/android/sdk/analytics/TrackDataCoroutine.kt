/*
 * Reports a WebView page view. trackData fills a WebViewTrackData from the core's config, location
 * pair, province, city and WebView channel, then sends it with PointReportEventSender.
 * TrackDataCoroutine wraps that call as a suspend lambda that takes a scope.
 */
package com.eldero.android.sdk.analytics

import android.os.Build
import com.eldero.android.platform.network.utils.withIO
import kotlinx.coroutines.CoroutineScope

internal suspend fun AnalyticsCore.trackData(
  userId: String
) {
  // Sending runs inside withIO, so the caller suspends until it finishes.
  withIO {
    // The userId argument becomes pageName, not user_id. user_id is the configured ID, or eCode
    // when that ID equals "未知". triggerTime keeps its default of 0.
    PointReportEventSender(
      WebViewTrackData(
        eventTime = TimeFormat.format(System.currentTimeMillis()),
        userId =  configOptions.userID.takeUnless { it == "未知" } ?: eCode,
        appKeyValue = location.second,
        siteName = configOptions.jmubaConfigOptions.siteName,
        siteId = configOptions.jmubaConfigOptions.siteId,
        channel = webViewChannel.value,
        province = province,
        city = city,
        buryPointType = 1,
        channelId = configOptions.jmubaConfigOptions.channelID,
        age = configOptions.userAge,
        sex = configOptions.userSex.value,
        deviceBrand = Build.PRODUCT,
        modelVersion = Build.MODEL,
        pageAddress = location.first,
        pageName = userId
      )
    ).send(this)
  }
}

/**
 * Reports entering a WebView page, with the page title as its page name.
 */
internal class TrackDataCoroutine(
  private val core: AnalyticsCore,
  private val title: String
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The scope argument is not used, and the title is passed on as the page name.
    core.trackData(title)
  }
}
