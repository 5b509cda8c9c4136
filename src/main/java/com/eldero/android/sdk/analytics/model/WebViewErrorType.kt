package com.eldero.android.sdk.analytics.model

/**
 * value codes run 1 to 6, with OTHER_ERROR as the catch-all.
 */
enum class WebViewErrorType(val value: Int) {
    ADDRESS_404(1),     // 地址未找到（404）
    SERVER_ERROR(2),    // 服务器错误
    CERTIFICATE_ERROR(3), // 证书错误
    PAGE_LOAD_TIMEOUT(4), // 页面加载超时
    CLIENT_ERROR(5),    // 客户端错误
    OTHER_ERROR(6);     // 其他错误

    companion object
}
