/*
 * Answers questions about the device's network through ConnectivityManager, WifiManager and
 * TelephonyManager: whether the active network is Wi-Fi or internet-capable, its Wi-Fi IPv4
 * address, and a NetworkType for it. Each parameterless form just calls the matching Context
 * extension on UtilsConfig.app. Reachability is checked either by running ping through ShellUtils
 * or by InetAddress.isReachable on the IO dispatcher. The listener extensions forward to the
 * NetworkChangedReceiver singleton, and containsIP matches an IPv4 string against exact entries or
 * dash-separated ranges.
 */
package com.eldero.android.app.jim.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log

import com.eldero.android.app.jim.utils.UtilsConfig.app

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.io.IOException
import java.net.InetAddress

private const val TAG = "NetworkUtils"

/**
 * Looks only at the active network; when there is no active network or no capabilities, the elvis
 * yields false.
 */
fun Context.isWiFiConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
}

fun isWiFiConnected(): Boolean = app.isWiFiConnected()

/**
 * Return whether network is available using ping.
 *
 * @param ip The address, like "223.5.5.5" or "api.google.com".
 * @return`true`: yes<br></br>`false`: no
 */
@JvmOverloads
fun isNetworkAvailable(ip: String = ""): Boolean {
    // An empty ip lets isAvailableByPing substitute its default host; @JvmOverloads adds a
    // no-argument overload for Java callers.
    return isAvailableByPing(ip)
}

/**
 * 通过 InetAddress.isReachable 检测指定主机是否可达来判断网络是否可用
 * @param host 要检测的主机名或IP地址
 * @param timeout 超时时间，单位毫秒，默认为3000毫秒
 * @return `true` 如果网络可用，`false` 如果网络不可用
 */
suspend fun isNetworkAvailable(host: String, timeout: Int = 3000): Boolean {
    // Runs on Dispatchers.IO because name lookup and isReachable block; an unresolvable host
    // throws UnknownHostException, an IOException, so it is logged and reported as false, while
    // other exception types propagate.
    return withContext(Dispatchers.IO) {
        try {
            InetAddress.getByName(host).isReachable(timeout)
        } catch (e: IOException) {
            Log.e(TAG, "isNetworkAvailable: false", e)
            false
        }
    }
}

// 将整型IP地址（小端序）转换为点分十进制字符串
private fun formatIpAddress(ipAddress: Int): String {
    return "${ipAddress and 0xff}.${ipAddress shr 8 and 0xff}.${ipAddress shr 16 and 0xff}.${ipAddress shr 24 and 0xff}"
}

/**
 * Returns an empty string unless the active network is Wi-Fi and WifiInfo reports a non-zero
 * address; Formatter reads the int low byte first, so 0x0101A8C0 becomes 192.168.1.1.
 */
fun Context.getIpAddressUnderWifi(): String {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
        val wifiManager =
            applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val ipAddress = wifiInfo.ipAddress
        return if (ipAddress != 0) Formatter.formatIpAddress(ipAddress) else ""
    }
    return ""
}

fun getIpAddressUnderWifi(): String = app.getIpAddressUnderWifi()

/**
 * Delegates to the Context.networkType extension using UtilsConfig.app.
 */
fun getNetworkType(): NetworkType {
    return app.networkType()
}

/**
 * 使用ping方式去判断指定网关或IP地址是否可用
 *
 * @param ip 网关或IP地址
 * @return `true`: 可用<br></br>`false`: 不可用
 */
private fun isAvailableByPing(ip: String): Boolean {
    // An empty or null-free blank input falls back to a fixed default address.
    val ip_path = if (TextUtils.isEmpty(ip)) "223.5.5.5" else ip
    // 只允许主机名或IP地址中的字符，避免拼接进shell命令后执行其他命令
    if (!ip_path.matches(Regex("[A-Za-z0-9:][A-Za-z0-9.:-]*"))) return false
    // Because the regex forbids a leading '-', the host can't be read as a ping option; -c 1 sends
    // a single echo request.
    val cmd = String.format("ping -c 1 %s", ip_path)
    val result = ShellUtils.execCmd(cmd, false)
    // Only an exit result of 0 counts as reachable; any other value gives false.
    return result.result == 0
}

