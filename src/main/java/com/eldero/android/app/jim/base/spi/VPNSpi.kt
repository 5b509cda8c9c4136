/*
 * Controls a VPN through account setup, a config string, prepare, start and stop, plus checks for
 * active and initialized state. startVPN's callback defaults to a lambda that does nothing, so
 * callers may omit it.
 */
package com.eldero.android.app.jim.base.spi

import android.content.Context

/**
 * VPN服务
 */
interface VPNSpi {

    fun initVPN(account: String, password: String)

    fun configVPN(config: String)

    fun isVPNActive(): Boolean

    fun prepareVPN()

    fun startVPN(context: Context, callback: (Boolean, Boolean, Boolean) -> Unit = { initSuccess, prepareSuccess, startSuccess ->
        // 1.初始化状态  2.准备状态  3.启动状态
    })

    fun stopVPN()

    val hasVPNInitialized: Boolean
}
