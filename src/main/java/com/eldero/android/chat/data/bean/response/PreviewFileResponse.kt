/*
 * Serializable response whose preview path defaults to null when missing.
 */
package com.eldero.android.chat.data.bean.response

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PreviewFileResponse(
    val previewPath: String? = null
)
