/*
 * Serializable punch result; punchAddress is empty when the field is missing, and punchCode
 * resolves through FastPunchCode.fromCode.
 */
package com.eldero.android.app.jim.attendance.data.response

import kotlinx.serialization.Serializable

@Serializable
data class FastPunchResponse(
    val isFastShock: Int,
    val punchAddress: String? = "",
    val punchCode: String,
)