fun isNetworkConnected(): Boolean {
    return app.isNetworkConnected()
}


/**
 * NET_CAPABILITY_INTERNET means the network should reach the internet, not that it has been
 * validated, so a captive portal can still return true.
 */
fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}


/**
 * These three extensions pass the listener itself to NetworkChangedReceiver.instance for
 * registering, unregistering and checking membership.
 */
fun NetworkChangedReceiver.OnNetworkStatusChangedListener.registerNetworkStatusChangedListener() {
    NetworkChangedReceiver.instance.registerListener(this)
}

fun NetworkChangedReceiver.OnNetworkStatusChangedListener.unregisterNetworkStatusChangedListener() {
    NetworkChangedReceiver.instance.unregisterListener(this)
}

fun NetworkChangedReceiver.OnNetworkStatusChangedListener.isRegisteredNetworkStatusChangedListener(): Boolean {
    return NetworkChangedReceiver.instance.isRegistered(this)
}

/**
 * No active network gives NO_NETWORK and missing capabilities give UNKNOWN; transports are tested
 * Ethernet, then Wi-Fi, then cellular, so a network reporting both Ethernet and Wi-Fi is ETHERNET.
 */
fun Context.networkType(): NetworkType {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val netInfo = manager.activeNetwork
    if (netInfo == null) {
        return NetworkType.NO_NETWORK
    } else {
        val nets = manager.getNetworkCapabilities(netInfo)
        if (nets == null) {
            return NetworkType.UNKNOWN
        } else {
            if (nets.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return NetworkType.ETHERNET
            } else if (nets.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return NetworkType.WIFI
            } else if (nets.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                val mTelephonyManager =
                    getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // API 24 and later read dataNetworkType, older releases networkType; any cellular
                // code not listed, such as NETWORK_TYPE_UNKNOWN, maps to NO_NETWORK.
                return when (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) mTelephonyManager.dataNetworkType else mTelephonyManager.networkType) {
                    TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT -> NetworkType.CELLULAR_2G

                    TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkType.CELLULAR_3G

                    TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> NetworkType.CELLULAR_4G

                    // NR is split only by metering: an unmetered network is reported as 5G-NSA and
                    // a metered one as 5G-SA.
                    TelephonyManager.NETWORK_TYPE_NR -> if (nets.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_NOT_METERED
                        )
                    ) NetworkType.CELLULAR_5G_NSA else NetworkType.CELLULAR_5G_SA
                    else -> NetworkType.NO_NETWORK
                }
            }
        }
    }
    // Reached when the active network has none of the three checked transports.
    return NetworkType.NO_NETWORK
}

fun Collection<String>.containsIP(ip: String): Boolean {
    if (this.isEmpty()) return false
    for (str in this) {
        if (str.contains("-")) {
            val ips = str.split("-")
            // A bad range entry throws IllegalStateException through error, ending the whole
            // search instead of skipping that entry; toInt below likewise throws
            // NumberFormatException on a non-numeric part of either end or of ip.
            if (ips.size != 2) error("IP range format error: $str")
            val startIP = ips[0].trim()
            val endIP = ips[1].trim()
            val startParts = startIP.split(".").map { it.toInt() }
            val endParts = endIP.split(".").map { it.toInt() }
            val ipParts = ip.split(".").map { it.toInt() }
            if (!(startParts.size == 4 && endParts.size == 4 && ipParts.size == 4)) error("IP range format error: $str")
            val startNum = startParts.fold(0L) { acc, p -> acc * 256 + p }
            val endNum = endParts.fold(0L) { acc, p -> acc * 256 + p }
            val ipNum = ipParts.fold(0L) { acc, p -> acc * 256 + p }
            val isOneInRange = ipNum in startNum..endNum
            if (isOneInRange) return true
        } else {
            //如果数组中未设置任何区间，则只去判断ip地址是否相等
            if (str == (ip)) return true
        }
    }
    return false
}


fun main() {
    val list = mutableListOf<String>().apply {
        add("172.16.0.1-172.16.16.254")
        add("192.168.31.91")
        add("192.168.55.66-192.168.66.77")
    }

    val isInRange = list.containsIP("172.16.10.254")

    println("isInRange = $isInRange")
}
