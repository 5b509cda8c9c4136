package com.eldero.android.app.jim.im.data.model.chatrecord

import kotlinx.serialization.Serializable

/**
 * The uploadFile answer: where the uploaded file can be fetched.
 */
@Serializable
data class UploadFileResponse(
    val url: String = "",
)
