/*
 * Serializable envelope holding a success flag, optional code and message, and a nullable payload
 * of type T.
 */
package com.eldero.android.app.jim.attendance.data.response

import kotlinx.serialization.Serializable

@Serializable
data class AttendanceResponse<T>(
    val success: Boolean,
    val code: String?,
    val message: String?,
    val data: T?,
)
