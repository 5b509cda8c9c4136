/*
 * Builds one app event record from the core's configuration, session timing and the caller's event
 * fields, then passes it in an AppEventSaveBlock to withIO.
 */
package com.eldero.android.sdk.analytics

import com.eldero.android.platform.network.utils.withIO
import java.util.UUID

internal suspend fun AnalyticsCore.sendAppEvent(
  eventCode: String,
  userId: String,
  @BuryPointType buryPointType: Int,
  pageName: String
) {
  // triggerTime is the time in milliseconds since lastSessionTime: a clock of 1,000,000 with a
  // session start of 940,000 gives 60,000. The caller's userId goes to userid.
  withIO(AppEventSaveBlock(
    AppEventData(
      time = TimeFormat.format(System.currentTimeMillis()),
      channel = configOptions.jmubaConfigOptions.getChannelID(),   //频道ID
      appKeyValue = eCode,
      userId = configOptions.userID.ifEqual("未知", null) ?: eCode,
      age = configOptions.userAge,
      sex = configOptions.userSex.getValue(),
      appId = configOptions.jmubaConfigOptions.getAppVersion(),
      eventCode = eventCode,
      userid = userId,
      buryPointType = buryPointType,
      dataIid = UUID.randomUUID().toString(),
      pageAddress = if (HarmonyOsChecker.isHarmonyOS()) "Harmonyos" else "Android",
      pageName = pageName,
      city = configOptions.jmubaConfigOptions.getSiteName(),
      triggerTime = System.currentTimeMillis() - lastSessionTime
    )
  ))
}
