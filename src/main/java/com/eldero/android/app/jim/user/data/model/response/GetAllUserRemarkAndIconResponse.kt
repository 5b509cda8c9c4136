/*
 * Response model for the all-users remark and icon request, decoded with kotlinx.serialization.
 * Every field has a default, so the reply still decodes when keys are absent.
 */
package com.eldero.android.app.jim.user.data.model.response

import kotlinx.serialization.Serializable

/**
 * 所有用户的备注和头像（manager/user/getAllUserRemarkAndIcon）
 *
 * The server compares the hash it is sent with its own: when they match it leaves [data] out, so
 * nothing needs refreshing; otherwise [data] maps each user id to the remark, real name and icon,
 * the icon relative to [domain].
 */
@Serializable
data class GetAllUserRemarkAndIconResponse(
    val hash: Long = 0L,
    val domain: String = "",
    val data: Map<String, RemarkAndIcon?>? = null
) {

    /**
     * True whenever data is present, even as an empty map. A missing data field decodes to null
     * through its default, which gives false.
     */
    fun needRefresh(): Boolean = data != null

    @Serializable
    data class RemarkAndIcon(
        val remark: String = "",
        val realName: String = "",
        val icon: String = ""
    )
}
