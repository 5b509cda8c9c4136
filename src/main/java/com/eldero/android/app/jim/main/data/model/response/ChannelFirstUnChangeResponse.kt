/*
 * Decodes a JSON result envelope with a success flag, a code, and a nullable msg and data.
 */
package com.eldero.android.app.jim.main.data.model.response

import kotlinx.serialization.Serializable

@Serializable
data class ChannelFirstUnChangeResponse(
    val success: Boolean,
    val code: Int,
    val msg: String?,
    val data: Data?
) {
    /**
     * Holds only an optional message, so both data and its message may be null.
     */
    @Serializable
    data class Data(val message: String?)
}
