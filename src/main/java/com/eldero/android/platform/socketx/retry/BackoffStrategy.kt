package com.eldero.android.platform.socketx.retry

/**
 * 重连间隔
 */
interface BackoffStrategy {
    /** 第 [retryCount] 次重连前等待的毫秒数（从 0 开始） */
    fun backoffDurationMillisAt(retryCount: Int): Long
}
