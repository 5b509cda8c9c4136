/*
 * Holds the caller's and callee's details for starting a voice call.
 */
package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

/**
 * All six fields must be passed, because none has a default.
 */
@Keep
data class CreateVoiceCallParam(
    // 发送人id
    var callerUserId: String,
    // 发送人名字
    var callerUserName: String,
    // 被叫人id
    var answerUserId: String,
    // 被叫人名称
    var answerUserName: String,
    // 被叫人头像
    var answerUserAvatar: String,
    // 被叫人电话
    var answerUserPhone: String,
)
