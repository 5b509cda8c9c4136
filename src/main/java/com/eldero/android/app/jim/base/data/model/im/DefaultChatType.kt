/*
 * fromCode maps a string code to its constant and falls back to DEFAULT for any unmatched value,
 * so "abc" yields DEFAULT.
 */
package com.eldero.android.app.jim.base.data.model.im

import com.eldero.android.app.jim.base.data.converter.DefaultChatTypeSerializer

import kotlinx.serialization.Serializable

/**
 * 单聊，普通群，控制类群下内部默认值。
 */
@Serializable(with = DefaultChatTypeSerializer::class)
enum class DefaultChatType(val code: String) {
    DEFAULT("0"), // 单聊、消息类群默认值
    GROUP_APPLY("SYSTEM_ADD_GROUP_APPLY"); // 通知类群的加群申请消息

    companion object {
        fun fromCode(code: String): DefaultChatType =
            values().firstOrNull { it.code == code } ?: DEFAULT
    }
}
