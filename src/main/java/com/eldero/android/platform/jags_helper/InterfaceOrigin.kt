/*
 * Maps each request origin to the string code that goes into the signature.
 */
package com.eldero.android.platform.jags_helper

enum class InterfaceOrigin(val value: String) {
    PC("0"),
    APP("1"),
    ALIPAY("2"),
    WECHAT("3")
}
