/*
 * Numeric codes for crash kinds, from Java crashes to main-thread stalls.
 */
package com.eldero.android.sdk.analytics.model

enum class CrashType(val value: Int) {
    JAVA_CRASH(1),   // Java崩溃
    NATIVE_CRASH(2), // Native崩溃
    ANR(3),          // 应用无响应
    BLOCK(4);        // 主线程卡顿

    companion object
}
