/*
 * Collects independent runtime checks that each return a Boolean or a digest and share no state.
 * Checks that read /proc or reflect on classes catch their I/O or reflective failures, log them
 * through GProtector.debug and report false or null. isPortUsing instead lets a host-resolution
 * failure reach the caller. tryShutdownXposed runs isXposedExistByThrow before touching the bridge
 * class.
 */
package com.eldero.android.platform.protector.security

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Debug
import com.eldero.android.platform.protector.GProtector
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.UnknownHostException
import java.security.MessageDigest

/**
 * 运行环境安全检测：root、Xposed、调试、so 注入、端口占用、签名
 */
object SecurityCheck {

    /**
     * These class names are matched as prefixes of stack-frame class names and loaded reflectively
     * through the system class loader.
     */
    private const val XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge"
    private const val XPOSED_HELPERS = "de.robv.android.xposed.XposedHelpers"

    /** su 常见安装位置 */
    private val SU_PATHS = arrayOf(
        "/sbin/su", "/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/vendor/bin/su",
        "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/system/bin/failsafe/su", "/system/sd/xbin/su", "/system/bin/.ext/su", "/system/usr/we-need-root/su"
    )

    /**
     * 本进程的内存映射中是否出现了名为 soName 的库
     */
    fun hasReadProcMaps(soName: String?): Boolean {
        if (soName.isNullOrEmpty()) return false
        return try {
            // Matching is a plain substring test per line, so a name like libfoo also matches
            // libfoo2.so; any stops reading at the first hit, and useLines closes the file.
            File("/proc/self/maps").useLines { lines -> lines.any { it.contains(soName) } }
        } catch (e: IOException) {
            GProtector.debug(e)
            false
        }
    }

    /**
     * /proc/self/status 的 TracerPid 不为 0 时本进程正被跟踪（调试器或 ptrace 注入）
     */
    fun readProcStatus(): Boolean {
        return try {
            // A missing TracerPid line or a non-numeric value yields 0, so the method then reports
            // no tracer; a line such as TracerPid: 1234 yields 1234 and true.
            val tracerPid = File("/proc/self/status").useLines { lines ->
                lines.firstOrNull { it.startsWith("TracerPid:") }
                    ?.substringAfter(':')?.trim()?.toIntOrNull() ?: 0
            }
            GProtector.debug("TracerPid: $tracerPid")
            tracerPid != 0
        } catch (e: IOException) {
            GProtector.debug(e)
            false
        }
    }

    /** 应用是否以 debuggable 方式打包 */
    fun checkIsDebugVersion(context: Context): Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** 是否连接了 Java 调试器 */
    fun checkIsDebuggerConnected(): Boolean = Debug.isDebuggerConnected()

    /**
     * 能连上 host:port 即视为端口被占用（如 frida-server 默认端口 27042）
     */
    @Throws(UnknownHostException::class)
    fun isPortUsing(host: String?, port: Int): Boolean {
        // A null host resolves to the loopback address; resolution errors propagate, while
        // connection errors below are caught.
        val address = InetAddress.getByName(host)
        return try {
            // A refused connection and the 500 ms connect timeout both surface as IOException,
            // which is read as the port being free.
            Socket().use { it.connect(InetSocketAddress(address, port), 500) }
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 设备上存在 su 可执行文件即视为已 root
     */
    fun isRoot(): Boolean {
        val found = SU_PATHS.firstOrNull { File(it).exists() }
        if (found != null) {
            GProtector.debug("su found: $found")
        }
        return found != null
    }

    /**
     * 抛出一个异常并检查调用栈：被 Xposed 挂钩的进程栈中会有 XposedBridge；
     * 另外查找系统类加载器中是否有 XposedHelpers
     */
    fun isXposedExistByThrow(): Boolean {
        try {
            // The stack trace of a freshly thrown exception lists the current call chain, so a
            // hooked call path shows frames from the bridge class.
            throw Exception("xposed check")
        } catch (e: Exception) {
            if (e.stackTrace.any { it.className.startsWith(XPOSED_BRIDGE) }) {
                return true
            }
        }
        return try {
            // Throwable is caught because loading can fail with errors as well as with
            // ClassNotFoundException.
            ClassLoader.getSystemClassLoader().loadClass(XPOSED_HELPERS)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 若进程中加载了 XposedBridge，把它的 disableHooks 置为 true 使挂钩失效
     * @return 是否成功关闭
     */
    fun tryShutdownXposed(): Boolean {
        if (!isXposedExistByThrow()) return false
        return try {
            val bridge = ClassLoader.getSystemClassLoader().loadClass(XPOSED_BRIDGE)
            val field = bridge.getDeclaredField("disableHooks")
            field.isAccessible = true
            // The field is static, so the receiver passed to set is null.
            field.set(null, true)
            true
        } catch (e: Throwable) {
            GProtector.debug(e)
            false
        }
    }

    /**
     * 读取本应用签名证书的摘要，大写十六进制、冒号分隔（与 keytool 输出一致）
     * @param algorithm 摘要算法，如 SHA1、SHA256、MD5
     * @return 读取失败时为 null
     */
    @SuppressLint("PackageManagerGetSignatures")
    @Suppress("DEPRECATION")
    fun getSignature(context: Context, algorithm: String): String? {
        return try {
            val packageManager = context.packageManager
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val info = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                info.signingInfo?.apkContentsSigners
            } else {
                packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            // Only the first signer is digested, and a missing signer list returns null.
            val cert = signatures?.firstOrNull()?.toByteArray() ?: return null
            // Each byte is masked with 0xFF before formatting, so the byte -1 becomes FF rather
            // than a sign-extended value; an unknown algorithm name throws and ends as null.
            MessageDigest.getInstance(algorithm).digest(cert)
                .joinToString(":") { String.format("%02X", it.toInt() and 0xFF) }
        } catch (e: Exception) {
            GProtector.debug(e)
            null
        }
    }
}
