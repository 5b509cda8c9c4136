/*
 * Copies each user's stored remark and icon onto their user row, then copies only the icon onto
 * the current-user row. Users with no remark-and-icon record are left unchanged.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 更新用户的备注和图标
 */
suspend fun updateUserRemarkAndIconsForUser() = withContext(Dispatchers.IO) {
    userDao.queryAllUsers().forEach { user ->
        val userRemarkAndIcon: UserRemarkAndIcon? = userDao.queryUserRemarkAndIcon(user.userId)
        if (userRemarkAndIcon != null) {
            userDao.updateUser(
                user.copy(
                    userIcon = userRemarkAndIcon.icon,
                    userRemark = userRemarkAndIcon.remark
                )
            )
        }
    }
    // With no current user this returns null instead of Unit, but only after every user row has
    // been updated.
    val currentUser: CurrentUser = userDao.queryCurrentUser() ?: return@withContext null
    val userRemarkAndIcon: UserRemarkAndIcon? =
        userDao.queryUserRemarkAndIcon(currentUser.userId)
    if (userRemarkAndIcon != null) {
        userDao.updateCurrentUser(
            currentUser.copy(
                userIcon = userRemarkAndIcon.icon
            )
        )
    }
    Unit
}
