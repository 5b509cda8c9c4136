/*
 * Holds a decoded version response: a success flag, an integer code and optional nested data, with
 * defaults so absent keys still decode.
 */
package com.eldero.android.app.jim.weex.data.model

import kotlinx.serialization.Serializable

/**
 * WEEX 版本信息响应
 */
@Serializable
data class WeexVersionResponse(
    val success: Boolean = false,
    val code: Int = 0,
    val data: WeexVersionData? = null
) {
    /**
     * Every field is a nullable string defaulting to null, so a missing key decodes as null.
     */
    @Serializable
    data class WeexVersionData(
        val weexOffline: String? = null,
        val flag: String? = null,
        val zipUrl: String? = null,
        val buildType: String? = null,
        val weeksVersion: String? = null
    )
}
