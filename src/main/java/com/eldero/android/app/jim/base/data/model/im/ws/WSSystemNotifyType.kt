/*
 * Maps integer system-notification codes to named kinds, so callers can branch on a kind instead
 * of a raw number.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

enum class WSSystemNotifyType(val value:Int) {

    // 未知类型
    UNKNOWN(-1),
    // 撤回消息
    WITHDRAW_MESSAGE(0),

    // 收到任务待办数量消息
    SCHEDULE_AND_TODO_COUNT(13);


    companion object{
        fun fromValue(value: Int): WSSystemNotifyType {
            // Scans the constants in order; an unmatched code such as 5 falls back to UNKNOWN
            // instead of throwing.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }

}
