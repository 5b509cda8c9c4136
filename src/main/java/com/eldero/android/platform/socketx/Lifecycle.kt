/*
 * Lists the lifecycle states that decide whether the connection should be up; Connection enters
 * Started on the first receiver and Stopped.WithReason when the last one leaves.
 */
package com.eldero.android.platform.socketx

/**
 * 连接的生命周期：开始时连接，停止时断开。
 * [SocketX] 的生命周期在有 @Receive 流被收集时为开始，全部停止收集后为停止。
 */
interface Lifecycle {

    sealed class State {
        /** 应保持连接 */
        object Started : State()

        /** 应断开 */
        sealed class Stopped : State() {
            /** 以 [shutdownReason] 正常关闭 */
            class WithReason(val shutdownReason: ShutdownReason = ShutdownReason.GRACEFUL) : Stopped()

            /** 立即断开 */
            object AndAborted : Stopped()
        }

        /** 不再连接 */
        object Destroyed : State()
    }
}
