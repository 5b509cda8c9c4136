package com.eldero.android.sdk.analytics

import java.util.UUID

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the snake_case names below. An instance built without dataIid gets a fresh random
 * UUID, so two otherwise equal events compare unequal.
 */
@Serializable
data class CustomTrackData(
    @SerialName("event_code") val eventCode: String,
    @SerialName("event_time") val eventTime: String,
    @SerialName("user_id") val userId: String,
    @SerialName("channel_id") val channelId: String,
    @SerialName("tragger_time") val triggerTime: Long,
    @SerialName("data_iid") val dataIid: String = UUID.randomUUID().toString()
)
