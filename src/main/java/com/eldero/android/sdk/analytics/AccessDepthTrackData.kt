/*
 * Models one visit-depth analytics record for kotlinx.serialization, mapping each property to a
 * snake_case key such as user_id. The secondary constructor below sets eventCode to "visit_depth",
 * so callers supply only the remaining fields.
 */
package com.eldero.android.sdk.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
@SerialName("com.eldero.android.sdk.analytics.model.AccessDepthTrackData")
internal data class AccessDepthTrackData(
    @SerialName("user_id") val userId: String,
    @SerialName("data_iid") val dataIid: String = UUID.randomUUID().toString(),
    @SerialName("event_code") val eventCode: String,
    @SerialName("event_time") val eventTime: String,
    @SerialName("version") val version: String,
    @SerialName("use_time") val useTime: Int,
    @SerialName("channel_id") val channelId: String,
) {
    /**
     * dataIid has no default here, so callers must pass one. The random UUID default applies only
     * when the primary constructor is called without it.
     */
    constructor(
        userId: String,
        dataIid: String,
        eventTime: String,
        version: String,
        useTime: Int,
        channelId: String,
    ) : this(
        userId = userId,
        dataIid = dataIid,
        eventCode = "visit_depth",
        eventTime = eventTime,
        version = version,
        useTime = useTime,
        channelId = channelId,
    )
}
