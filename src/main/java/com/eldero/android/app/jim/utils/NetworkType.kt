/*
 * Lists the connection kinds that networkType reports, each serialized by kotlinx.serialization
 * under its @SerialName label instead of the constant name.
 */
package com.eldero.android.app.jim.utils

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NetworkType {
    @SerialName("以太网")
    ETHERNET,

    @SerialName("Wi-Fi")
    WIFI,

    @SerialName("5G-NSA")
    CELLULAR_5G_NSA,

    @SerialName("5G-SA")
    CELLULAR_5G_SA,

    @SerialName("4G")
    CELLULAR_4G,

    @SerialName("3G")
    CELLULAR_3G,

    @SerialName("2G")
    CELLULAR_2G,

    @SerialName("未知")
    UNKNOWN,

    @SerialName("无网络")
    NO_NETWORK
}
