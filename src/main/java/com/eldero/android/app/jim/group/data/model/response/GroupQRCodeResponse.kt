package com.eldero.android.app.jim.group.data.model.response

import kotlinx.serialization.Serializable

/**
 * 群二维码数据（get-group-code-data）: the text the QR code image encodes.
 */
@Serializable
data class GroupQRCodeResponse(
    val qrCodeContent: String? = null
)
