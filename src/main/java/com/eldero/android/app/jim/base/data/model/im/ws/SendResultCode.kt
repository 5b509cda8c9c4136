/*
 * Maps integer send-result codes to named outcomes; fromCode scans every entry in order.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

/**
 * 消息发送结果码
 */
enum class SendResultCode(val code: Int) {
    FAIL(-1),           // 失败
    SUCCESS(10000),     // 成功
    GROUP_DOES_NOT_EXIST(10022), // 群不存在
    GROUP_BANNED(10023), // 群被禁用
    GROUP_FORBIDDEN_SPEAK(10024), // 用户禁言
    NOT_IN_GROUP(10025); // 不在群中
    
    companion object {
        fun fromCode(code: Int): SendResultCode {
            // Any code not listed falls back to FAIL, so fromCode(12345) returns FAIL, the same as
            // fromCode(-1).
            return values().find { it.code == code } ?: FAIL
        }
    }
}
