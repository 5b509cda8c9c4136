/*
 * Enum of message menu actions, each paired with a Chinese label. fromValue maps a label back to
 * its action and returns null when no label matches.
 */
package com.eldero.android.app.jim.im.data.model.chatrecord

/**
 * 更多功能
 */
enum class ChatMsgFunction(val value: String) {
    DING("叮"),
    COPY("复制"),
    FORWARD("转发"),
    REPLY("回复"),
    MULTI_SELECT("多选"),
    WITHDRAW("撤回");

    companion object {

        fun fromValue(value: String) = values().find { it.value == value }
    }
}
