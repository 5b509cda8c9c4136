package com.eldero.android.sdk.analytics

import java.util.UUID
import kotlinx.serialization.Serializable

/**
 * Each instance gets its own dataIid from a fresh random UUID unless one is passed. Two records
 * with the same other fields are therefore still not equal.
 */
@Serializable
data class NormalTrackData(
    /**
     * 事件码
     */
    val eventCode: String,
    /**
     * 事件发生时间
     */
    val eventTime: String,
    /**
     * 渠道ID
     */
    val channelId: String,
    /**
     * 事件类型CODE
     */
    val eCode: String,
    /**
     * 用户ID
     */
    val userId: String,
    /**
     * 年龄
     */
    val age: Int,
    /**
     * 性别
     */
    val sex: Int,
    /**
     * 省份
     */
    val province: String,
    /**
     * 城市
     */
    val city: String,
    /**
     * 埋点类型
     */
    val buryPointType: Int ,
    /**
     * 版本号
     */
    val version: String,
    /**
     * 事件唯一id
     */
    val dataIid: String = UUID.randomUUID().toString(),
    /**
     * 设备ID
     */
    val deviceId: String,
    /**
     * 站点名
     */
    val siteName: String = "",
    /**
     * 页面名
     */
    val pageName: String = "",
    /**
     * 埋点触发时时间戳
     */
     val triggerTime: Long = 0
) {
    /**
     * Shorthand for the common event record: eventCode is always fixed to "common_burial_point".
     * dataIid must be passed explicitly, so the random default is not used here.
     */
    constructor(
        eventTime: String,channelId: String,eCode: String, userId: String,age: Int,sex: Int,
        province: String,city: String,buryPointType: Int, version: String,
        dataIid: String,deviceId: String,siteName: String,pageName: String,triggerTime: Long
    ): this("common_burial_point", eventTime, channelId,eCode,userId,age,sex,province,city,buryPointType,
        version,dataIid,deviceId,siteName,pageName,triggerTime)
}
