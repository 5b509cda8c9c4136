/*
 * Builds a sample GatewayBean with the default version, charset and origin, then prints its SM3
 * signature.
 */
package com.eldero.android.platform.jags_helper

fun main() {
    val query = GatewayBean(
        appUniqueId = "YOUR_APP_ID",
        interfaceUniqueId = "getCmsInfos",
        bizContent = "{}",
        timestamp = "1698720759603"
    )
    val sign = query.createSign()
    println(sign)
}
