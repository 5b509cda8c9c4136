/*
 * Error handler for the conflict check that discards every throwable it receives.
 */
package com.eldero.android.jmeeting.manager

/**
 * 设备冲突检查错误回调
 */
internal object ClientIsConflictErrorCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 忽略错误
    }
}
