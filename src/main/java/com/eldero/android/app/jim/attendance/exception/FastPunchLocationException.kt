package com.eldero.android.app.jim.attendance.exception

/**
 * 极速打卡获取位置地址失败，上报给异常收集
 */
class FastPunchLocationException(message: String) : Exception(message)
