/*
 * A serializable record of one tracking event, with each property's wire key set by @SerialName.
 * Properties without defaults must be present when decoding. When absent, dataIid falls back to a
 * new random UUID, siteName and pageName to empty strings, and triggerTime to 0. The secondary
 * constructor fills eventCode with a fixed value, and the caller supplies everything else.
 */
package com.eldero.android.sdk.analytics

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NormalTrackData(
    /**
     * 事件码
     */
    @SerialName("event_code")
    val eventCode: String,
    /**
     * 事件发生时间
     */
    @SerialName("event_time")
    val eventTime: String,
    /**
     * 渠道ID
     */
    @SerialName("channel_id")
    val channelId: String,
    /**
     * 事件类型CODE
     */
    @SerialName("ecode")
    val eCode: String,
    /**
     * 用户ID
     */
    @SerialName("user_id")
    val userId: String,
    /**
     * 年龄
     */
    @SerialName("age")
    val age: Int,
    /**
     * 性别
     */
    @SerialName("sex")
    val sex: Int,
    /**
     * 省份
     */
    @SerialName("province")
    val province: String,
    /**
     * 城市
     */
    @SerialName("city")
    val city: String,
    /**
     * 埋点类型
     */
    @SerialName("bury_point_type")
    val buryPointType: Int ,
    /**
     * 版本号
     */
    @SerialName("version")
    val version: String,
    /**
     * 事件唯一id
     */
    @SerialName("data_iid")
    val dataIid: String = UUID.randomUUID().toString(),
    /**
     * 设备ID
     */
    @SerialName("device_id")
    val deviceId: String,
    /**
     * 站点名
     */
    @SerialName("site_name")
    val siteName: String = "",
    /**
     * 页面名
     */
    @SerialName("page_name")
    val pageName: String = "",
    /**
     * 埋点触发时时间戳
     */
     @SerialName("tragger_time")
     val triggerTime: Long = 0
) {
    /**
     * Takes every other property by position, including dataIid, so the UUID default does not
     * apply to objects built this way; their eventCode is always "common_burial_point". It has
     * fifteen parameters against the primary constructor's sixteen, so a call with all arguments
     * is never ambiguous.
     */
    constructor(
        eventTime: String,channelId: String,eCode: String, userId: String,age: Int,sex: Int,
        province: String,city: String,buryPointType: Int, version: String,
        dataIid: String,deviceId: String,siteName: String,pageName: String,triggerTime: Long
    ): this("common_burial_point", eventTime, channelId,eCode,userId,age,sex,province,city,buryPointType,
        version,dataIid,deviceId,siteName,pageName,triggerTime)
}
