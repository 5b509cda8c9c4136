/*
 * Serializable user sex enum, each constant carrying a fixed integer code.
 */
package com.eldero.android.sdk.analytics.config

import kotlinx.serialization.Serializable

@Serializable
enum class UserSex(val value: Int) {
    FEMALE(0), // 女
    MALE(1),   // 男
    UNKNOWN(2) // 未知
}
