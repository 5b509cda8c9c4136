package com.eldero.android.sdk.analytics

import android.os.Build
import com.eldero.android.platform.network.utils.withIO

internal suspend fun AnalyticsCore.trackData(
  userId: String
) {
  // Saving runs inside withIO, so the caller suspends until it finishes.
  withIO(
    TrackDataSaveBlock(
      WebViewTrackData(
        eventTime = TimeFormat.format(System.currentTimeMillis()),
        userId =  configOptions.userID.ifEqual("未知", null) ?: eCode,
        appKeyValue = location.b,
        siteName = configOptions.jmubaConfigOptions.getSiteName(),
        siteId = configOptions.jmubaConfigOptions.getSiteId(),
        channel = channelType.getValue(),
        province = province,
        city = city,
        buryPointType = 1,
        channelId = configOptions.jmubaConfigOptions.getChannelID(),
        age = configOptions.userAge,
        sex = configOptions.userSex.getValue(),
        deviceBrand = Build.PRODUCT,
        modelVersion = Build.MODEL,
        pageAddress = location.a,
        pageName = userId
      )
    )
  )
}
