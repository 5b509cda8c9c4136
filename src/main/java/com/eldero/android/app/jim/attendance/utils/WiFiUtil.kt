/*
 * Reads the current connection from the system WifiManager on every call, reaching it through the
 * application stored in AttendanceConfig, so these getters depend on AttendanceConfig.initialize
 * having run (BaseApplication does it at startup).
 */
package com.eldero.android.app.jim.attendance.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import com.eldero.android.app.jim.attendance.AttendanceConfig

/**
 * 当前连接的 Wi-Fi 信息。未授予定位权限时系统给出 "02:00:00:00:00:00" 与 "<unknown ssid>"，原样返回
 */
object WiFiUtil {

    /**
     * Looked up again on each access; null when the service is absent or not a WifiManager, in
     * which case both getters return an empty string.
     */
    private val wifiManager: WifiManager?
        get() = AttendanceConfig.application.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as? WifiManager

    /**
     * 当前 Wi-Fi 的 MAC（BSSID），未连接时为空串
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun getWifiMac(): String = wifiManager?.connectionInfo?.bssid.orEmpty()

    /**
     * 当前 Wi-Fi 的名称（SSID，去掉系统加的引号），未连接时为空串
     */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun getWifiName(): String = wifiManager?.connectionInfo?.ssid.orEmpty().removeSurrounding("\"")
}
