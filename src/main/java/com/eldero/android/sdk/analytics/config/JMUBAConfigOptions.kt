package com.eldero.android.sdk.analytics.config

import kotlinx.serialization.Serializable

/**
 * Only the first seven fields must be supplied. The four tracking and SDK switches default to
 * enabled, so omitting them turns everything on.
 */
@Serializable
data class JMUBAConfigOptions(
    val enableLog: Boolean, //是否启动数据上传日志
    val serverUrl: String, //数据上传服务器地址
    val channelID: String, //渠道ID
    val siteName: String,  //站点名称
    val siteId: String,  //站点ID
    val appName: String,  //APP 名称
    val appVersion: String,  //APP 版本
    val enableTrackAppStart: Boolean = true, //应用程序自动启动跟踪激活
    val enableTrackAppViewScreen: Boolean = true, //应用程序屏幕查看自动跟踪激活
    val enableAutoTrackAppCrash: Boolean = true, //应用程序崩溃自动跟踪激活
    val enableSdk: Boolean = true //是否启动SDK
)
