/*
 * Declares a closed set of group QR code request types, each holding required inputs plus nullable
 * fields defaulting to null, so callers may omit them.
 */
package com.eldero.android.app.jim.group.domain.qrcode

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.Group
import kotlinx.coroutines.flow.StateFlow
import java.io.File

/**
 * Being sealed, a when over these subclasses can be exhaustive without an else branch.
 */
sealed class GroupQRCodeIntent {

    data class LoadGroupInfo(
        val groupId:String,
        val userInfo : CurrentUser? = null,
        val groupInfo : StateFlow<Group?>? = null
    ):GroupQRCodeIntent()

    data class GetGroupQRCode(
        val groupId:String,
        val qrCodeContent:String? = null
    ):GroupQRCodeIntent()

    data class GetShareUrl(
        val file: File,
        val width: Int,
        val height:Int,
        val shareUrl:String? = null
    ):GroupQRCodeIntent()
}
