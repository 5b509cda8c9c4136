package com.eldero.android.platform.socketx

/**
 * 连接状态
 */
sealed class State {
    /** 等待第 [retryCount] 次重连，[retryInMillis] 毫秒后开始 */
    class WaitingToRetry(val retryCount: Int, val retryInMillis: Long) : State()

    /** 正在连接，[retryCount] 为已重试的次数 */
    class Connecting(val retryCount: Int) : State()

    /** 已连接 */
    class Connected(val webSocket: WebSocket) : State()

    /** 正在断开 */
    object Disconnecting : State()

    /** 已断开 */
    object Disconnected : State()

    /** 已销毁，不再连接 */
    object Destroyed : State()
}
