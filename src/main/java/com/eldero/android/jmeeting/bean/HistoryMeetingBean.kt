package com.eldero.android.jmeeting.bean

import androidx.annotation.Keep

/**
 * 历史会议
 */
@Keep
data class HistoryMeetingBean(
    var liveId: String,
    var icon: String,
    var liveName: String,
    var joinTime: Long,
    var joinNum: Int,
    var userLiveState: Int
)
