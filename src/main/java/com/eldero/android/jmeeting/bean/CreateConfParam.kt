/*
 * Holds the inputs for creating a live conference: the name, the creator, the live type, the
 * invitees, and the microphone and camera switches.
 */
package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

@Keep
data class CreateConfParam(
    // 直播名称
    var liveName: String,
    // 创建人id
    var liveCreatorId: String,
    // 创建人名称
    var liveCreatorName: String,
    // 直播类型
    var liveType: LiveType,
    // 被邀请人id
    var friendIds: MutableList<String> = mutableListOf(),
    // 被邀请部门id
    var mechanismId: MutableList<String> = mutableListOf(),
    // 是否开启麦克风
    var audioOpen: Boolean = false,
    // 是否开启摄像头
    var videoOpen: Boolean = false
)
