/*
 * Numeric codes for ordinary events: app start and registration.
 */
package com.eldero.android.sdk.analytics.model

enum class NormalEventType(val value: Int) {
    START_APP(1),  // 启动App
    REGISTER(4);   // 注册

    companion object
}
