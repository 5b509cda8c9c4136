/*
 * Lists the outcomes of the launch security check, each with the Chinese message to show.
 */
package com.eldero.android.app.jim.launch.data.model

enum class SecurityState(val message: String) {
    ROOT("当前设备已经被 Root，可能存在安全风险"),
    XPOSED("检测到 Xposed，可能存在安全风险"),
    EMULATOR("当前设备疑似模拟器，可能存在安全风险"),
    SANDBOX("当前运行环境疑似沙盒，可能存在安全风险"),
    PASS("通过"),
    ;
}
