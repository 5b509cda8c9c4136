/*
 * Maps the string codes in account status notifications, "-1" through "3", to enum constants, and
 * falls back to INVALID for unknown codes.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * 账号状态：
 *  UNLIMITED_TO_LIMITED    用户状态由无限制绑定变为限制绑定
 *  INVALID                 无效的账号状态
 */
@Serializable(with = UserStatusSerializer::class)
enum class AccountStatus(val value: String) {
    INVALID("-1"),                  // 无效的账号状态
    NORMAL("0"),                    // 账号状态正常
    PASSWORD_CHANGED("1"),          // 密码已修改
    SHUT_DOWN_OR_LEAVE("2"),        // 账号被注销或离开
    UNLIMITED_TO_LIMITED("3");      // 用户状态由无限制绑定变为限制绑定

    companion object {
        /**
         * Linear search by exact string match; an unknown code such as "9" returns INVALID instead
         * of throwing.
         */
        fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: INVALID
    }
}
