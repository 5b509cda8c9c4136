package com.eldero.android.sdk.analytics.model

/**
 * Codes have gaps (2, 6, 13 unused), so map by value and never by ordinal.
 */
enum class WebViewChannel(val value: Int) {
    APP(1),        // 移动端应用
    WECHAT(3),     // 微信
    DING_TALK(4),  // 钉钉
    WEBSITE(5),    // 网站
    WECHAT_WORK(7),// 企业微信
    ALIPAY(8),     // 支付宝
    WEIBO(9),      // 微博
    SMS(10),       // 短信
    EMAIL(11),     // 电子邮件
    MINI_PROGRAM(12), // 小程序
    THIRD_PARTY_APP(14), // 第三方合作App
    IM(15),        // 即时通讯工具
    ALL_IN_ONE_MACHINE(16), // 一体机
    IPTV(17),      // 广电
    OFFLINE_KIOSK(18); // 线下

    companion object
}
