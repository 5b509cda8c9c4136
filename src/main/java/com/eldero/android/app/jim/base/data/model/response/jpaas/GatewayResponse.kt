/*
 * Serializable gateway reply where data falls back to an empty string when the field is absent,
 * and SUCCESS_CODE holds 200 for comparing code.
 */
package com.eldero.android.app.jim.base.data.model.response.jpaas

import kotlinx.serialization.Serializable

@Serializable
data class GatewayResponse(
    val success: Boolean,
    val code: Int,
    val msg: String?,
    val data: String? = ""
) {
    companion object {
        const val SUCCESS_CODE = 200
    }
}
