/*
 * Success flag, numeric code and message of a report reply; @Keep prevents the shrinker from
 * removing or renaming it.
 */
package com.eldero.android.jms.network.response

import androidx.annotation.Keep

@Keep
data class ReportResponse(
    val success: Boolean,
    val code: Int,
    val message: String
)
