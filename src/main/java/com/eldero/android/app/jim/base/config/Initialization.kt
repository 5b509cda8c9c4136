package com.eldero.android.app.jim.base.config

import androidx.annotation.Keep

/**
 * 核心初始化数据：构建信息与各项默认地址、密钥、站点配置。
 */
@Keep
data class Initialization(
    val appName: String,
    val applicationId: String,
    val versionCode: Int,
    val versionName: String,
    val buildType: String,
    val flavor: String = "",
    val isDebug: Boolean,
    val signature: String,
    val defaultSourceUrl: String = "",
    val defaultWsUrl: String = "",
    val defaultMessageEncryptKey: String = "",
    val defaultMessageDecryptKey: String = "",
    val defaultUserAgreementUrl: String = "",
    val defaultPrivacyPolicyUrl: String = "",
    val defaultJMeetingDomain: String = "",
    val defaultMobileId: String = "",
    val defaultSiteId: String = "",
    val defaultSiteName: String = "",
    val defaultVpnNetworkRanges: String = "",
)
