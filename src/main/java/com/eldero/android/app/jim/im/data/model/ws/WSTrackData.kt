/*
 * Serializable connect report whose defaults let a caller set only what it measured: a report
 * built with no arguments has zero retries, zero duration and an UNKNOWN network.
 */
package com.eldero.android.app.jim.im.data.model.ws

import com.eldero.android.app.jim.utils.NetworkType
import kotlinx.serialization.Serializable

/**
 * What the IM socket reports to analytics after a (re)connect: the event code, how many retries it
 * took, how long connecting lasted (seconds), who was connecting and over which network.
 */
@Serializable
data class WSTrackData(
    val eventCode: String = WS_CONNECT_EVENT_CODE,
    val retryTimes: Int = 0,
    val duration: Double = 0.0,
    val jobNumber: String = "",
    val networkType: NetworkType = NetworkType.UNKNOWN,
) {
    /**
     * Also serves as the default eventCode.
     */
    companion object {
        /** The analytics event the IM socket's connect reports are filed under. */
        const val WS_CONNECT_EVENT_CODE = "im_ws_connect"
    }
}
