/*
 * Enum for the numeric user status code, written and read as that bare integer by
 * UserStatusSerializer.
 */
package com.eldero.android.app.jim.base.data.model.user

import kotlinx.serialization.Serializable

@Serializable(with = UserStatusSerializer::class)
enum class UserStatus(val value: Int) {
    INACTIVE(0),
    NORMAL(1),
    BANNED(2),
    RETIRED(3);

    companion object {
        // 未知的值回落到 INACTIVE
        fun fromValue(value: Int): UserStatus =
            entries.firstOrNull { it.value == value } ?: INACTIVE
    }
}
