/*
 * One object exposing root, debugger, Xposed, emulator, virtual-app, port and signing-certificate
 * checks. Most calls forward straight to SecurityCheck, EmulatorCheck or VirtualCheck. The port
 * and signature checks add their own handling, and internal logging is gated by the mutable debug
 * flag.
 */
package com.eldero.android.platform.protector

import android.content.Context
import android.util.Log

import com.eldero.android.platform.protector.emulator.EmulatorCheck
import com.eldero.android.platform.protector.emulator.EmulatorCheckCallback
import com.eldero.android.platform.protector.emulator.SignatureCheckCallback
import com.eldero.android.platform.protector.security.SecurityCheck
import com.eldero.android.platform.protector.virtual.VirtualCheck
import com.eldero.android.platform.protector.virtual.VirtualCheckCallback

import java.net.UnknownHostException

@Suppress("SpellCheckingInspection")
object GProtector {

    private const val TAG = "GProtector"

    /**
     * Defaults to true, so debug() logs until a caller turns it off.
     */
    var debug: Boolean = true

    // 检测是否加载了某个SO库
    fun checkHasLoadSO(soName: String?) = SecurityCheck.hasReadProcMaps(soName)

    // 检测程序是否正在被调试
    fun checkIsBeingTraced() = SecurityCheck.readProcStatus()

    // 检测运行环境是否是debug模式
    fun checkIsDebug(context: Context) = SecurityCheck.checkIsDebugVersion(context) || SecurityCheck.checkIsDebuggerConnected()

    // 检测某个端口号被占用的情况
    fun checkIsPortUsing(host: String?, port: Int): Boolean {
        return try {
            SecurityCheck.isPortUsing(host, port)
        } catch (e: UnknownHostException) {
            // A host that cannot be resolved is logged and reported as the port being in use,
            // rather than throwing.
            debug(e)
            true
        }
    }

    // 检测设备是否被root
    fun checkIsRoot() = SecurityCheck.isRoot()

    // 检测APK是否运行在虚拟机中
    fun checkIsRunningInEmulator(context: Context?, callback: EmulatorCheckCallback?) = EmulatorCheck.readSysProperty(context, callback)

    // 检测APK是否运行在虚拟APK环境中
    fun checkIsRunningInVirtualApk(uniqueMsg: String?, callback: VirtualCheckCallback?) = VirtualCheck.checkByCreateLocalServerSocket(uniqueMsg, callback)

    // 检测是否存在Xposed框架
    fun checkIsXposedExist() = SecurityCheck.isXposedExistByThrow()

    // 检测APK是否被二次打包
    fun checkSignature(context: Context, originalSignature: String, algorithm: String = "SHA1", callback: SignatureCheckCallback?): Boolean {
        val signature = SecurityCheck.getSignature(context, algorithm)
        // A null signature is passed to the callback as "未知" and never equals the non-null
        // originalSignature, so the check returns false.
        callback?.currentSignature(signature ?: "未知")
        return signature == originalSignature
    }

    // 检测是否存在Xposed框架并尝试关闭它
    fun checkXposedExistAndDisableIt() = SecurityCheck.tryShutdownXposed()

    internal fun debug(message: Any) {
        if (debug) {
            // A Throwable is logged as its full stack trace; anything else is turned into a
            // string.
            val value: String = when (message) {
                is Throwable -> message.stackTraceToString()
                else -> {
                    val caller = Throwable().stackTrace.getOrNull(1)
                    "$message${if (caller != null) " (${caller.fileName}:${caller.lineNumber})" else ""}"
                }
            }
            Log.d(TAG, value)
        }
    }
}
