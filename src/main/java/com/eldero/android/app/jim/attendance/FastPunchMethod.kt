/*
 * Defines fast punch methods, each keyed by a string code that fromCode maps back.
 */
package com.eldero.android.app.jim.attendance

import kotlinx.serialization.Serializable

/**
 * 快速打卡方式
 */
@Serializable
enum class FastPunchMethod constructor(
    /** 打卡方式代码  */
    val code: String
) {
    WIFI("0"),
    LOCATION("1"),
    WIFI_AND_LOCATION("2"),
    WIFI_OR_LOCATION("3");

    companion object {
        /**
         * Returns null for a null or unknown code.
         */
        fun fromCode(code: String?) = entries.find { it.code == code }
    }
}
