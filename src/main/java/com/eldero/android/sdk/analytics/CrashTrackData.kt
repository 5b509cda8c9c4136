package com.eldero.android.sdk.analytics

import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * 崩溃数据
 *
 * @property dataIid 数据编号
 * @property userId 用户唯一标识
 * @property eventCode 事件类别
 * @property eventTime 上报时间
 * @property clientName 应用程序标识
 * @property version 软件版本号
 * @property deviceId 设备唯一标识
 * @property systemName 设备操作系统
 * @property deviceBrand 设备品牌
 * @property modelVersion 设备型号
 * @property systemVersion 设备系统版本号
 * @property errorType 日志文件类型
 * @property network 网络连接方式
 * @property channelId 网络节点标识
 */
@Serializable
internal data class CrashTrackData(
    val fileAttrCode: String,
    val dataIid: String = UUID.randomUUID().toString(),
    val userId: String,
    val eventCode: String,
    val eventTime: String,
    val clientName: String,
    val version: String,
    val deviceId: String,
    val systemName: String,
    val deviceBrand: String,
    val modelVersion: String,
    val systemVersion: String,
    val errorType: Int,
    val network: String,
    val channelId: String,
) {

    /**
     * @param userId 用户唯一标识
     * @param eventTime 上报时间
     * @param clientName 应用程序标识
     * @param version 软件版本号
     * @param deviceId 设备唯一标识
     * @param systemName 设备操作系统
     * @param deviceBrand 设备品牌
     * @param modelVersion 设备型号
     * @param systemVersion 设备系统版本号
     * @param errorType 日志文件类型
     * @param network 网络连接方式
     * @param channelId 网络节点标识
     */
    constructor(
        userId: String,
        eventTime: String,
        clientName: String,
        version: String,
        deviceId: String,
        systemName: String,
        deviceBrand: String,
        modelVersion: String,
        systemVersion: String,
        errorType: Int,
        network: String,
        channelId: String
    ) : this(
        fileAttrCode = "error_log",
        dataIid = UUID.randomUUID().toString(),
        userId = userId,
        eventCode = "client_error",
        eventTime = eventTime,
        clientName = clientName,
        version = version,
        deviceId = deviceId,
        systemName = systemName,
        deviceBrand = deviceBrand,
        modelVersion = modelVersion,
        systemVersion = systemVersion,
        errorType = errorType,
        network = network,
        channelId = channelId
    )

    /**
     * @param dataIid 数据编号
     * @param userId 用户唯一标识
     * @param eventTime 上报时间
     * @param clientName 应用程序标识
     * @param version 软件版本号
     * @param deviceId 设备唯一标识
     * @param systemName 设备操作系统
     * @param deviceBrand 设备品牌
     * @param modelVersion 设备型号
     * @param systemVersion 设备系统版本号
     * @param errorType 日志文件类型
     * @param network 网络连接方式
     * @param channelId 网络节点标识
     */
    constructor(
        dataIid: String,
        userId: String,
        eventTime: String,
        clientName: String,
        version: String,
        deviceId: String,
        systemName: String,
        deviceBrand: String,
        modelVersion: String,
        systemVersion: String,
        errorType: Int,
        network: String,
        channelId: String
    ) : this(
        fileAttrCode = "error_log",
        dataIid = dataIid,
        userId = userId,
        eventCode = "client_error",
        eventTime = eventTime,
        clientName = clientName,
        version = version,
        deviceId = deviceId,
        systemName = systemName,
        deviceBrand = deviceBrand,
        modelVersion = modelVersion,
        systemVersion = systemVersion,
        errorType = errorType,
        network = network,
        channelId = channelId
    )
}
