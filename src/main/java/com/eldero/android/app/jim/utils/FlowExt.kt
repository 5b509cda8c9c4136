/*
 * A Flow operator that passes a value only when the window since the last passed value has ended,
 * plus a Throwable shortcut to UtilsConfig.debug.
 */
package com.eldero.android.app.jim.utils

import android.os.SystemClock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 时间窗内只放行第一个值，[windowDuration] 为毫秒
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    var windowStart = 0L
    collect { value ->
        val now = SystemClock.elapsedRealtime()
        // 0 means nothing has passed yet. With a 500 ms window, values at 1000, 1300 and 1600 ms
        // pass at 1000 and 1600. elapsedRealtime ignores wall-clock changes.
        if (windowStart == 0L || now - windowStart >= windowDuration) {
            windowStart = now
            emit(value)
        }
    }
}

/**
 * 异常写入调试日志
 */
internal fun Throwable.debug() = UtilsConfig.debug(this)
