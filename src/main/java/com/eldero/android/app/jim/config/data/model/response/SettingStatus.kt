/*
 * Maps an integer setting flag to CLOSE (0) or OPEN (1).
 */
package com.eldero.android.app.jim.config.data.model.response

enum class SettingStatus(val value: Int) {
    CLOSE(0),
    OPEN(1);

    companion object {
        /**
         * 获取 [SettingStatus] 实例的便捷方法
         */
        fun fromValue(value: Int): SettingStatus {
            // Any other value, such as 2 or -1, falls back to CLOSE.
            return values().firstOrNull { it.value == value } ?: CLOSE
        }
    }
}
