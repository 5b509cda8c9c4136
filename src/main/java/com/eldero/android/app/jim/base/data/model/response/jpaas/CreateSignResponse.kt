/*
 * Serializable sign-creation reply: success flag, total, optional code and message, and a nullable
 * payload whose sign may itself be null.
 */
package com.eldero.android.app.jim.base.data.model.response.jpaas

import kotlinx.serialization.Serializable

@Serializable
data class CreateSignResponse(
    val success: Boolean,
    val code: Int?,
    val message: String?,
    val data: Data?,
    val total: Int
) {
    @Serializable
    data class Data(
        val sign: String?
    )
}
