/*
 * Maps network carriers, WIFI and an unknown fallback to display strings.
 */
package com.eldero.android.sdk.analytics.model

enum class NetworkOperator(val value: String) {
    CHINA_TELECOM("中国电信"),
    CHINA_MOBILE("中国移动"),
    CHINA_UNICOM("中国联通"),
    WIFI("WIFI"),
    UNKNOWN("未知");

    companion object
}
