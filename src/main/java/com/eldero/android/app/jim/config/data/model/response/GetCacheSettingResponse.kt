/*
 * Describes the JSON payload of a cache-setting response as kotlinx.serialization data classes,
 * with a nested class for each grouped section. A decoder fills the outer class and, through its
 * nullable fields, the nested ones. share, fileExpireDay, sendLimitSize, watermark, screenshot and
 * sendInterval have no defaults, so a payload lacking any of them fails to decode. Every other
 * top-level field falls back to null.
 */
package com.eldero.android.app.jim.config.data.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When an optional section is missing, its field stays null, so callers must null-check it before
 * use.
 */
@Serializable
data class GetCacheSettingResponse(
    // 分享平台配置
    val share: Int,
    // 文件有效期
    val fileExpireDay: Int,
    // 用户发送消息限制
    val sendLimitSize: Int,
    // 水印配置
    val watermark: Int,
    // 截屏配置
    val screenshot: Int,
    // 隐私条款
    val lawFile: LawFile? = null,
    // VPN参数配置
    val vpnParam: VpnParam? = null,
    // 登录加密密钥
    val loginEncodeKey: String? = null,
    // 登录解密密钥
    val loginDecodeKey: String? = null,
    // 登录环境列表
    val loginEnv: List<LoginEnv>? = null,
    // 移动门户配置
    @SerialName("jmportalSetting")
    val jMPortalSetting: JMPortalSetting? = null,
    // 长连接地址
    val wsUrl: String? = null,
    // 应用配置
    val applicationSetting: ApplicationSetting? = null,
    // 视频压缩参数设置
    val zipVideo: ZipVideo? = null,
    /**
     * 发送间隔
     */
    val sendInterval: Long
) {

    /**
     * Only enable is required in this section, and netWorkRanges stays null rather than empty when
     * absent.
     */
    @Serializable
    data class VpnParam(
        // vpn名称
        val vpnName: String? = null,
        // 是否开启
        val enable: Int,
        // 配置文件下载地址
        val settingFileUrl: String? = null,
        // 配置文件名称
        val settingFileName: String? = null,
        // 临时文件下载地址
        val tempFileUrl: String? = null,
        // 网络ip段
        val netWorkRanges: List<NetworkRanges>? = null
    ) {
        /**
         * Maps the JSON keys start and end to startIp and endIp, and either may be null.
         */
        @Serializable
        data class NetworkRanges(
            @SerialName("start")
            val startIp: String? = null,
            @SerialName("end")
            val endIp: String? = null
        )
    }

    @Serializable
    data class ApplicationSetting(
        // 视频会议服务地址
        val meetingUrl: String? = null,
        // 视频会议域名
        val meetingDomain: String? = null
    )

    @Serializable
    data class JMPortalSetting(
        // 移动门户终端号
        val mobileTerminalId: String? = null,
        // 移动门户站点id
        val mobileSiteId: String? = null
    )

    @Serializable
    data class LawFile(
        // 服务协议地址
        val serviceAgreementUrl: String? = null,
        // 隐私协议地址
        val privacyAgreementUrl: String? = null
    )

    @Serializable
    data class LoginEnv(
        // 登录环境id
        val envId: String? = null,
        // 此环境下的站点id
        val siteIds: List<String>? = null,
        // 登录地址
        val loginUrl: String? = null,
        // 刷新token地址
        val refreshTokenUrl: String? = null,
        // 环境地址
        val envUrl: String? = null,
        // 环境名称
        val envName: String? = null,
        // 加密公钥
        val encodePublicKey: String? = null
    )

    /**
     * iosCamera and androidBitRate are required, so a zipVideo object without either fails to
     * decode, though zipVideo itself may be absent.
     */
    @Serializable
    data class ZipVideo(
        // 压缩视频类型
        val videoType: String? = null,
        // ios图片压缩链接
        val iosPicture: String? = null,
        // ios视频拍摄配置
        val iosCamera: Int,
        // android视频码率
        val androidBitRate: Float
    )
}
