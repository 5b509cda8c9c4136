/*
 * Integer-keyed user attention level.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

@Serializable
enum class SpecialAttentionType(val value: Int) {
    NORMAL(0),                  // 普通用户
    SPECIAL_ATTENTION(1);          // 特别关注用户

    companion object {
        fun fromValue(value: Int): SpecialAttentionType {
            // Values other than 0 or 1 fall back to NORMAL, so fromValue(2) and fromValue(-1) both
            // return NORMAL.
            return values().find { it.value == value } ?: NORMAL
        }
    }
}
