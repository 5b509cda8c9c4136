package com.eldero.android.app.jim.attendance.data

import android.os.Parcelable
import com.eldero.android.app.jim.attendance.FastPunchType
import kotlinx.parcelize.Parcelize

/**
 * 极速打卡结果，交给结果页展示
 *
 * @property fastPunchType 上班或下班
 * @property isShock 是否播放提示音
 * @property punchAddress 展示的打卡地点（地址或 Wi-Fi 名称）
 * @property punchTime 打卡时间（毫秒）
 * @property requestParams 提交的打卡参数（已加密）
 * @property locationSource 位置来源
 */
@Parcelize
data class FastPunchResult(
    val fastPunchType: FastPunchType,
    val isShock: Boolean,
    val punchAddress: String,
    val punchTime: Long,
    val requestParams: String,
    val locationSource: SourceOfLocation,
) : Parcelable
