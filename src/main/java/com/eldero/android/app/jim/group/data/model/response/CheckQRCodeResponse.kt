/*
 * Decodes the QR code check result, with missing fields defaulting to 0 and null; isInGroup
 * returns the inGroup number unchanged.
 */
package com.eldero.android.app.jim.group.data.model.response

import com.eldero.android.app.jim.group.data.model.GroupDetail
import kotlinx.serialization.Serializable

/**
 * 校验群二维码（scan-group-code-data）: inGroup is 1 when the scanning user already belongs to the
 * group of the code.
 */
@Serializable
data class CheckQRCodeResponse(
    val inGroup: Int = 0,
    val group: GroupDetail? = null
) {
    fun isInGroup(): Int = inGroup
}
