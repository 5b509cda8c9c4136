package com.eldero.android.sdk.analytics

import kotlinx.serialization.SerialName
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
    @SerialName("fileAttrCode")
    val fileAttrCode: String,
    @SerialName("attr[data_iid]")
    val dataIid: String = UUID.randomUUID().toString(),
    @SerialName("attr[user_id]")
    val userId: String,
    @SerialName("attr[event_code]")
    val eventCode: String,
    @SerialName("attr[event_time]")
    val eventTime: String,
    @SerialName("attr[client_name]")
    val clientName: String,
    @SerialName("attr[version]")
    val version: String,
    @SerialName("attr[device_id]")
    val deviceId: String,
    @SerialName("attr[system_name]")
    val systemName: String,
    @SerialName("attr[device_brand]")
    val deviceBrand: String,
    @SerialName("attr[model_version]")
    val modelVersion: String,
    @SerialName("attr[system_version]")
    val systemVersion: String,
    @SerialName("attr[error_type]")
    val errorType: Int,
    @SerialName("attr[net_work]")
    val network: String,
    @SerialName("attr[channel_id]")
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
