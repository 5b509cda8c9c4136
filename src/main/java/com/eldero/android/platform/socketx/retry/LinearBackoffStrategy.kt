/*
 * Waits the same positive delay before every retry, whatever the retry count; a zero or negative
 * duration is rejected at construction.
 */
package com.eldero.android.platform.socketx.retry

/**
 * 固定间隔 [durationMillis] 毫秒重连
 */
class LinearBackoffStrategy(private val durationMillis: Long) : BackoffStrategy {

    init {
        require(durationMillis > 0) { "durationMillis, $durationMillis, must be positive" }
    }

    override fun backoffDurationMillisAt(retryCount: Int): Long = durationMillis
}
