package com.eldero.android.sdk.analytics

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class WebViewTrackData(
    @Required
    val eventCode: String = "app_statistics",
    val eventTime: String,
    val userId: String,
    val appKeyValue:String,
    val siteName: String,
    val siteId: String,
    val channel:Int,
    val province:String,
    val city:String,
    val buryPointType:Int,
    @Required
    val terminalType: String = "2",
    val channelId: String,
    val triggerTime: Long = 0L,
    val age:Int,
    val sex:Int,
    val deviceBrand: String,
    val modelVersion: String,
    val dataIid: String = UUID.randomUUID().toString(),
    val errorReason: String = "",
    val errorType: String = "",
    val pageAddress: String = "",
    val pageName: String = ""
)
