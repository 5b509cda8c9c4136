/*
 * Holds a user's attendance settings as decoded from JSON by kotlinx.serialization, with nested
 * check points and Wi-Fi entries carried in lists.
 */
package com.eldero.android.app.jim.attendance.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Int fields have no defaults, so decoding fails if any of those keys is absent. The later
 * fields fall back to false, null or an empty list.
 */
@Serializable
data class AttendanceUserSettingResponse(
    val attendanceGroupName: String?,
    val groupWorkTime: String?,
    val groupOffWorkTime: String?,
    val workRid: Int,
    val workOffRid: Int,
    val workRidWay: Int,
    val workOffRidWay: Int,
    val isWorkFast: Int,
    val workFastStart: Int,
    val workFastEnd: Int,
    val isWorkOffFast: Int,
    val workOffFastStart: Int,
    val workOffFastEnd: Int,
    val isFastShock: Int,
    val allowPunch: Boolean = false,
    val punchMethod: String? = null,
    @SerialName("attendanceAddressCacheBeanList")
    val checkPoints: List<CheckPoint>? = null,
    val wifiList: List<Wifi?> = listOf(),
) {
    /**
     * The short JSON keys erange, lgude and ltude map to the renamed fields. A missing coordinate
     * decodes as 0.0.
     */
    @Serializable
    data class CheckPoint(
        val name: String? = null,
        @SerialName("erange")
        val eRange: Int = 0,
        @SerialName("lgude")
        val longitude: Double = 0.0,
        @SerialName("ltude")
        val latitude: Double = 0.0
    )

    /**
     * Either field may be absent and then stays null. The wifiList that holds these may also
     * contain null entries.
     */
    @Serializable
    data class Wifi(
        val wifiName: String? = null,
        val wifiMac: String? = null
    )
}
