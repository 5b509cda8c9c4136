package com.eldero.android.app.jim.attendance.exception

/**
 * 用户配置缺少极速打卡的前提条件（如上下班时间）
 */
class PreRequisitesForFastPunchException(message: String) : Exception(message)
