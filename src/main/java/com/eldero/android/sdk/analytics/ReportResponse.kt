package com.eldero.android.sdk.analytics

import kotlinx.serialization.Serializable

/**
 * Decoded from the report reply; success is what postNormalTrackData returns.
 */
@Serializable
data class ReportResponse(val code: String, val message: String, val success: Boolean)
