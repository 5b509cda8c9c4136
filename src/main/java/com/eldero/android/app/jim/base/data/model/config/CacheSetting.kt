/*
 * Holds a configuration object decoded with kotlinx.serialization: a top-level CacheSetting plus
 * nested data classes for each structured section. Every nested class is also @Serializable, so
 * the generated serializers decode the whole tree in one pass, and @SerialName maps input keys
 * that differ from property names.
 */
package com.eldero.android.app.jim.base.data.model.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Int and Long fields are non-null and have no defaults, so decoded input must supply them,
 * while each nested section may be null.
 */
@Serializable
data class CacheSetting(
    val share: Int,
    val fileExpireDay: Int,
    val sendLimitSize: Int,
    val watermark: Int,
    val screenshot: Int,
    val lawFile: LawFile?,
    val vpnParam: VpnParam?,
    val loginEncodeKey: String?,
    val loginDecodeKey: String?,
    val loginEnv: List<LoginEnv>?,
    @SerialName("jmportalSetting")
    val jMPortalSetting: JMPortalSetting?,
    val wsUrl: String?,
    val applicationSetting: ApplicationSetting?,
    val zipVideo: ZipVideo?,
    val sendInterval: Long,
    val serverConfig: ServerConfig?,
) {
    /**
     * Filled from the input key jmportalSetting, through the SerialName on the parent property.
     */
    @Serializable
    data class JMPortalSetting(
        val mobileTerminalId: String?,
        val mobileSiteId: String?
    )

    @Serializable
    data class LawFile(
        val serviceAgreementUrl: String?,
        val privacyAgreementUrl: String?
    )

    /**
     * Decoded as list elements, so the parent can hold several environments, and the list itself
     * may be null.
     */
    @Serializable
    data class LoginEnv(
        val envId: String?,
        val siteIds: List<String>?,
        val loginUrl: String?,
        val refreshTokenUrl: String?,
        val envUrl: String?,
        val envName: String?,
        val encodePublicKey: String?
    )

    @Serializable
    data class ApplicationSetting(val meetingUrl: String?, val meetingDomain: String?)

    /**
     * enable is the only property here with a default, so input without it decodes to 1.
     */
    @Serializable
    data class VpnParam(
        val vpnName: String?,
        val enable: Int = 1,
        val settingFileUrl: String?,
        val settingFileName: String?,
        val tempFileUrl: String?,
        val netWorkRanges: List<NetworkRanges>?
    ) {
        /**
         * Reads the input keys start and end into startIp and endIp.
         */
        @Serializable
        data class NetworkRanges(
            @SerialName("start")
            val startIp: String?,
            @SerialName("end")
            val endIp: String?
        )
    }

    /**
     * iosCamera and androidBitRate are non-null primitives, so every decoded ZipVideo carries both
     * values.
     */
    @Serializable
    data class ZipVideo(
        val videoType: String?,
        val iosPicture: String?,
        val iosCamera: Int,
        val androidBitRate: Float
    )

    @Serializable
    data class ServerConfig(
        val sourceUrl: String?
    )
}
