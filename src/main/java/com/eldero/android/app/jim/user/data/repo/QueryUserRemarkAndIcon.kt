/*
 * Fetches the stored remark and icon for one user id, or null.
 */
package com.eldero.android.app.jim.user.data.repo

import com.eldero.android.app.jim.base.data.model.db.user.UserRemarkAndIcon

internal suspend fun queryUserRemarkAndIcon(userId: String): UserRemarkAndIcon? =
    UserRepository.userDao.queryUserRemarkAndIcon(userId)
