/*
 * Detects a second running copy of the app by claiming a named abstract local socket. The first
 * process to bind keeps the server socket for its lifetime. A later process fails to bind and then
 * probes the name, notifying the callback only when a live listener answers.
 */
package com.eldero.android.platform.protector.virtual

import android.net.LocalServerSocket
import android.net.LocalSocket
import android.net.LocalSocketAddress
import com.eldero.android.platform.protector.GProtector
import java.io.IOException

/**
 * 虚拟环境（多开、VirtualApp 等）检测
 */
object VirtualCheck {

    /** 本进程占用的抽象命名空间 socket，进程存活期间一直保持 */
    @Volatile
    private var localServerSocket: LocalServerSocket? = null

    /**
     * 以 uniqueMsg（通常为包名）为名创建本地 server socket。同一应用在宿主与虚拟环境中
     * 各有一个进程时，后启动的一方无法再绑定该名字，且能连上前一方的 socket。
     * @return 疑似运行在虚拟环境中时为 true
     */
    fun checkByCreateLocalServerSocket(uniqueMsg: String?, callback: VirtualCheckCallback?): Boolean {
        if (uniqueMsg.isNullOrEmpty()) return false
        // The lock keeps two threads of one process from both trying to bind and from replacing a
        // socket that is already held.
        synchronized(this) {
            // This process already holds the name from an earlier check.
            if (localServerSocket != null) return false
            try {
                localServerSocket = LocalServerSocket(uniqueMsg)
                return false
            } catch (e: IOException) {
                GProtector.debug(e)
            }
        }
        // Binding failed: the name counts as taken only when another process answers on it.
        val taken = isListening(uniqueMsg)
        if (taken) {
            callback?.findSuspect()
        }
        return taken
    }

    private fun isListening(name: String): Boolean {
        val socket = LocalSocket()
        return try {
            // connect succeeds only while some process has a server bound to the name; the socket
            // is closed in either case.
            socket.connect(LocalSocketAddress(name))
            true
        } catch (e: IOException) {
            false
        } finally {
            try {
                socket.close()
            } catch (e: IOException) {
                // nothing to release
            }
        }
    }
}
