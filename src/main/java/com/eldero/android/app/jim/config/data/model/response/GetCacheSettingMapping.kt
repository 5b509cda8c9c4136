/*
 * Converts a parsed getCacheSetting response into the CacheSetting model, using one extension
 * function per nested type. toCacheSetting is the entry point: it copies scalar fields unchanged
 * and calls the nested converters through safe calls, so a null nested object or list stays null.
 * serverConfig is not read from the response and must be supplied by the caller. The JvmName keeps
 * the Java facade class named GetCacheSettingResponseKt, although the file is named
 * GetCacheSettingMapping.
 */
@file:JvmName("GetCacheSettingResponseKt")

package com.eldero.android.app.jim.config.data.model.response

import com.eldero.android.app.jim.base.data.model.config.CacheSetting

/**
 * Both meeting fields are copied unchanged.
 */
fun GetCacheSettingResponse.ApplicationSetting.toApplicationSetting(): CacheSetting.ApplicationSetting {
    return CacheSetting.ApplicationSetting(
        meetingUrl = this.meetingUrl,
        meetingDomain = this.meetingDomain,
    )
}

/**
 * Lists are mapped element by element in order; for example, three loginEnv entries give three
 * LoginEnv objects, and an empty list stays empty.
 */
fun GetCacheSettingResponse.toCacheSetting(serverConfig: CacheSetting.ServerConfig): CacheSetting {
    return CacheSetting(
        share = this.share,
        fileExpireDay = this.fileExpireDay,
        sendLimitSize = this.sendLimitSize,
        watermark = this.watermark,
        screenshot = this.screenshot,
        lawFile = this.lawFile?.toLawFile(),
        vpnParam = this.vpnParam?.toVpnParam(),
        loginEncodeKey = this.loginEncodeKey,
        loginDecodeKey = this.loginDecodeKey,
        loginEnv = this.loginEnv?.map { it.toLoginEnv() },
        jMPortalSetting = this.jMPortalSetting?.toJMPortalSetting(),
        wsUrl = this.wsUrl,
        applicationSetting = this.applicationSetting?.toApplicationSetting(),
        zipVideo = this.zipVideo?.toZipVideo(),
        sendInterval = this.sendInterval,
        serverConfig = serverConfig,
    )
}

/**
 * The response field and the target parameter are both jMPortalSetting (JSON key
 * "jmportalSetting").
 */
fun GetCacheSettingResponse.JMPortalSetting.toJMPortalSetting(): CacheSetting.JMPortalSetting {
    // Both ids are copied unchanged.
    return CacheSetting.JMPortalSetting(
        mobileTerminalId = this.mobileTerminalId,
        mobileSiteId = this.mobileSiteId,
    )
}

fun GetCacheSettingResponse.LawFile.toLawFile(): CacheSetting.LawFile {
    return CacheSetting.LawFile(
        serviceAgreementUrl = this.serviceAgreementUrl,
        privacyAgreementUrl = this.privacyAgreementUrl,
    )
}

/**
 * The seven fields, including encodePublicKey, are copied as they are, and no URL or key is
 * checked here.
 */
fun GetCacheSettingResponse.LoginEnv.toLoginEnv(): CacheSetting.LoginEnv {
    return CacheSetting.LoginEnv(
        envId = this.envId,
        siteIds = this.siteIds,
        loginUrl = this.loginUrl,
        refreshTokenUrl = this.refreshTokenUrl,
        envUrl = this.envUrl,
        envName = this.envName,
        encodePublicKey = this.encodePublicKey,
    )
}

/**
 * The start and end addresses pass through unchanged, so their format is whatever the server sent.
 */
fun GetCacheSettingResponse.VpnParam.NetworkRanges.toNetworkRanges(): CacheSetting.VpnParam.NetworkRanges {
    return CacheSetting.VpnParam.NetworkRanges(
        startIp = this.startIp,
        endIp = this.endIp,
    )
}

/**
 * netWorkRanges is converted per element with toNetworkRanges, and a null list stays null.
 */
fun GetCacheSettingResponse.VpnParam.toVpnParam(): CacheSetting.VpnParam {
    return CacheSetting.VpnParam(
        vpnName = this.vpnName,
        enable = this.enable,
        settingFileUrl = this.settingFileUrl,
        settingFileName = this.settingFileName,
        tempFileUrl = this.tempFileUrl,
        netWorkRanges = this.netWorkRanges?.map { it.toNetworkRanges() },
    )
}

/**
 * zipVideo in the response becomes zipVideo in CacheSetting.
 */
fun GetCacheSettingResponse.ZipVideo.toZipVideo(): CacheSetting.ZipVideo {
    // The four fields are copied unchanged.
    return CacheSetting.ZipVideo(
        videoType = this.videoType,
        iosPicture = this.iosPicture,
        iosCamera = this.iosCamera,
        androidBitRate = this.androidBitRate,
    )
}
