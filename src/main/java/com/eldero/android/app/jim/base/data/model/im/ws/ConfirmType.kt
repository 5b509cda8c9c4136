/*
 * Maps integer codes to the two confirm states, with a lookup that turns any unknown code into
 * CONFIRM.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.Serializable

/**
 * ***********************************************************
 *
 * @Description : 确认类型
 *
 * ***********************************************************
 */
@Serializable
enum class ConfirmType private constructor(val value: Int) {
    CONFIRM(0),
    CANCEL_CONFIRM(1);

    companion object {
        /**
         * 根据value值获取对应的枚举，找不到时返回CONFIRM
         */
        fun fromValue(value: Int): ConfirmType {
            // For example, 1 gives CANCEL_CONFIRM, while 5 or -1 matches nothing and falls back to
            // CONFIRM.
            return values().find { it.value == value } ?: CONFIRM
        }
    }
}
