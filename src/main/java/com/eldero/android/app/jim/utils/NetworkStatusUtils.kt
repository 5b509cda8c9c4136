/*
 * A public entry point that maps the ConnectionType from UtilsConfig.app.networkType() onto its
 * own NetworkType enum, and forwards registration to the shared NetworkChangedReceiver instance.
 */
package com.eldero.android.app.jim.utils

import com.eldero.android.app.jim.utils.NetworkType as ConnectionType

/**
 * 网络状态监听的入口
 */
object NetworkUtils {

    enum class NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_5G,
        NETWORK_4G,
        NETWORK_3G,
        NETWORK_2G,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    /**
     * Adds nothing to the base interface; the register methods accept either type.
     */
    interface OnNetworkStatusChangedListener : NetworkChangedReceiver.OnNetworkStatusChangedListener

    @JvmStatic
    fun registerNetworkStatusChangedListener(listener: NetworkChangedReceiver.OnNetworkStatusChangedListener?) =
        NetworkChangedReceiver.instance.registerListener(listener)

    @JvmStatic
    fun unregisterNetworkStatusChangedListener(listener: NetworkChangedReceiver.OnNetworkStatusChangedListener?) =
        NetworkChangedReceiver.instance.unregisterListener(listener)

    @JvmStatic
    fun getNetworkType(): NetworkType = when (UtilsConfig.app.networkType()) {
        ConnectionType.ETHERNET -> NetworkType.NETWORK_ETHERNET
        ConnectionType.WIFI -> NetworkType.NETWORK_WIFI
        ConnectionType.CELLULAR_5G_NSA, ConnectionType.CELLULAR_5G_SA -> NetworkType.NETWORK_5G
        ConnectionType.CELLULAR_4G -> NetworkType.NETWORK_4G
        ConnectionType.CELLULAR_3G -> NetworkType.NETWORK_3G
        ConnectionType.CELLULAR_2G -> NetworkType.NETWORK_2G
        ConnectionType.UNKNOWN -> NetworkType.NETWORK_UNKNOWN
        ConnectionType.NO_NETWORK -> NetworkType.NETWORK_NO
    }
}
