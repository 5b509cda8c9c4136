/*
 * Heartbeat payload whose hbbyte field defaults to -128 when absent from input.
 */
package com.eldero.android.app.jim.base.data.model.im.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WSHeartbeat(@SerialName("hbbyte") val hbByte: Int = -128) : JIMWSMessageData()
