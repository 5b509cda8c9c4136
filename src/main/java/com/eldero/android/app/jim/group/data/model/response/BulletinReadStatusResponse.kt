package com.eldero.android.app.jim.group.data.model.response

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import kotlinx.serialization.Serializable

/**
 * 群公告的已读、未读成员（get-notice-unread）
 */
@Serializable
data class BulletinReadStatusResponse(
    val readList: List<UserRemarkAndIcon> = emptyList(),
    val unReadList: List<UserRemarkAndIcon> = emptyList()
)
