package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

@Keep
data class CallHistoryBean(
    // 会议组织者
    var creatorId: String,
    // 成员Id
    var memberId: String,
    // 成员名称
    var memberName: String,
    // 成员头像
    var memberIcon: String,
    // 直播类型
    var liveType: String?,
    // 会议时间
    var meetingDate: Long,
    // 与会人数
    var num: Int,
    // 当前参会状态
    var userLiveState: String
)
