/*
 * Defines the JSON body of one WebView tracking report for kotlinx.serialization, mapping each
 * property to its snake_case wire name. Defaults cover the event code, terminal type, IDs and
 * error and page fields.
 */
package com.eldero.android.sdk.analytics

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class WebViewTrackData(
    @Required
    @SerialName("event_code")
    val eventCode: String = "app_statistics",
    @SerialName("event_time")
    val eventTime: String,
    @SerialName("user_id")
    val userId: String,
    @SerialName("key_value")
    val appKeyValue:String,
    @SerialName("site_name")
    val siteName: String,
    @SerialName("site_id")
    val siteId: String,
    @SerialName("channel")
    val channel:Int,
    @SerialName("province")
    val province:String,
    @SerialName("city")
    val city:String,
    @SerialName("bury_point_type")
    val buryPointType:Int,
    @Required
    @SerialName("terminal_type")
    val terminalType: String = "2",
    @SerialName("channel_id")
    val channelId: String,
    @SerialName("tragger_time")
    val triggerTime: Long = 0L,
    @SerialName("age")
    val age:Int,
    @SerialName("sex")
    val sex:Int,
    @SerialName("device_brand")
    val deviceBrand: String,
    @SerialName("model_version")
    val modelVersion: String,
    @SerialName("data_iid")
    val dataIid: String = UUID.randomUUID().toString(),
    @SerialName("error_reason")
    val errorReason: String = "",
    @SerialName("error_type")
    val errorType: String = "",
    @SerialName("page_addr")
    val pageAddress: String = "",
    @SerialName("page_name")
    val pageName: String = ""
)
