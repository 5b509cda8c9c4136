/*
 * Defines the closed set of group bulletin operations, each pairing its input identifiers or
 * content with a result field that starts empty, null or false.
 */
package com.eldero.android.app.jim.group.domain.bulletin

import com.eldero.android.app.jim.base.data.model.group.GroupBulletin

sealed class GroupBulletinIntent {
    /**
     * Paging starts at page 1 with 10 items per page unless the caller passes other values.
     */
    data class GetBulletins(
        val groupId: String,
        val pageNo: Int = 1,
        val pageSize: Int = 10,
        val bulletins: List<GroupBulletin> = emptyList()) : GroupBulletinIntent()

    data class GetBulletinDetail(
        val bulletinId: String,
        val bulletin: GroupBulletin? = null
    ) : GroupBulletinIntent()

    data class CreateBulletin(
        val groupId: String,
        val content: String,
        val success: Boolean = false
    ) : GroupBulletinIntent()

    data class ModifyBulletin(
        val bulletinId: String,
        val content: String,
        val success: Boolean = false
    ) : GroupBulletinIntent()

    data class DeleteBulletin(
        val bulletinId: String,
        val success: Boolean = false
    ) : GroupBulletinIntent()
}
