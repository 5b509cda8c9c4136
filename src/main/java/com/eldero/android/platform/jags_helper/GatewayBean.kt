/*
 * Carries the gateway request fields; every field except header goes into createSign, and origin
 * is signed as its string code.
 */
package com.eldero.android.platform.jags_helper

data class GatewayBean(
    val appUniqueId: String,
    val interfaceUniqueId: String,
    val bizContent: String = "{}",
    val header: String = "{}",
    val version: String = "1.0",
    val charset: String = "UTF-8",
    val timestamp: String,
    val origin: InterfaceOrigin = InterfaceOrigin.APP
)
